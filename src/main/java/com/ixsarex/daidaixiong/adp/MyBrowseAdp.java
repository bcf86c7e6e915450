/*
 * Passes a List<MyView> of viewed buildings as a raw List to MyInterestAdp, which draws every row.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;

import com.ixsarex.daidaixiong.bean.MyView;

import java.util.List;

/**
 * 浏览记录：楼盘行与我的收藏相同
 */
public class MyBrowseAdp extends MyInterestAdp {

    public MyBrowseAdp(List<MyView> data, Context context) {
        super(context, (List) data);
    }
}
