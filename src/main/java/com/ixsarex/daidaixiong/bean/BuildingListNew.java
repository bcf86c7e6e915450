package com.ixsarex.daidaixiong.bean;

/**
 * 智能找房结果中的楼盘
 */
public class BuildingListNew extends BuildingList {
}
