/*
 * Passes a List<Recommend> as a raw List to MyInterestAdp, which draws every row.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;

import com.ixsarex.daidaixiong.bean.Recommend;

import java.util.List;

/**
 * 楼盘列表Adp：楼盘行与我的收藏相同
 */
public class BuildingAdp extends MyInterestAdp {

    public BuildingAdp(Context context, List<Recommend> data) {
        super(context, (List) data);
    }
}
