package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;

/**
 * 评分类型
 */
public enum ScoreType implements Serializable {
    /**
     * The Const.VALUE_* strings use the lower-case form of these names.
     */
    House,      //房源
    Developer,  //开发商
    Park,       //园区
    Reach,      //到达
    Risk        //风险
}
