/*
 * Serializable score record holding a score, image list, comment count, preset tag groups, a
 * custom tag group and its ScoreType. getMytag builds the custom group lazily, and
 * addTagDetailInfo and removeTagDetailInfo edit it in place without null checks, so getMytag must
 * have run first.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreInfo implements Serializable{
    private int score;
    private List<String> headImg;
    private int commentNum;
    private List<Tag> tags;
    private Tag mytag;
    /**
     * Makes the '+' entry get appended once per instance; setMytag does not clear it, so a tag set
     * after the first getMytag call gets no '+'.
     */
    private boolean hasAdd;
    private ScoreType scoreType;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public List<String> getHeadImg() {
        return headImg;
    }

    public void setHeadImg(List<String> headImg) {
        this.headImg = headImg;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public ScoreType getScoreType() {
        return scoreType;
    }

    public void setScoreType(ScoreType scoreType) {
        this.scoreType = scoreType;
    }

    /**
     * On each call it creates the tag with a fixed name if absent and an empty list if data is
     * null, but appends the '+' add entry only the first time: data [A] becomes [A, +].
     */
    public Tag getMytag() {
        if (mytag == null) {
            mytag = new Tag();
            mytag.setName("自定义标签");
        }
        if (mytag.getData() == null) {
            mytag.setData(new ArrayList<TagDetailInfo>());
        }
        if (!hasAdd) {
            hasAdd = true;
            TagDetailInfo tagDetailInfo = new TagDetailInfo();
            tagDetailInfo.setAdd(true);
            tagDetailInfo.setName("+");
            mytag.getData().add(tagDetailInfo);
        }
        return mytag;
    }

    /**
     * Inserts before the last element so '+' stays at the end: [A, +] becomes [A, new, +]; an
     * empty list gives index -1 and throws.
     */
    public Tag addTagDetailInfo(String name,String id) {
        TagDetailInfo tagDetailInfo = new TagDetailInfo();
        tagDetailInfo.setName(name);
        tagDetailInfo.setId(id);
        mytag.getData().add(mytag.getData().size()-1,tagDetailInfo);
        return mytag;
    }

    /**
     * Removes only the first entry with an equal id and leaves the list unchanged when nothing
     * matches; a null id throws NullPointerException.
     */
    public Tag removeTagDetailInfo(String id) {
        int index = -1;
        for (int i = 0; i < mytag.getData().size(); i++) {
            TagDetailInfo tagDetailInfo = mytag.getData().get(i);
            if (id.equals(tagDetailInfo.getId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            mytag.getData().remove(index);
        }
        return mytag;
    }

    public void setMytag(Tag mytag) {
        this.mytag = mytag;
    }

    @Override
    public String toString() {
        return "ScoreInfo{" +
                "score=" + score +
                ", headImg=" + headImg +
                ", commentNum=" + commentNum +
                ", tags=" + tags +
                ", scoreType=" + scoreType +
                '}';
    }
}
