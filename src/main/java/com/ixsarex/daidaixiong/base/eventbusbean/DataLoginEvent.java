/*
 * Carries one boolean fixed at construction; it is readable both as a public final field and
 * through ishaveData().
 */
package com.ixsarex.daidaixiong.base.eventbusbean;

/**
 * 有数据未加载的登录状态
 */

public class DataLoginEvent {

    public final boolean ishaveData;

    public DataLoginEvent(boolean ishaveData) {
        this.ishaveData = ishaveData;
    }

    public boolean ishaveData() {
        return ishaveData;
    }
}
