package com.ixsarex.daidaixiong.bean;

/**
 * 楼盘列表项
 */
public class Recommend extends BuildingList {
}
