/*
 * One shared comparison of two buildings, stored as mirrored left and right fields for id, name
 * and image, plus how often and when it was shared. Each left field pairs with its right
 * counterpart, so a row always names both sides; shareNum and shareTime are plain strings.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 分享过的楼盘对比（左右两个楼盘）
 */
public class MyShare {
    private String leftId;
    private String rightId;
    private String leftName;
    private String rightName;
    private String leftImg;
    private String rightImg;
    private String shareNum;
    private String shareTime;

    public String getLeftId() {
        return leftId;
    }

    public String getRightId() {
        return rightId;
    }

    public String getLeftName() {
        return leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getShareTime() {
        return shareTime;
    }
}
