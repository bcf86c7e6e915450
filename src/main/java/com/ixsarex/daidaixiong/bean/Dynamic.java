package com.ixsarex.daidaixiong.bean;

/**
 * 楼盘动态列表的一条
 */
public class Dynamic {
    private String id;
    private String title;
    private String format_time;
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFormat_time() {
        return format_time;
    }

    public String getContent() {
        return content;
    }
}
