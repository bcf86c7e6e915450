/*
 * One row of the user's test reports: id, title, formatted time, unread flag and total score. The
 * score and time are strings, so callers compare or parse them themselves.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 我的评测报告：unread 为 "1" 时未读
 */
public class MyTestingList {
    private String id;
    private String title;
    private String format_time;
    private String unread;
    private String score_total;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getUnread() {
        return unread;
    }

    public String getScore_total() {
        return score_total;
    }
}
