/*
 * User profile reply. getUser returns the nested User, which carries nickname, avatar image and
 * sex, all strings with getters only.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 用户资料
 */
public class UserData {
    private User user;

    public User getUser() {
        return user;
    }

    public static class User {
        private String nickName;
        private String headImg;
        private String sex;

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getSex() {
            return sex;
        }
    }
}
