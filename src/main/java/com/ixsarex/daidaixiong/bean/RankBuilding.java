/*
 * One ranking-list building: image, name, developer name and price as strings, with an integer
 * score and an integer num, all read through getters only.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 排行榜楼盘
 */
public class RankBuilding {
    private String img;
    private String name;
    private String developer_name;
    private String price;
    private int score;
    private int num;

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getDeveloper_name() {
        return developer_name;
    }

    public String getPrice() {
        return price;
    }

    public int getScore() {
        return score;
    }

    public int getNum() {
        return num;
    }
}
