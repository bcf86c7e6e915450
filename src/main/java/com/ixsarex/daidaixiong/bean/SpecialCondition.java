/*
 * One special filter category with an int id, a name, a description and a list of TypeContent
 * options, plus a single-selection flag and a per-line count. The field names typeId and
 * typeContentList match the request keys PARAM_TYPE_ID and PARAM_TYPE_CONTENT_LIST in Const.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/*
 特殊筛选条件
 */

public class SpecialCondition {
    private int typeId;
    private String typeName;
    private String typeDesc;
    private List<TypeContent> typeContentList;
    /**
     * Its accessors are named getIsSingleSelection and setIsSingleSelection, so tools that read
     * JavaBean property names see a property called isSingleSelection rather than singleSelection.
     */
    private boolean isSingleSelection;
    /**
     * Stays 0 when never set, so code that uses it as a per-line count has to allow for zero.
     */
    private int countPerLine;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeDesc(String typeDesc) {
        this.typeDesc = typeDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public void setTypeContentList(List<TypeContent> typeContentList) {
        this.typeContentList = typeContentList;
    }

    public List<TypeContent> getTypeContentList() {
        return typeContentList;
    }

    public void setIsSingleSelection(boolean isSingleSelection) {
        this.isSingleSelection = isSingleSelection;
    }

    public boolean getIsSingleSelection() {
        return isSingleSelection;
    }

    public void setCountPerLine(int countPerLine) {
        this.countPerLine = countPerLine;
    }

    public int getCountPerLine() {
        return countPerLine;
    }

    @Override
    public String toString() {
        return "SpecialCondition{" +
                "typeId=" + typeId +
                ", typeName='" + typeName + '\'' +
                ", typeDesc='" + typeDesc + '\'' +
                ", typeContentList=" + typeContentList +
                ", isSingleSelection=" + isSingleSelection +
                ", countPerLine=" + countPerLine +
                '}';
    }
}
