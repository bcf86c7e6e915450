/*
 * Carries one page of MyQuestion entries with page count, current page, city id and total.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * With field-name mapping the JSON key of the list is askList.
 */
public class MyComment {


    private List<MyQuestion> askList;
    /**
     * The paging and city fields are ints that default to 0 when absent, while total is a string.
     * A caller checking for more pages compares currentPage with pageCount itself, because nothing
     * here does it.
     */
    private int pageCount;
    private int currentPage;
    private int cityId;


    private String total;

    public List<MyQuestion> getAskList() {
        return askList;
    }

    public void setAskList(List<MyQuestion> askList) {
        this.askList = askList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }


}
