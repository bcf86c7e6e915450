/*
 * Serializable holder for a building's HouseholdList floor-plan entries, carried inside the
 * building detail object.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 楼盘户型
 */
public class Household implements Serializable {
    private List<HouseholdList> householdList;

    public List<HouseholdList> getHouseholdList() {
        return householdList;
    }
}
