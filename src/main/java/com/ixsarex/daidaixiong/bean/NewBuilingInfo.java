/*
 * Full detail of one building: name, price, address, distance, phone, images, developer, sale and
 * hand-over dates, coordinates, and nested school, risk, floor-plan, room-count and dynamic data.
 * The object is read-only through getters and is passed whole between pages as Serializable. Every
 * nested type it holds must be Serializable as well, or writing it throws
 * NotSerializableException; School and Household are.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘详情（getBuildingDetail 的 data），整体作为 Serializable 传给户型、地图等页面。
 */
public class NewBuilingInfo implements Serializable {
    private String buildingId;
    private String name;
    private String price;
    private String address;
    private String distance;
    private String bannerImg;
    private String locationImg;
    private String phone;
    /**
     * Whether the user has favorited the building; its getter is getFavorite rather than
     * isFavorite.
     */
    private boolean favorite;
    private String developerName;
    private String onSale;
    private String openDate;
    private String handedDate;
    /**
     * Latitude and longitude are strings, so a map caller has to parse them into numbers first.
     */
    private String latitude;
    private String longitude;
    private List<School> school;
    private Risk risk;
    private Household household;
    private List<Roomandnum> roomAndNum;
    private Buildingdynamic dynamic;

    public String getBuildingId() {
        return buildingId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public String getLocationImg() {
        return locationImg;
    }

    public String getPhone() {
        return phone;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getOnSale() {
        return onSale;
    }

    public String getOpenDate() {
        return openDate;
    }

    public String getHandedDate() {
        return handedDate;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public List<School> getSchool() {
        return school;
    }

    public Risk getRisk() {
        return risk;
    }

    public Household getHousehold() {
        return household;
    }

    public List<Roomandnum> getRoomAndNum() {
        return roomAndNum;
    }

    public Buildingdynamic getDynamic() {
        return dynamic;
    }
}
