/*
 * Wraps the list of BuildingInfo entries offered as building search suggestions.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 楼盘搜索建议
 */
public class BuildingSearchList {
    private List<BuildingInfo> buildingList;

    public List<BuildingInfo> getBuildingList() {
        return buildingList;
    }
}
