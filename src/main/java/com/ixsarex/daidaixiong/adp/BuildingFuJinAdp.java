/*
 * Shows nearby buildings as list rows, each filled from one AroundList in the same list given to
 * the base adapter. onGetView writes a row's thumbnail, name, district, price, distance and up to
 * three tag names. It also makes the whole row open BuildingDetailInfoActivity for that building.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.bean.AroundList;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.Util;

import java.util.List;

/**
 * 查询附近楼盘的adapter
 */
public class BuildingFuJinAdp extends BaseAdp {

    private Context mContext;

    private ImageLoader imgLoader;

    /**
     * This is the same list object passed to super, so a row position indexes straight into it.
     */
    private List<AroundList> buildingList;

    public BuildingFuJinAdp(Context context,
                            List<AroundList> buildingList) {
        super(context, buildingList, R.layout.adp_building_list_add);
        this.buildingList = buildingList;
        mContext = context;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        // Declared final so the anonymous click listener below can capture it; setting the
        // listener replaces any listener left on the row from an earlier bind.
        final AroundList building = buildingList.get(position);
        if (building != null) {
            LinearLayout llall = (LinearLayout) holder
                    .getView(R.id.ll_all);
            //跳转到楼盘详细信息页面
            llall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle data = new Bundle();
                    // Appending an empty string turns the id into a String, which the Bundle
                    // carries under the key buildingId.
                    data.putString("buildingId", building.getId() + "");
                    Util.moveTo(mContext, BuildingDetailInfoActivity.class, false, data);
                }
            });
            //楼盘缩略图
            imgLoader.load((ImageView) holder
                            .getView(R.id.imgBuilding), building.getThumbnailImg(),
                    R.mipmap.list_pic_default);
            //楼盘名称
            TextViewWriterUtil.writeValue((TextView) holder
                    .getView(R.id.txtBuildingName), building.getName());

            //行政区
            TextViewWriterUtil.writeValue((TextView) holder
                            .getView(R.id.txtBuildingDistrict),
                    building.getDistrict());
            //楼盘价格
            TextViewWriterUtil.writeValue((TextView) holder
                            .getView(R.id.txtBuildingPrice), String
                            .valueOf(building.getPrice())
            );
            //楼盘距离
            TextViewWriterUtil.writeValue((TextView) holder
                            .getView(R.id.txtBuildingAddress), "  "+building.getDistance()
            );
            // All three start as null, and only the tags reached before an exception get a value.
            String tag1 = null;
            String tag2 = null;
            String tag3 = null;
            // Tags are read at indexes 0, 1 and 2 in order, and an index past the end or a null
            // tag list throws and is swallowed. With a two-tag list, tag1 and tag2 are set and
            // tag3 stays null; with no tag list, all three stay null.
            try {
                tag1 = building.getTagList().get(0).getName();
                tag2 = building.getTagList().get(1).getName();
                tag3 = building.getTagList().get(2).getName();
            } catch (Exception ignored) {
                //数组越界，这里不用处理
            }
            // Each tag view gets its value, null included, through writeValueWithInvisible.
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                    .getView(R.id.txtTag1), tag1);
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                    .getView(R.id.txtTag2), tag2);
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder
                    .getView(R.id.txtTag3), tag3);
        }
    }
}
