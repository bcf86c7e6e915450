/*
 * One question-and-answer list entry: the asker's icon and nickname, time, question text, answers,
 * like count and whether the current user liked it.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 问答列表项
 */
public class QuestionList {
    private String id;
    private String userIcon;
    private String nickName;
    private String addTime;
    private String question;
    private String answers;
    private int likeNums;
    private boolean myLike;

    public String getId() {
        return id;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswers() {
        return answers;
    }

    public int getLikeNums() {
        return likeNums;
    }

    /**
     * likeNums and myLike are the only fields with setters, so a caller can change an item's like
     * state after loading. The two are set separately, and nothing here keeps them consistent with
     * each other.
     */
    public void setLikeNums(int likeNums) {
        this.likeNums = likeNums;
    }

    public boolean getMyLike() {
        return myLike;
    }

    public void setMyLike(boolean myLike) {
        this.myLike = myLike;
    }
}
