/*
 * Holds a score name and score, a tags list, a second tag list mytag, and a comment list. The add
 * and remove methods edit mytag in place and return that same list.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class SceneHouse {
    public String getScorename() {
        return scorename;
    }

    public void setScorename(String scorename) {
        this.scorename = scorename;
    }

    private String scorename;
    private int score;

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return this.score;
    }

    private List<TagDetailInfo> tags;
    public void setTags(List<TagDetailInfo> tags) {
        this.tags = tags;
    }

    public List<TagDetailInfo> getTags() {
        return this.tags;
    }


    private List<TagDetailInfo> mytag =null;

    public List<TagDetailInfo> getMytag() {
        return mytag;
    }

    public void setMytag(List<TagDetailInfo> mytag) {
        this.mytag = mytag;
    }

    private List<SceneHouseMyComment> myComment;

    public List<SceneHouseMyComment> getMyComment() {
        return myComment;
    }

    public void setMyComment(List<SceneHouseMyComment> myComment) {
        this.myComment = myComment;
    }

    // Inserts the new tag before the last entry of the list
    public List<TagDetailInfo> addTagDetailInfo(String value,String key){
        // Needs mytag to be non-null with at least one entry, because an empty list gives index -1
        // and throws. With [A, B, C] the tag goes to index 2, giving [A, B, new, C].
        TagDetailInfo tagDetailInfo=new TagDetailInfo();
        tagDetailInfo.setName(value);
        tagDetailInfo.setId(key);
        this.getMytag().add(getMytag().size()-1,tagDetailInfo);
        return this.getMytag();
    }

    public List<TagDetailInfo> removeTagDetailInfo(String key){
        // Removes only the first entry whose id equals key, by position; with no match the list
        // comes back unchanged, and a null id on an entry throws.
        int index=-1;
        for(int i=0;i<getMytag().size();i++){
            TagDetailInfo tagDetailInfo=getMytag().get(i);
            if(tagDetailInfo.getId().equals(key)){
                index=i;
                break;
            }
        }
        if(index!=-1){
            this.getMytag().remove(index);
        }
        return this.getMytag() ;
    }

    private boolean hasAdd;

}
