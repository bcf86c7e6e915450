/*
 * Holds five int price settings, minPrice, maxPrice, spacing, maxPriceValue and minPriceValue,
 * each 0 until set. The setters accept any value, so nothing here keeps minPrice at or below
 * maxPrice.
 */
package com.ixsarex.daidaixiong.bean;

public class PriceCondition {

    private int minPrice;
    private int maxPrice;
    private int spacing;
    private int maxPriceValue;
    private int minPriceValue;

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getMaxPriceValue() {
        return maxPriceValue;
    }

    public void setMaxPriceValue(int maxPriceValue) {
        this.maxPriceValue = maxPriceValue;
    }

    public int getMinPriceValue() {
        return minPriceValue;
    }

    public void setMinPriceValue(int minPriceValue) {
        this.minPriceValue = minPriceValue;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order; with minPrice 0, maxPrice 500 and the rest 0 it
        // returns PriceCondition{minPrice=0, maxPrice=500, spacing=0, maxPriceValue=0,
        // minPriceValue=0}.
        return "PriceCondition{" + "minPrice=" + minPrice + ", maxPrice=" + maxPrice + ", spacing=" + spacing + ", maxPriceValue=" + maxPriceValue + ", minPriceValue=" + minPriceValue + '}';
    }
}
