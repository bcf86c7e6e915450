package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * The list is stored in the field lists but reached through get/setMyComments. Under field-name
 * mapping its JSON key is lists.
 */
public class MyAsk {


    private List<AskList> lists;
    /**
     * The paging ints read 0 when they are absent.
     */
    private int pageCount;
    private int currentPage;


    private int cityId;
    private String total;

    public List<AskList> getMyComments() {
        return lists;
    }

    public void setMyComments(List<AskList> myComments) {
        this.lists = myComments;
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
