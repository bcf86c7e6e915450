package com.ixsarex.daidaixiong.common;

/**
 * 条件类型
 */
public enum ConditionType {
    /**
     * Order matters to ordinal() and values(); add new constants at the end.
     */
    PRICE,//价格
    AREA,//面积
    DISTRICT;//区域
}
