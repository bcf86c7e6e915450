/*
 * A top-level district with an id and a name, holding its SecondaryDistrict business areas, so
 * districts and business areas form a two-level tree.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 区
 */
public class PrimaryDistrict {
    private String id;
    private String name;
    private List<SecondaryDistrict> secondaryDistrictList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SecondaryDistrict> getSecondaryDistrictList() {
        return secondaryDistrictList;
    }
}
