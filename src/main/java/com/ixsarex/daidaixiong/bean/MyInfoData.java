/*
 * Wraps a single MyInfo object read from the myInfo JSON key; it is null when that key is absent.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyInfoData {

    @SerializedName("myInfo")
    @Expose
    private MyInfo myInfo;

    public MyInfo getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(MyInfo myInfo) {
        this.myInfo = myInfo;
    }

}
