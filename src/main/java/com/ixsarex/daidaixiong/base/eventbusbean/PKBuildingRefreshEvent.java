package com.ixsarex.daidaixiong.base.eventbusbean;

/**
 * 比价界面 点击重新对比事件
 */

public class PKBuildingRefreshEvent {
}
