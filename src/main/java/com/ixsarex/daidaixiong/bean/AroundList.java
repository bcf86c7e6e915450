package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 首页附近楼盘
 */
public class AroundList {
    private String id;
    private String thumbnailImg;
    private String name;
    private String district;
    private String price;
    private String distance;
    private List<Taglist> tagList;

    public String getId() {
        return id;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getPrice() {
        return price;
    }

    public String getDistance() {
        return distance;
    }

    public List getTagList() {
        return tagList;
    }
}
