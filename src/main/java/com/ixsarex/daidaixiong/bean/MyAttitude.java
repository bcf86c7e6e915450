/*
 * Holds one page of BuildingList entries, plus the total, page count, current page and city id
 * that go with it, each bound to its JSON key by @SerializedName.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyAttitude {

    /**
     * buildingList is null, not an empty list, until it is set or filled.
     */
    @SerializedName("buildingList")
    @Expose
    private List<BuildingList> buildingList = null;

    /**
     * These counters are boxed Integer values, so a missing key leaves them null, and unboxing one
     * into an int throws NullPointerException; check for null before arithmetic such as
     * currentPage < pageCount.
     */
    @SerializedName("totalBuild")
    @Expose
    private Integer totalBuild;
    @SerializedName("pageCount")
    @Expose
    private Integer pageCount;
    @SerializedName("currentPage")
    @Expose
    private Integer currentPage;
    @SerializedName("cityId")
    @Expose
    private Integer cityId;

    public List<BuildingList> getBuildingList() {
        return buildingList;
    }

    public void setBuildingList(List<BuildingList> buildingList) {
        this.buildingList = buildingList;
    }


    public Integer getTotalBuild() {
        return totalBuild;
    }

    public void setTotalBuild(Integer totalBuild) {
        this.totalBuild = totalBuild;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

}
