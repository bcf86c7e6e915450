/*
 * Holds one building news item (id, title, formatted time and content) as strings; because it is
 * Serializable, it can be put into an Intent or Bundle.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 楼盘最新动态
 */
public class BuildingDynamicInfo implements Serializable {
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
