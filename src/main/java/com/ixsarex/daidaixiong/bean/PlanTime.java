/*
 * Holds one plan time as text; the accessors spell it plantime, while the field is planTime.
 */
package com.ixsarex.daidaixiong.bean;

public class PlanTime {
    public void setPlantime(String planTime){
        this.planTime=planTime;
    }
    public String getPlantime(){
        return this.planTime;
    }
    private String planTime;
}
