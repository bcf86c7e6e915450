/*
 * Holds a first-level district's id and name with its nested secondary districts, exposed through
 * getters only and no setters.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 一级区域（jison.txt）
 */
public class AryDistrictList {
    private String id;
    private String name;
    private List<SecondaryDistrictList> secondaryDistrictList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SecondaryDistrictList> getSecondaryDistrictList() {
        return secondaryDistrictList;
    }
}
