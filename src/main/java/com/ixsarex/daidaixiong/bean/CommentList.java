/*
 * Has no members beyond an empty, Serializable nested Comment type.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 评论列表
 */
public class CommentList {

    public static class Comment implements Serializable {
    }
}
