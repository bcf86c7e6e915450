/*
 * Fills each row of the adverse-factor dialog list with a RiskDetail's name and content, written
 * through TextViewWriterUtil into BaseAdp's cached views.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.RiskDetail;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 不利因素弹窗的说明列表
 */
public class BuLiYinShuAdp extends BaseAdp {

    public BuLiYinShuAdp(List<RiskDetail> list, Context context) {
        super(context, list, R.layout.adp_buliyinshu);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        RiskDetail detail = (RiskDetail) list.get(position);
        // A null entry writes nothing to the row.
        if (detail != null) {
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtName), detail.getName());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtContent), detail.getContent());
        }
    }
}
