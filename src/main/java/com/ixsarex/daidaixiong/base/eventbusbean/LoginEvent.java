package com.ixsarex.daidaixiong.base.eventbusbean;

/**
 * 登录成功的事件
 */

public class LoginEvent {
}
