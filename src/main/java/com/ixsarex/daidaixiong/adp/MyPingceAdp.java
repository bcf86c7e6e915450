/*
 * Binds MyTestingList entries into item_mypingce rows, showing the title and formatted time and
 * marking read state through the row background.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.MyTestingList;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.List;

public class MyPingceAdp extends BaseAdp {
    private static final String TAG = "zxt/LvAdapter";

    private Context mContext;
    private List<MyTestingList> testingList;
    private ImageLoader imgLoader;
    private LayoutInflater mInflater;

    public MyPingceAdp(Context context, List<MyTestingList> data) {
        super(context, data, R.layout.item_mypingce);
        this.testingList = data;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {

        MyTestingList testing = testingList.get(position);
        if (null != testing) {
            // An unread value of "0" gives the white background and "1" the red one; any other
            // value leaves whatever background the recycled row already had.
            if(testing.getUnread().equals("0")){
                ((RelativeLayout)holder.getView(R.id.rl_all)).setBackgroundResource(R.mipmap.ic_evaluation_report_whitebg);
            }else if(testing.getUnread().equals("1")){
                ((RelativeLayout)holder.getView(R.id.rl_all)).setBackgroundResource(R.mipmap.ic_evaluation_report_redbg);
            }
            //写入名称
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txt_name), testing.getTitle());
            //写入时间
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txt_shijian), testing.getFormat_time());



        }

    }
}
