/*
 * Binds one AskList per row of adp_my_ask_item, filling an unread marker, the question text, its
 * like count and its answer text. The constructor passes the list to BaseAdp and also keeps its
 * own typed reference, which onGetView reads by position.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.AskList;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

public class MyTangleAdp extends BaseAdp {

    private static final String TAG = "zxt/LvAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<AskList> askList;

    private ImageLoader imgLoader;

    public MyTangleAdp(Context context, List<AskList> list) {
        super(context, list, R.layout.adp_my_ask_item);
        this.askList = list;
        imgLoader = new ImageLoader(context);

    }

    @Override
    public void onGetView(int position, ViewHolder holder) {
        final AskList ask = askList.get(position);
        if (ask != null) {

            // Only the strings "1" and "0" change the marker: "1" shows yuedupic, and "0" hides it
            // while keeping its space. Any other value leaves the view with whatever visibility it
            // already had.
            if (ask.getUnread().equals("1")) {
                ImageView red = (ImageView) holder.getView(R.id.yuedupic);
                red.setVisibility(View.VISIBLE);

            } else if (ask.getUnread().equals("0")) {
                ImageView red = (ImageView) holder.getView(R.id.yuedupic);
                red.setVisibility(View.INVISIBLE);
            }

            TextView tv_neinong = (TextView) holder.getView(R.id.txt_neinong);
            TextViewWriterUtil.writeValue(tv_neinong, ask.getQuestion());
            TextView tv_dianzan = (TextView) holder.getView(R.id.txt_dianzan);
            TextViewWriterUtil.writeValue(tv_dianzan, ask.getLike());
            TextView tv_xiong = (TextView) holder.getView(R.id.txt_xiong);
            TextViewWriterUtil.writeValue(tv_xiong, ask.getAnswer());
        }
    }

}
