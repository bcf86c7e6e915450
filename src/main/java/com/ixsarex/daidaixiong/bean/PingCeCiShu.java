/*
 * Holds three per-day counters, share_num_today, testing_num_today and available_num_today, as
 * ints that read 0 when unset. The accessors keep the underscored names, so a parser that maps by
 * field name needs JSON keys spelled the same way.
 */
package com.ixsarex.daidaixiong.bean;

public class PingCeCiShu {

    private int share_num_today;
    private int testing_num_today;
    private int available_num_today;

    public int getShare_num_today() {
        return share_num_today;
    }

    public void setShare_num_today(int share_num_today) {
        this.share_num_today = share_num_today;
    }

    public int getTesting_num_today() {
        return testing_num_today;
    }

    public void setTesting_num_today(int testing_num_today) {
        this.testing_num_today = testing_num_today;
    }

    public int getAvailable_num_today() {
        return available_num_today;
    }

    public void setAvailable_num_today(int available_num_today) {
        this.available_num_today = available_num_today;
    }

}
