/*
 * Pairs a search keyword with a list of WenTiQuestionList entries; neither field has an
 * initializer, so both stay null until set.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class WenTiSimple {
        private String keyword;
        private List<WenTiQuestionList> questionList;


    public List<WenTiQuestionList> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<WenTiQuestionList> questionList) {
        this.questionList = questionList;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


}
