/*
 * One message row: image url, title, time and count. The time and count arrive as strings, not
 * numbers.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 消息
 */
public class Msg {
    private String img_url;
    private String title;
    private String time;
    private String num;

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getNum() {
        return num;
    }
}
