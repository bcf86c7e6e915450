package com.ixsarex.daidaixiong.base.eventbusbean;

/**
 * 用户退出登录的状态
 */

public class QuitLoginEvent {
}
