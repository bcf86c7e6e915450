/*
 * Holds the data of one building development, read from JSON by Gson and Serializable for Java
 * serialization. Each annotated field is read through its @SerializedName key, and when Gson is
 * built with excludeFieldsWithoutExposeAnnotation, only @Expose fields are read or written. Most
 * values, including price, coordinates and dates, are kept as strings, so callers must parse them.
 * Java serialization of an instance succeeds only if every non-null nested object, such as Tag,
 * Household or ScoreInfo, is itself Serializable.
 */
package com.ixsarex.daidaixiong.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘信息.
 */

public class BuildingInfo implements Serializable {
    /**
     * Starts as an empty list, so a new instance or JSON without tagList yields an empty list
     * rather than null; an explicit null in the JSON still replaces it.
     */
    @Expose
    @SerializedName("tagList")
    private List<Tag> tagList = new ArrayList<>();
    //banner
    @Expose
    @SerializedName("bannerImg")
    private String bannerImg;
    //楼盘名称
    @Expose
    @SerializedName("name")
    private String name;

    //最低价格
    @Expose
    @SerializedName("price")
    private String price;

    //楼盘地址
    @Expose
    @SerializedName("address")
    private String address;

    //位置图片
    @Expose
    @SerializedName("locationImg")
    private String locationImg;

    //售楼部电话
    @Expose
    @SerializedName("phone")
    private  String phone;

    //楼盘ID
    @Expose
    @SerializedName("buildingId")
    private String buildingId;

    //开发商
    @Expose
    @SerializedName("developerName")
    private String developerName;

    //在售数量 onSale
    @Expose
    @SerializedName("onSale")
    private String onSale;

    //开盘时间
    @Expose
    @SerializedName("openDate")
    private String openDate;

    //交楼时间
    @Expose
    @SerializedName("handedDate")
    private String handedDate;

    //楼盘户型(室) 数量
    @Expose
    @SerializedName("household")
    private Household household;

    //户型(间和平 米数)
    @Expose
    @SerializedName("roomAndNum")
    private List<Roomandnum> roomAndNum = new ArrayList<>();

    //经度
    @Expose
    @SerializedName("longitude")
    private String longitude;

    //纬度
    @Expose
    @SerializedName("latitude")
    private String latitude;

    //缩略图
    @Expose
    @SerializedName("thumbnailImg")
    private String thumbnailImg;

    //所属地区
    @Expose
    @SerializedName("district")
    private String district;

    //传入的ID.
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("compositeScore")
    private CompositeScore compositeScore;

    //房子评分信息
    private ScoreInfo house;
    //开发商评分信息
    private ScoreInfo developer_tag;
    //公园评分信息
    private ScoreInfo park;
    //风险指数
    private ScoreInfo risk;
    //可达性
    private ScoreInfo reach;
    //评论数
    private List<CommentList.Comment> comment;
    //评论数其他
    private Other other;

    public List<Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tag> tagList) {
        this.tagList = tagList;
    }

    /**
     * Gson uses this no-argument constructor to create instances, so the list initialisers run and
     * keys missing from the JSON leave the empty lists in place.
     */
    public BuildingInfo() {
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocationImg() {
        return locationImg;
    }

    public void setLocationImg(String locationImg) {
        this.locationImg = locationImg;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    /**
     * Named getDeveloper but returns developerName, which Gson fills from the developerName key;
     * the setter writes that same field.
     */
    public String getDeveloper() {
        return developerName;
    }

    public void setDeveloper(String developerName) {
        this.developerName = developerName;
    }

    public String getOnSale() {
        return onSale;
    }

    public void setOnSale(String onSale) {
        this.onSale = onSale;
    }

    public String getOpenDate() {
        return openDate;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public String getHandedDate() {
        return handedDate;
    }

    public void setHandedDate(String handedDate) {
        this.handedDate = handedDate;
    }

    public Household getHousehold() {
        return household;
    }

    public void setHousehold(Household household) {
        this.household = household;
    }

    /**
     * Empty after construction, but null if setRoomAndNum(null) was called or the JSON held null.
     */
    public List<Roomandnum> getRoomAndNum() {
        return roomAndNum;
    }

    public void setRoomAndNum(List<Roomandnum> roomAndNum) {
        this.roomAndNum = roomAndNum;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getThumbnailImg() {
        return thumbnailImg;
    }

    public void setThumbnailImg(String thumbnailImg) {
        this.thumbnailImg = thumbnailImg;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * compositeScore is the only score object read under Expose filtering; the ScoreInfo getters
     * below return null unless set directly or filled by default Gson.
     */
    public CompositeScore getCompositeScore() {
        return compositeScore;
    }

    public void setCompositeScore(CompositeScore compositeScore) {
        this.compositeScore = compositeScore;
    }

    public ScoreInfo getHouse() {
        return house;
    }

    public void setHouse(ScoreInfo house) {
        this.house = house;
    }

    public ScoreInfo getDeveloper_tag() {
        return developer_tag;
    }

    public void setDeveloper_tag(ScoreInfo developer_tag) {
        this.developer_tag = developer_tag;
    }

    public ScoreInfo getPark() {
        return park;
    }

    public void setPark(ScoreInfo park) {
        this.park = park;
    }

    public ScoreInfo getRisk() {
        return risk;
    }

    public void setRisk(ScoreInfo risk) {
        this.risk = risk;
    }

    public ScoreInfo getReach() {
        return reach;
    }

    public void setReach(ScoreInfo reach) {
        this.reach = reach;
    }

    /**
     * Returns the list itself, not a copy; it is null until set, since this field has no
     * initialiser.
     */
    public List<CommentList.Comment> getComment() {
        return comment;
    }

    public void setComment(List<CommentList.Comment> comment) {
        this.comment = comment;
    }

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    /**
     * Backed by the isCheck field declared below the accessors; false until setCheck(true) is
     * called.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * Has no annotations, so Gson with Expose filtering ignores it while default Gson maps it
     * under the key isCheck; Java serialization keeps it because it is not transient.
     */
    private boolean isCheck;

    @Override
    public String toString() {
        // Lists the JSON-keyed fields except compositeScore; the score fields, comment, other and
        // isCheck are not printed.
        return "BuildingInfo{" +
                "tagList=" + tagList +
                ", bannerImg='" + bannerImg + '\'' +
                ", name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", address='" + address + '\'' +
                ", locationImg='" + locationImg + '\'' +
                ", phone='" + phone + '\'' +
                ", buildingId='" + buildingId + '\'' +
                ", developer='" + developerName + '\'' +
                ", onSale='" + onSale + '\'' +
                ", openDate='" + openDate + '\'' +
                ", handedDate='" + handedDate + '\'' +
                ", household=" + household +
                ", roomAndNum=" + roomAndNum +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", thumbnailImg='" + thumbnailImg + '\'' +
                ", district='" + district + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
