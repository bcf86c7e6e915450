/*
 * Holds one page of Recommend items together with the page count, the current page number and a
 * total building count. All three counts are plain ints that default to 0 when never set, and
 * nothing here checks that currentPage is within pageCount.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class BuildingPage {

    private List<Recommend> buildingList;

    private int pageCount;

    private int currentPage;

    private int totalBuild ;

    public void setBuildingList(List<Recommend> buildingList) {
        this.buildingList = buildingList;
    }

    public List<Recommend> getBuildingList() {
        return buildingList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalBuild() {
        return totalBuild;
    }

    public void setTotalBuild(int totalBuild) {
        this.totalBuild = totalBuild;
    }

    @Override
    public String toString() {
        // Leaves out totalBuild, so the printed text does not show the overall count.
        return "BuildingPage{" +
                "buildingList=" + buildingList +
                ", pageCount=" + pageCount +
                ", currentPage=" + currentPage +
                '}';
    }
}
