/*
 * Groups a list of PlansBuildings with a planned Date and a count. count is stored on its own and
 * is not computed from buildings, so nothing here keeps it equal to the list size when the list
 * changes.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.Date;
import java.util.List;

public class Plans {
    private List<PlansBuildings> buildings;

    private Date planTime;
    private int count;
    public void setBuildings(List<PlansBuildings> buildings){
        this.buildings=buildings;
    }
    public List<PlansBuildings> getBuildings(){
        return this.buildings;
    }
    public void setCount(int count){
        this.count=count;
    }
    public int getCount(){
        return this.count;
    }

    public Date getPlanTime() {
        return planTime;
    }

    public void setPlanTime(Date planTime) {
        this.planTime = planTime;
    }
}
