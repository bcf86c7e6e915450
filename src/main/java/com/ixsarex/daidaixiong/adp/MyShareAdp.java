/*
 * Binds MyShare entries into adp_my_share rows, each comparing a left and a right item by image
 * and name, plus a vote count and the share time. onGetView reads one position from the list and
 * writes each field into BaseAdp's ViewHolder by view id.
 */
package com.ixsarex.daidaixiong.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.bean.MyShare;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;
import com.ixsarex.daidaixiong.util.ValidatorUtil;

import java.util.List;

public class MyShareAdp extends BaseAdp {
    private static final String TAG = "zxt/LvAdapter";

    private Context mContext;
    private List<MyShare> shareList;
    private ImageLoader imgLoader;
    private LayoutInflater mInflater;

    public MyShareAdp(Context context, List<MyShare> data) {
        super(context, data, R.layout.adp_my_share);
        this.shareList = data;
        imgLoader = new ImageLoader(context);
    }

    @Override
    public void onGetView(int position, ViewHolder holder) {

        MyShare share = shareList.get(position);
        if (null != share) {
            //载入图片
            imgLoader.load((ImageView) holder.getView(R.id.imgLeft), share.getLeftImg());
            imgLoader.load((ImageView) holder.getView(R.id.imgRight), share.getRightImg());
            //写入名称
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtTitleLeft), share.getLeftName());
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtTitleRight), share.getRightName());
            //写入投票人数
            if(ValidatorUtil.isValidString(share.getShareNum() + "")) {
                TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtSum), share.getShareNum()+"人投票");
            }
            //写入发表时间
            TextViewWriterUtil.writeValue((TextView) holder.getView(R.id.txtTime), String.valueOf(share.getShareTime()));



        }

    }
}
