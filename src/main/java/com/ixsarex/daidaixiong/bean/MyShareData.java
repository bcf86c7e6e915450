/*
 * Wraps the list of MyShare entries found under the myShare JSON key; the list is null, not empty,
 * when the key is missing.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyShareData {

    @SerializedName("myShare")
    @Expose
    private List<MyShare> myShare = null;

    public List<MyShare> getMyShare() {
        return myShare;
    }

    public void setMyShare(List<MyShare> myShare) {
        this.myShare = myShare;
    }

}
