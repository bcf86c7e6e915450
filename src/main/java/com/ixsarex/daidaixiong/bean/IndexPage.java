/*
 * Gathers one screen's payload: the strings cpIconIOS and cpIconAD, the lists bannerList,
 * recommandList, aroundList and slideTestList, one Quotation, and the strings onlineTxt and
 * joinNums. There are no annotations, so a parser that maps by name ties each JSON key to the
 * field of the same name. Every reference field starts null and stays null when its key is absent,
 * so callers should check the lists and quotation before use.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class IndexPage {

    public void setCpIconIOS(String cpIconIOS) {
        this.cpIconIOS = cpIconIOS;
    }

    public String getCpIconIOS() {
        return cpIconIOS;
    }

    public void setCpIconAD(String cpIconAD) {
        this.cpIconAD = cpIconAD;
    }

    public String getCpIconAD() {
        return cpIconAD;
    }

    private String cpIconIOS;
    private String cpIconAD;

    private List<BannerList> bannerList;

    public void setBannerList(List<BannerList> bannerList) {
        this.bannerList = bannerList;
    }

    public List<BannerList> getBannerList() {
        return bannerList;
    }

    private Quotation quotation;

    public void setQuotation(Quotation quotation) {
        this.quotation = quotation;
    }

    public Quotation getQuotation() {
        return quotation;
    }

    private String onlineTxt;

    public void setOnlineTxt(String onlineTxt) {
        this.onlineTxt = onlineTxt;
    }

    public String getOnlineTxt() {
        return onlineTxt;
    }

    /**
     * joinNums is held as a string, not a number, so a count sent as text passes through unchanged
     * and must be parsed before it is compared.
     */
    private String joinNums;

    public void setJoinNums(String joinNums) {
        this.joinNums = joinNums;
    }

    public String getJoinNums() {
        return joinNums;
    }

    private List<RecommandList> recommandList;

    public List<RecommandList> getRecommandList() {
        return recommandList;
    }

    public void setRecommandList(List<RecommandList> recommandList) {
        this.recommandList = recommandList;
    }

    private List<AroundList> aroundList;

    public List<AroundList> getAroundList() {
        return aroundList;
    }

    public void setAroundList(List<AroundList> aroundList) {
        this.aroundList = aroundList;
    }

    private List<SlideTestList> slideTestList;

    public List<SlideTestList> getSlideTestList() {
        return slideTestList;
    }

    public void setSlideTestList(List<SlideTestList> slideTestList) {
        this.slideTestList = slideTestList;
    }


}
