package com.ixsarex.daidaixiong.bean;

/**
 * 浏览记录中的楼盘
 */
public class MyView extends BuildingList {
}
