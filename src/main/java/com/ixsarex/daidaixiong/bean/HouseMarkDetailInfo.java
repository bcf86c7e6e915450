/*
 * One owner review: avatar, nickname, satisfaction text and two ratings, an integer score and a
 * float star value, all exposed through getters only.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 业主点评
 */
public class HouseMarkDetailInfo {
    private String headImg;
    private String nickName;
    private String satisfy;
    private int score;
    private float star;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSatisfy() {
        return satisfy;
    }

    public int getScore() {
        return score;
    }

    public float getStar() {
        return star;
    }
}
