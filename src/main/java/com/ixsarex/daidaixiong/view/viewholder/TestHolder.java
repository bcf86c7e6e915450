package com.ixsarex.daidaixiong.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.MyPingceWebActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.XiaoXiEvent;
import com.ixsarex.daidaixiong.bean.TongZhiItem;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TestHolder {
    private View mView;
    private Context mContext;
    private Activity mActivity;

    private ImageView mImgMsg;
    private ImageView mYuedupic;
    private TextView mTxtMsg;
    private TextView mTxtContent;
    private TextView mTxtTime;
    private ImageLoader mImageLoader;
    private LinearLayout mLl_all;

    public TestHolder(View convertView, Context context , Activity activity) {
        mView = convertView;
        mContext = context;
        mActivity = activity;

        initViews();
    }

    private void initViews() {
        if(mView != null) {
            mImageLoader = new ImageLoader(mContext);
            mLl_all =  mView.findViewById(R.id.ll_all);
            mImgMsg =  mView.findViewById(R.id.imgMsg);
            mYuedupic = mView.findViewById(R.id.yuedupic);
            mTxtMsg = mView.findViewById(R.id.txtMsg);
            mTxtContent = mView.findViewById(R.id.txtContent);
            mTxtTime = mView.findViewById(R.id.txtTime);
        }
    }

    public void refreshUI(final TongZhiItem chatItem) {
        mLl_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getShuWeiDu(chatItem.getId());
                mYuedupic.setVisibility(View.INVISIBLE);
                Intent intent = new Intent();
                intent.putExtra("buildingId", chatItem.getSub_id());
                intent.putExtra("fen", chatItem.getScore_total());
                intent.setClass(mActivity, MyPingceWebActivity.class);
                mActivity.startActivity(intent);
                EventBus.getDefault().post(new XiaoXiEvent());
            }
        });

        mImageLoader.load(mImgMsg, null, R.mipmap.ic_message_evaluation);
        if(chatItem.getUnread().equals("1")){
            mYuedupic.setVisibility(View.VISIBLE);
        }else{
            mYuedupic.setVisibility(View.INVISIBLE);
        }

        TextViewWriterUtil.writeValue(mTxtMsg,chatItem.getTitle());
        TextViewWriterUtil.writeValue(mTxtContent,chatItem.getContent());
        TextViewWriterUtil.writeValue(mTxtTime,chatItem.getFormat_time());
    }
    //请求网络接口清除未读数
    private  void  getShuWeiDu(String nid){
        Map<String, String> paramsContent = new HashMap<String, String>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "clearNotification");
        paramsContent.put("scope", "single");
        paramsContent.put("nid", nid);
        HttpRequest.request("https://api2.example/", paramsContent, null, new HttpRequest.HttpResponseListener() {
            @Override
            public void onFailure(String url) {
            }
            @Override
            public void onSuccess(String url, String response) {

            }
        });

    }
}
