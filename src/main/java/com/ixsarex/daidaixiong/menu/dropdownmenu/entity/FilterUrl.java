/*
 * Keeps filter selections in one process-wide object reached through instance(), which creates it
 * lazily with double-checked locking on a volatile field. Menu adapters write the public fields
 * directly. getDiTuMap turns the fields without the Two suffix into request parameters. clear()
 * drops the object, so the next instance() call starts with all fields null or zero.
 */
package com.ixsarex.daidaixiong.menu.dropdownmenu.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixsarex.daidaixiong.bean.specialConditionList;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterUrl {

    /**
     * volatile ensures that another thread seeing a non-null value outside the lock also sees the
     * fully constructed object.
     */
    private static volatile FilterUrl filterUrl;
    private FilterUrl() {

    }

    public static FilterUrl instance() {
        if (filterUrl == null) {
            synchronized (FilterUrl.class) {
                if (filterUrl == null) {
                    filterUrl = new FilterUrl();
                }
            }
        }
        return filterUrl;
    }

    public String primaryDistrictId;
    public String secondaryDistrictId;

    public String bedroom;

    public String price;
    public String priceName;

    public String sortFlag;

    public String doubleListLeft;
    public String doubleListRight;
    public String singleListPosition;
    public String singleGridPosition;
    public String doubleGridOne;
    public String doubleGridTwo;
    public String doubleGridThree;

    public String OneOne;
    public String OneTwo;
    public String OneThree;
    public String OneFour;

    public String TwoOne;
    public String TwoTwo;
    public String TwoThree;
    public String TwoFour;
    public String TwoFive;
    public String TwoSix;

    public String ThreeOne;
    public String ThreeTwo;
    public String ThreeThree;

    public String FourOne;
    public String FourTwo;
    public String FourThree;

    public String FiveOne;
    public String FiveTwo;
    public String FiveThree;

    public String SixOne;
    public String SixTwo;
    public String SixThree;
    public String SixFour;
    public String SixFive;

    /**
     * The fields ending in Two are written by DropTwoMenuAdapter; getDiTuMap reads none of them.
     */
    public int position;
    public int positionTwo;
    public String positionTitle;
    public String positionTitleTwo;
    public String primaryDistrictName;
    public String primaryDistrictNameTwo;
    public String secondaryDistrictName;
    public String secondaryDistrictNameTwo;
    public String bedroomName;
    public String bedroomNameTwo;
    public String bedroomTwo;
    public String primaryDistrictIdTwo;
    public String secondaryDistrictIdTwo;

    /**
     * Starts empty on each new instance and is serialized to JSON with Gson only when
     * ValidatorUtil.isValidList accepts it.
     */
    public List<specialConditionList> mSpecialConditionLists = new ArrayList<>();

    /**
     * Each parameter is added only when its field is non-null and non-empty, so unset filters are
     * left out rather than sent blank. For example, with only bedroom set to "2", the map holds
     * just bedroom=2.
     */
    public Map<String, String> getDiTuMap() {
        Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(primaryDistrictId)) {
        }

        if (!TextUtils.isEmpty(primaryDistrictId)) {
            params.put("primaryDistrictId", primaryDistrictId);
        }

        if (!TextUtils.isEmpty(secondaryDistrictId)) {
            params.put("secondaryDistrictId", secondaryDistrictId);
        }


        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }

        if (!TextUtils.isEmpty(bedroom)) {
            params.put("bedroom", bedroom);
        }



        if (ValidatorUtil.isValidList(mSpecialConditionLists)) {
            params.put("specialConditionList", new Gson().toJson(mSpecialConditionLists));
        }

        return params;

    }

    /**
     * Code still holding the old reference keeps seeing its values; only later instance() calls
     * get a fresh object.
     */
    public static void clear() {
        filterUrl = null;
    }
}
