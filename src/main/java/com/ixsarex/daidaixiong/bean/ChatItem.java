/*
 * Bundles what one chat list item needs: its ItemType, a side flag, text content, an attached
 * GetConsultRoomList, a string map and an int count. Every field is independent, with no checks
 * between them; unset objects stay null, isLeft starts false and geshu starts 0.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.Map;

public class ChatItem {

    private ItemType itemType;

    private boolean isLeft;

    private String neirong;
    //添加咨询方信息.
    private GetConsultRoomList mGetConsultRoomList;
    //一级筛选.
    private Map<String,String> map;
    //地图下面数量
    private  int geshu;

    public ItemType getItemType() {
        return itemType;
    }

    public void setItemType(ItemType itemType) {
        this.itemType = itemType;
    }

    public boolean isLeft() {
        return isLeft;
    }

    public void setLeft(boolean left) {
        isLeft = left;
    }

    public String getNeirong() {
        return neirong;
    }

    public void setNeirong(String neirong) {
        this.neirong = neirong;
    }

    public GetConsultRoomList getGetConsultRoomList() {
        return mGetConsultRoomList;
    }

    public void setGetConsultRoomList(GetConsultRoomList getConsultRoomList) {
        // Stores the given object in mGetConsultRoomList by reference, so later changes by the
        // caller show through.
        mGetConsultRoomList = getConsultRoomList;
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        // Keeps the caller's map itself rather than a copy.
        this.map = map;
    }

    public int getGeshu() {
        return geshu;
    }

    public void setGeshu(int geshu) {
        this.geshu = geshu;
    }

}
