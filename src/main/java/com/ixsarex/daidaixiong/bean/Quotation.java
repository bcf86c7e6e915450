/*
 * Holds one quotation summary: last month, price and two ratios as strings, plus two int flags and
 * an int weekNums.
 */
package com.ixsarex.daidaixiong.bean;

public class Quotation {

    private String lastMonth;
    public String getLastMonth() {
        return lastMonth;
    }
    public void setLastMonth(String lastMonth) {
        this.lastMonth = lastMonth;
    }



    private String price;
    public String getPrice() {
        return price;
    }
    public void setPrice(String price) {
        this.price = price;
    }



    /**
     * monthRatio and weekRatio are text, so any sign or percent mark is passed on as received and
     * must be parsed before it is used in math.
     */
    private String monthRatio;
    public String getMonthRatio() {
        return monthRatio;
    }
    public void setMonthRatio(String monthRatio) {
        this.monthRatio = monthRatio;
    }



    /**
     * monthFlag and weekFlag default to 0 when unset; this class gives them no meaning and checks
     * no range.
     */
    private int monthFlag;
    public int getMonthFlag() {
        return monthFlag;
    }
    public void setMonthFlag(int monthFlag) {
        this.monthFlag = monthFlag;
    }



    private int weekNums;
    public int getWeekNums() {
        return weekNums;
    }
    public void setWeekNums(int weekNums) {
        this.weekNums = weekNums;
    }



    private String weekRatio;
    public String getWeekRatio() {
        return weekRatio;
    }
    public void setWeekRatio(String weekRatio) {
        this.weekRatio = weekRatio;
    }



    private int weekFlag;
    public int getWeekFlag() {
        return weekFlag;
    }
    public void setWeekFlag(int weekFlag) {
        this.weekFlag = weekFlag;
    }


}
