/*
 * Describes one tangle entry: a number, content and time, plus an id, name and image for a left
 * side and for a right side. Each field is bound to its JSON key by @SerializedName and kept as
 * text, and the accessors only read or replace them. Declaring fields after the accessors behaves
 * the same as declaring them first.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyTangle {

    /**
     * tangleNum is a string, so sorting or comparing entries by it is textual; for example, 10
     * sorts before 9.
     */
    @SerializedName("tangleNum")
    @Expose
    private String tangleNum;

    public String getTangleNum() {
        return tangleNum;
    }

    public void setTangleNum(String tangleNum) {
        this.tangleNum = tangleNum;
    }

    public String getTangleContent() {
        return tangleContent;
    }

    public void setTangleContent(String tangleContent) {
        this.tangleContent = tangleContent;
    }

    public String getTangleTime() {
        return tangleTime;
    }

    public void setTangleTime(String tangleTime) {
        this.tangleTime = tangleTime;
    }

    @SerializedName("tangleContent")
    @Expose
    private String tangleContent;

    @SerializedName("tangleTime")
    @Expose
    private String tangleTime;

    /**
     * The left and right groups mirror each other, so keep their id, name and image fields in
     * matching pairs when adding one.
     */
    @SerializedName("leftId")
    @Expose
    private String leftId;
    @SerializedName("leftName")
    @Expose
    private String leftName;
    @SerializedName("leftImg")
    @Expose
    private String leftImg;
    @SerializedName("rightId")
    @Expose
    private String rightId;
    @SerializedName("rightName")
    @Expose
    private String rightName;
    @SerializedName("rightImg")
    @Expose
    private String rightImg;

    public String getLeftId() {
        return leftId;
    }

    public void setLeftId(String leftId) {
        this.leftId = leftId;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightId() {
        return rightId;
    }

    public void setRightId(String rightId) {
        this.rightId = rightId;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }
}
