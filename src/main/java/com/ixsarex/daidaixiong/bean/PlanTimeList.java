/*
 * Holds a list of PlanTime entries, which is null until setPlanlist is called or a parser fills
 * planList.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class PlanTimeList {
    public void setPlanlist(List<PlanTime> planList){
        this.planList=planList;
    }
    public List<PlanTime> getPlanlist(){
        return this.planList;
    }

    private List<PlanTime> planList;
}
