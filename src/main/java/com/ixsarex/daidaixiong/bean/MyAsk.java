/*
 * Carries one page of AskList items along with paging data and a city id. The int fields read 0
 * when their keys are missing, which cannot be told apart from a real zero page or city.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * Under field-name mapping the JSON key of the list is lists.
 */
public class MyAsk {


    private List<AskList> lists;
    private int pageCount;
    private int currentPage;


    private int cityId;
    /**
     * total is text while the page counters are ints, so compare it only after parsing.
     */
    private String total;

    public List<AskList> getLists() {
        return lists;
    }

    public void setLists(List<AskList> lists) {
        this.lists = lists;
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
