/*
 * Holds a single headimg string, which is null until set.
 */
package com.ixsarex.daidaixiong.bean;

public class UpHeadPortrait {

    private String headimg;

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getHeadimg() {
        return headimg;
    }
}
