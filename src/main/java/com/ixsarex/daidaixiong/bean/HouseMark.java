/*
 * Holds one page of house comments along with summary numbers: an average score, a total count,
 * the current page and the page count. average is an int, so it holds whole numbers only, and
 * every count defaults to 0 when never set.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class HouseMark {
    //平均分
    private int average;
    //全部数目
    private int allNums;
    //当前页码数
    private int currentPage;
    //总页数
    private int pageCount;
    //评论列表
    private List<HouseMarkDetailInfo> comments;


    /**
     * Returns the stored int as set; no averaging happens here.
     */
    public int getAverage() {
        return average;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public int getAllNums() {
        return allNums;
    }

    public void setAllNums(int allNums) {
        this.allNums = allNums;
    }

    public List<HouseMarkDetailInfo> getComments() {
        return comments;
    }

    public void setComments(List<HouseMarkDetailInfo> comments) {
        this.comments = comments;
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

    @Override
    public String toString() {
        // Prints all five fields, including the comment list through its elements' toString.
        return "HouseMark{" +
                "average=" + average +
                ", allNums=" + allNums +
                ", comments=" + comments +
                ", pageCount=" + pageCount +
                ", currentPage=" + currentPage +
                '}';
    }
}
