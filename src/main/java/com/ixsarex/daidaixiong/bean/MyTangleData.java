/*
 * Wraps the list of MyTangle entries under the myTangle JSON key; it stays null, not empty, when
 * that key is absent.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyTangleData {

    @SerializedName("myTangle")
    @Expose
    private List<MyTangle> myTangle = null;

    public List<MyTangle> getMyTangle() {
        return myTangle;
    }

    public void setMyTangle(List<MyTangle> myTangle) {
        this.myTangle = myTangle;
    }

}
