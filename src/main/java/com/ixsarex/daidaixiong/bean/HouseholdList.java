/*
 * Holds one house layout record as Gson reads it: each field is bound to the JSON key named in its
 * @SerializedName. Every field also carries @Expose, so a Gson instance set to honor only exposed
 * fields still fills all of them. The accessors just read or replace the fields, with no checks.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseholdList implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("typeName")
    @Expose
    private String typeName;
    @SerializedName("tagList")
    @Expose
    private List<Tag> tagList = new ArrayList<>();
    /**
     * Area and price are kept as text, so callers must parse them before doing any arithmetic.
     */
    @SerializedName("area")
    @Expose
    private String area;
    @SerializedName("thumbnailImg")
    @Expose
    private String thumbnailImg;
    @SerializedName("hdImg")
    @Expose
    private String hdImg;
    @SerializedName("towards")
    @Expose
    private String towards;
    @SerializedName("price")
    @Expose
    private String price;

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    @SerializedName("typeValue")
    @Expose
    private String typeValue;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getHdImg() {
        return hdImg;
    }

    public void setHdImg(String hdImg) {
        this.hdImg = hdImg;
    }

    public String getTowards() {
        return towards;
    }

    public void setTowards(String towards) {
        this.towards = towards;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }



}
