/*
 * Reuses MyInterestAdp's row drawing for BuildingListNew items and adds a tap that opens
 * BuildingDetailInfoActivity with the item's id as "buildingId".
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.bean.BuildingListNew;
import com.ixsarex.daidaixiong.util.Util;

import java.util.List;

/**
 * 会话里找到的楼盘（楼盘行与我的收藏相同），点一行打开楼盘详情
 */
public class BuildingChatAdp extends MyInterestAdp {

    public BuildingChatAdp(Context context, List<BuildingListNew> data) {
        super(context, (List) data);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        super.onGetView(position, holder);
        final BuildingListNew building = (BuildingListNew) list.get(position);
        // A new listener is set on every bind, replacing the one from the row's earlier item, so a
        // recycled row opens its current building.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putString("buildingId", building.getId());
                Util.moveTo(context, BuildingDetailInfoActivity.class, false, bd);
            }
        });
    }
}
