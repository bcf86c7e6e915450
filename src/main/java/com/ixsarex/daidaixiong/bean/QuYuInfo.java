/*
 * Wraps a list of AryDistrictList entries in a field named data, which is null until it is set.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class QuYuInfo {
    public void setData(List<AryDistrictList> data){
        this.data=data;
    }
    public List<AryDistrictList> getData(){
        return this.data;
    }
    private List<AryDistrictList> data ;
}
