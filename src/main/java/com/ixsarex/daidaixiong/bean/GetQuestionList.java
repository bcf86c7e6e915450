/*
 * One page of question-and-answer entries: the QuestionList items plus the current page number and
 * the total page count, used for paging.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 问答列表（分页）
 */
public class GetQuestionList {
    private List<QuestionList> questionList;
    private int currentPage;
    private int pageCount;

    public List<QuestionList> getQuestionList() {
        return questionList;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }
}
