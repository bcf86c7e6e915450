/*
 * A single comment image, identified only by its url string.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 评论图片
 */
public class Image {
    private String url;

    public String getUrl() {
        return url;
    }
}
