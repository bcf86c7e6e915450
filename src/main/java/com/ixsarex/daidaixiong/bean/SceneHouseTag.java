/*
 * Gson-mapped holder for one tag: its name plus lists of TagExplain and Comment entries, each
 * field bound to the JSON key of the same name.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SceneHouseTag {

    @SerializedName("tagName")
    @Expose
    private String tagName;
    /**
     * Both lists start as null, so a response without tagExplain or comment leaves null rather
     * than an empty list; callers check before iterating.
     */
    @SerializedName("tagExplain")
    @Expose
    private List<TagExplain> tagExplain = null;
    @SerializedName("comment")
    @Expose
    private List<Comment> comment = null;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public List<TagExplain> getTagExplain() {
        return tagExplain;
    }

    public void setTagExplain(List<TagExplain> tagExplain) {
        this.tagExplain = tagExplain;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }

}
