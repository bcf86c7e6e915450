/*
 * Holds one left-column district row: its label, id, sub-area names and sub-area beans.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.entity;

import com.ixsarex.daidaixiong.bean.SecondaryDistrictList;

import java.util.List;

public class FilterType{
    public String desc;
    public String firstId;
    public List<String> child;
    public List<SecondaryDistrictList> secondArea;
}
