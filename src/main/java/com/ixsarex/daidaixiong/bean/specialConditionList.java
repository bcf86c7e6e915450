/*
 * A filter group's type id and its chosen content strings. It has setters only, so values can be
 * set but not read back.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 特殊筛选条件：一组条件的类型和所选内容
 */
public class specialConditionList {
    private String typeId;
    private List<String> typeContentList;

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeContentList(List<String> typeContentList) {
        this.typeContentList = typeContentList;
    }
}
