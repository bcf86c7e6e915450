/*
 * Chat-related constants layered on EaseConstant from the Hyphenate EaseUI library; because the
 * class extends it, Constant.NAME also reaches the inherited static fields. A name declared here
 * that repeats one from EaseConstant hides the inherited value. The strings cover list item keys,
 * account-state reasons and broadcast action names.
 */
package com.ixsarex.daidaixiong.common;

import com.hyphenate.easeui.EaseConstant;

/**
 * 环信相关常量.
 *
 */
public class Constant extends EaseConstant{

	/**
	 * 新的朋友邀请消息页面
	 */
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
	/**
	 * 群聊信息变动
	 */
	public static final String GROUP_USERNAME = "item_groups";
	/**
	 * 聊天室
	 */
	public static final String CHAT_ROOM = "item_chatroom";
	/**
	 * 聊天机器人
	 */
	public static final String CHAT_ROBOT = "item_robots";

	/**
	 * 账号在别处登录
	 */
	public static final String ACCOUNT_CONFLICT = "conflict";

	/**
	 * 账号被移除
	 */
	public static final String ACCOUNT_REMOVED = "account_removed";
	/**
	 * 账号在其他设备修改密码
	 */
	public static final String ACCOUNT_KICKED_BY_CHANGE_PASSWORD = "kicked_by_change_password";
	/**
	 * 账号被其他设备踢下线
	 */
	public static final String ACCOUNT_KICKED_BY_OTHER_DEVICE = "kicked_by_another_device";

	/**
	 * 账号被禁用
	 */
	public static final String ACCOUNT_FORBIDDEN = "user_forbidden";

	/**
	 * 消息变动action
	 */
	public static final String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	/**
	 * Group counterpart of ACTION_CONTACT_CHANAGED; the two values differ only in contact versus
	 * group.
	 */
	public static final String ACTION_GROUP_CHANAGED = "action_group_changed";

	/** 消息类型 */
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";

	/**
	 * 红包存在群组消息通知
	 */
	public static final String REFRESH_GROUP_RED_PACKET_ACTION = "refresh_group_money_action";
}
