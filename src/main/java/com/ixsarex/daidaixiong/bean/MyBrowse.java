/*
 * Holds one page of MyView entries together with the total and paging values that go with it, each
 * mapped by @SerializedName to its JSON key.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyBrowse {

    /**
     * myViews is null, not an empty list, until it is set or filled from JSON, so iterate over it
     * only after a null check.
     */
    @SerializedName("myViews")
    @Expose
    private List<MyView> myViews = null;

    /**
     * Boxed Integer counters stay null when their keys are absent, and unboxing them into an int
     * throws.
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

    public List<MyView> getMyViews() {
        return myViews;
    }

    public void setMyViews(List<MyView> myViews) {
        this.myViews = myViews;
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
