/*
 * Lists building news, one Dynamic per row, writing its title, formatted time and content into
 * three text views. Rows are read from dynamicList, the same list given to the base adapter.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.Dynamic;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

/**
 * @ClassName: LouPanDongTaiAdp
 * <p>
 * 楼盘动态的adapter
 */
public class LouPanDongTaiAdp extends BaseAdp {

    private static final String TAG = "zxt/LvAdapter";

    private Context mContext;

    private ImageLoader imgLoader;

    private LayoutInflater mInflater;

    private List<Dynamic> dynamicList;

    public LouPanDongTaiAdp(Context context, List<Dynamic> dynamicList) {
        super(context, dynamicList, R.layout.adp_loupanxiangqing_xiaoxi);
        this.dynamicList = dynamicList;
        mContext = context;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        final Dynamic dynamic = dynamicList.get(position);
        // A null entry writes nothing, so the row keeps whatever its views showed before.
        if (dynamic != null) {
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtMsg), dynamic.getTitle());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtTime), dynamic.getFormat_time());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtContent), dynamic.getContent());
        }
    }
}
