/*
 * Pairs a list of BuildingListNew with a separate totalBuild count; nothing here keeps the count
 * equal to the list size.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class GetConsultRoomList {

    private List<BuildingListNew> buildingList;

    private int totalBuild;

    public void setBuildingList(List<BuildingListNew> buildingList) {
        this.buildingList = buildingList;
    }

    public List<BuildingListNew> getBuildingList() {
        return buildingList;
    }

    public void setTotalBuild(int totalBuild) {
        this.totalBuild = totalBuild;
    }

    public int getTotalBuild() {
        return totalBuild;
    }

}
