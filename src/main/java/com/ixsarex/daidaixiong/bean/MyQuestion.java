/*
 * One question the user asked: its id, text, time added and answers field, all kept as strings and
 * readable only through getters.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 我的必问：我提的问题
 */
public class MyQuestion {
    private String id;
    private String question;
    private String addTime;
    private String answers;

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAnswers() {
        return answers;
    }
}
