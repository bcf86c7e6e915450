/*
 * One notification row. subject picks its kind, alongside id and sub_id; unread marks its read
 * state; bName and bPrice give a building name and price, and score_total gives a report score.
 * Every value is a string, including the unread flag, so callers compare "1" and "0" as text.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 通知
 */
public class TongZhiItem {
    private String id;
    private String sub_id;
    /**
     * building_price, building_sta, building_dynamic, testing, question, msg
     */
    private String subject;
    private String img;
    /**
     * "1" 未读，"0" 已读
     */
    private String unread;
    private String title;
    private String content;
    private String format_time;
    /**
     * The getters for these two are getbName and getbPrice, with a lowercase b.
     */
    private String bName;
    private String bPrice;
    /**
     * 评测报告得分（testing）
     */
    private String score_total;

    public String getId() {
        return id;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getSubject() {
        return subject;
    }

    public String getImg() {
        return img;
    }

    public String getUnread() {
        return unread;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getbName() {
        return bName;
    }

    public String getbPrice() {
        return bPrice;
    }

    public String getScore_total() {
        return score_total;
    }
}
