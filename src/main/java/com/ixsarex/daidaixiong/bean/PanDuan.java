/*
 * Wraps one PanDuanInfo object in a field named data; it is null until set.
 */
package com.ixsarex.daidaixiong.bean;

public class PanDuan {

    private PanDuanInfo data;

    public PanDuanInfo getData() {
        return data;
    }

    public void setData(PanDuanInfo data) {
        this.data = data;
    }

}
