/*
 * Groups the four filter parts, district, price, area and a list of special conditions, into one
 * object. Each part is an independent field that stays null until its setter is called, and every
 * setter stores the given object by reference. toString prints all four parts, calling toString on
 * each nested condition.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

/**
 * 筛选条件.
 */

public class Condition {

    //行政区域
    private DistrictCondition districtCondition;

    //价格
    private PriceCondition priceCondition;

    //面积
    private AreaCondition areaCondition;

    //特色
    private List<SpecialCondition> specialCondition;

    public void setDistrictCondition(DistrictCondition districtCondition) {
        this.districtCondition = districtCondition;
    }

    public DistrictCondition getDistrictCondition() {
        return districtCondition;
    }

    public void setPriceCondition(PriceCondition priceCondition) {
        this.priceCondition = priceCondition;
    }

    public PriceCondition getPriceCondition() {
        return priceCondition;
    }

    public void setSpecialCondition(List<SpecialCondition> specialCondition) {
        // The list is kept as passed, so a null or an empty list is stored unchanged and callers
        // must handle both.
        this.specialCondition = specialCondition;
    }

    public List<SpecialCondition> getSpecialCondition() {
        return specialCondition;
    }

    public AreaCondition getAreaCondition() {
        return areaCondition;
    }

    public void setAreaCondition(AreaCondition areaCondition) {
        this.areaCondition = areaCondition;
    }

    @Override
    public String toString() {
        return "Condition{" +
                "districtCondition=" + districtCondition +
                ", priceCondition=" + priceCondition +
                ", areaCondition=" + areaCondition +
                ", specialCondition=" + specialCondition +
                '}';
    }
}
