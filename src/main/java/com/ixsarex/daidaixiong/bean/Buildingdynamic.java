/*
 * Serializable pairing of dynamic-info entries with a total count; serializing succeeds only if
 * each BuildingDynamicInfo in the list is Serializable.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 周边动态.
 */

public class Buildingdynamic implements Serializable{
    private List<BuildingDynamicInfo> dynamicInfo;//动态信息
    /**
     * Held separately from dynamicInfo.size(); nothing here keeps the two equal.
     */
    private int total;//全部的信息数量

    public List<BuildingDynamicInfo> getDynamicInfo() {
        return dynamicInfo;
    }

    public void setDynamicInfo(List<BuildingDynamicInfo> dynamicInfo) {
        this.dynamicInfo = dynamicInfo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
