/*
 * Holds one comment record: a build type, an int score, a float star value, a satisfy text,
 * contents, attached images and a comment time. With no annotations, a parser that maps by name
 * ties each JSON key to the field of the same name.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class NestBean {
    private String   buildType;
    private int      score;
    /**
     * star is a float so it can hold fractional values such as 4.5, while score holds only whole
     * numbers.
     */
    private float    star;
    private String   satisfy;
    private String   contents;
    /**
     * images is null, not empty, until it is set.
     */
    private List<Image> images=null;
    private String   commentTime;

    public String getBuildType() {
        return buildType;
    }

    public void setBuildType(String buildType) {
        this.buildType = buildType;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public float getStar() {
        return star;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(String satisfy) {
        this.satisfy = satisfy;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

}
