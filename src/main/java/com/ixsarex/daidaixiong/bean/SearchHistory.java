/*
 * One saved search, holding only the text that was searched.
 */
package com.ixsarex.daidaixiong.bean;

/**
 * 搜索历史项
 */
public class SearchHistory {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }
}
