/*
 * A query condition tag that holds only its name, read-only.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 查询条件标签
 */
public class TiaoJianTag {
    private String name;

    public String getName() {
        return name;
    }
}
