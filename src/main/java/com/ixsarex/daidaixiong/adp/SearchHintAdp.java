/*
 * Fills adp_search_hint rows with a building's name and its district.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.BuildingInfo;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 搜索建议列表Adp
 */
public class SearchHintAdp extends BaseAdp {

    public SearchHintAdp(Context context, List<BuildingInfo> list, String keyword) {
        super(context, list, R.layout.adp_search_hint);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        // Reads the list inherited from BaseAdp and casts each element, since this class keeps no
        // typed copy.
        BuildingInfo buildingInfo = (BuildingInfo) list.get(position);
        if (buildingInfo != null) {
            TextView txtName = (TextView) holder.getView(R.id.txtName);
            TextViewWriterUtil.writeValue(txtName, buildingInfo.getName());
            TextView txtDistrict = (TextView) holder.getView(R.id.txtDistrict);
            TextViewWriterUtil.writeValue(txtDistrict, buildingInfo.getDistrict());
        }
    }
}
