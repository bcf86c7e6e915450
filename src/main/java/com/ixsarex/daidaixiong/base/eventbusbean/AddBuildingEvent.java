/*
 * Pairs a tag string with one BuildingInfo, both set by the constructor and replaceable through
 * setters; both are held by reference, so changes to the BuildingInfo show through.
 */
package com.ixsarex.daidaixiong.base.eventbusbean;

import com.ixsarex.daidaixiong.bean.BuildingInfo;

public class AddBuildingEvent {

    //标识
    private String tag;
    //楼盘数据
    private BuildingInfo buildingInfo;

    public  AddBuildingEvent(String tag,BuildingInfo buildingInfo){
        this.buildingInfo=buildingInfo;
        this.tag=tag;
    }

    public BuildingInfo getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(BuildingInfo buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        // Prints only buildingInfo and leaves out tag.
        return "AddBuildingEvent{" +
                "buildingInfo=" + buildingInfo +
                '}';
    }
}
