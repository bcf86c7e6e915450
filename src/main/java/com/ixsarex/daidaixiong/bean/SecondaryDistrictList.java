/*
 * A second-level area entry with an id and a name, both read-only strings.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 二级区域（jison.txt）
 */
public class SecondaryDistrictList {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
