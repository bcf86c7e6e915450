/*
 * Holds one building row of a personal list: id, name, thumbnail image, district, price and its
 * tags. Every field is private with only a getter, so instances are read-only from outside.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 我的收藏/待考虑/不感兴趣列表中的楼盘
 */
public class BuildingList {
    private String id;
    private String name;
    private String thumbnailImg;
    private String district;
    private String price;
    private List<Taglist> tagList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getDistrict() {
        return district;
    }

    public String getPrice() {
        return price;
    }

    public List<Taglist> getTagList() {
        return tagList;
    }
}
