/*
 * Lists tag explanations, writing each TagDetail.Explain's name and content into one row.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.TagDetail;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * 标签解释的adapter
 */
public class ExplainAdp extends BaseAdp {

    public ExplainAdp(Context context,
                      List<TagDetail.Explain> list) {
        super(context, list, R.layout.adp_explain);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        // The inherited list is read with a cast, so it must hold only Explain items; a null entry
        // leaves the row unwritten.
        TagDetail.Explain explain = (TagDetail.Explain) list.get(position);
        if (explain != null) {
            TextViewWriterUtil.writeValue(((TextView) holder.getView(R.id.txtName)),
                    explain.getName());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtContent), explain.getContent());
        }
    }
}
