/*
 * A question search hint: its id and question text, as read-only strings.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 问题搜索提示项
 */
public class WenTiQuestionList {
    private String id;
    private String question;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }
}
