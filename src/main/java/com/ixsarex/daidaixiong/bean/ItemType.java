package com.ixsarex.daidaixiong.bean;

/**
 * Multiple types that specify the convention
 */
public enum ItemType {
    /**
     * Each constant has an explicit int code, so reordering the constants does not change what
     * getValue returns.
     */
    SEND_MESSAGE(0),//用户本人聊天信息
    XIONG_SEND_MESAGE(1),//熊别人聊天信息
    XIONG_KAN_FANG(2),//熊看房单
    XIONG_KAN_FANGLIST(3),//看房单列表
    XIONG_TONGYONG(4),//熊通用
    XIONG_TONGYONGFROTWO(5);//熊通用
    private int value = 0;

    private ItemType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
