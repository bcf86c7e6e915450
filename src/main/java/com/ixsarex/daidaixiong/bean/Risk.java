/*
 * Holds two lists, riskList and riskDetail, and implements Serializable. Both lists are null until
 * set, and serializing them also needs their element types to be serializable.
 */
package com.ixsarex.daidaixiong.bean;

import java.io.Serializable;
import java.util.List;

public class Risk implements Serializable{

    private List<RiskList> riskList;
    public void setRiskList(List<RiskList> riskList){
        this.riskList=riskList;
    }
    public List<RiskList> getRiskList(){
        return this.riskList;
    }

    private List<RiskDetail> riskDetail;
    public void setRiskDetail(List<RiskDetail> riskDetail){
        this.riskDetail=riskDetail;
    }
    public List<RiskDetail> getRiskDetail(){
        return this.riskDetail;
    }
}
