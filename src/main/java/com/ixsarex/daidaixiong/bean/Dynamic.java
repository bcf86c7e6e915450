package com.ixsarex.daidaixiong.bean;

/**
 * 楼盘动态列表的一条（与详情页的动态同形）
 */
public class Dynamic extends BuildingDynamicInfo {
}
