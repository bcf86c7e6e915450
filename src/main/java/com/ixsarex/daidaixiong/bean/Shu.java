/*
 * Carries one int, unread_num, which reads 0 until set.
 */
package com.ixsarex.daidaixiong.bean;

public class Shu {

    private int unread_num;

    public int getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }
}
