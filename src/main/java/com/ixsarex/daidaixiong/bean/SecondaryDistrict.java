/*
 * A business area inside a district, holding its id and name.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 商圈
 */
public class SecondaryDistrict {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
