/*
 * Fills adp_building_list rows from a list of BuildingList entries, showing a thumbnail with a
 * default placeholder, name, district, price and up to three tag names. onGetView binds one
 * position into BaseAdp's ViewHolder, looking each child view up by id.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.BuildingList;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

public class MyInterestAdp extends BaseAdp {
    private static final String TAG = "zxt/LvAdapter";

    private Context mContext;
    private List<BuildingList> buildingList;
    private ImageLoader imgLoader;
    private LayoutInflater mInflater;

    public MyInterestAdp(Context context, List<BuildingList> data) {
        super(context, data, R.layout.adp_building_list);
        this.buildingList = data;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {

        BuildingList building = buildingList.get(position);
        if (null != building) {
            //载入图片
            imgLoader.load((ImageView) holder.getView(R.id.imgBuilding), building.getThumbnailImg(),R.mipmap.list_pic_default);
            //写入名称
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtBuildingName), building.getName());
            //写入区
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtBuildingDistrict), building.getDistrict());
            //写入价格
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtBuildingPrice), String.valueOf(building.getPrice()));

            String tag1 = null;
            String tag2 = null;
            String tag3 = null;
            // Reading stops at the first missing tag: with one tag, tag1 is set and tag2 and tag3
            // stay null, and a null tag list leaves all three null.
            try {
                tag1 = building.getTagList().get(0).getName();
                tag2 = building.getTagList().get(1).getName();
                tag3 = building.getTagList().get(2).getName();
            } catch (Exception e) {
            }

            // Each slot gets its tag name or null, so rows with fewer than three tags pass null
            // for the trailing views.
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder.getView(R.id.txtTag1), tag1);
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder.getView(R.id.txtTag2), tag2);
            TextViewWriterUtil.writeValueWithInvisible((TextView) holder.getView(R.id.txtTag3), tag3);


        }

    }
}
