/*
 * Immutable event carrying the new head-image address, set once in the constructor and read with
 * getHeadImgUrl.
 */
package com.ixsarex.daidaixiong.base.eventbusbean;

/**
 * 头像已更换，带新头像地址
 */
public class ChangeHeadImageEvent {
    private String headImgUrl;

    public ChangeHeadImageEvent(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
