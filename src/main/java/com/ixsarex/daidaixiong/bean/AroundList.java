/*
 * Adds a read-only distance string to BuildingList's fields.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 首页附近楼盘
 */
public class AroundList extends BuildingList {
    private String distance;

    public String getDistance() {
        return distance;
    }
}
