/*
 * Wraps a list of SearchHistory entries in the single field historyList, which stays null until
 * set; toString prints each entry through its own toString.
 */
package com.ixsarex.daidaixiong.bean;

import java.util.List;

public class SearchHistoryList {
    private List<SearchHistory> historyList;

    public List<SearchHistory> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<SearchHistory> historyList) {
        this.historyList = historyList;
    }

    @Override
    public String toString() {
        return "SearchHistoryList{" +
                "historyList=" + historyList +
                '}';
    }
}
