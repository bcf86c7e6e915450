/*
 * One page of question search results: the matching QuestionList items, the searched keyword,
 * current page, page count and a total. Here the total is an int, unlike the string total in the
 * report paging.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 问题搜索结果（分页，keyword 用于标红）
 */
public class questionSearch {
    private List<QuestionList> questionList;
    private String keyword;
    private int currentPage;
    private int pageCount;
    private int total;

    public List<QuestionList> getQuestionList() {
        return questionList;
    }

    public String getKeyword() {
        return keyword;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getTotal() {
        return total;
    }
}
