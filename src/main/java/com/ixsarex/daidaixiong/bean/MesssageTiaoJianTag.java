/*
 * A condition tag's name together with whether it is currently selected; both are read-only.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 可选中的查询条件标签
 */
public class MesssageTiaoJianTag {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
