/*
 * Pairs a price id with a price section, both strings; the accessors spell them priceid and
 * pricesection, while the fields are priceId and priceSection.
 */
package com.ixsarex.daidaixiong.bean;

public class Prices {
    public void setPriceid(String priceid){
        this.priceId=priceid;
    }
    public String getPriceid(){
        return this.priceId;
    }
    public void setPricesection(String pricesection){
        this.priceSection=pricesection;
    }
    public String getPricesection(){
        return this.priceSection;
    }
    private String priceId;
    private String priceSection;
}
