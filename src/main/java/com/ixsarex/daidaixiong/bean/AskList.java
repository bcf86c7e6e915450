/*
 * Holds one answered question as strings: id, unread flag, question text, like value and answer,
 * with getters and no setters.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 我的回答：unread 为 "1" 时有未读
 */
public class AskList {
    private String id;
    private String unread;
    private String question;
    private String like;
    private String answer;

    public String getId() {
        return id;
    }

    public String getUnread() {
        return unread;
    }

    public String getQuestion() {
        return question;
    }

    public String getLike() {
        return like;
    }

    public String getAnswer() {
        return answer;
    }
}
