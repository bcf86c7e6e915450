/*
 * Binds one building notification row that shows more than the other holders: besides title,
 * content and time, it fills in the building's name and price. The constructor looks up the child
 * views once, and refreshUI writes the item's fields into them and installs the click handler. A
 * click marks the notification read on the server through getShuWeiDu, hides the red dot, opens
 * BuildingDetailInfoActivity for the item's sub id and posts a XiaoXiEvent. The activity passed in
 * starts that screen, and the context builds the image loader.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.BuildingDetailInfoActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.XiaoXiEvent;
import com.ixsarex.daidaixiong.bean.TongZhiItem;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BuildingHolder {

    private Context mContext;
    private Activity mActivity;

    private RelativeLayout mRl_imgMsg;
    private ImageView mImgMsg;
    private ImageLoader mImageLoader;

    private TextView mTxtMsg;
    private ImageView mYuedupic;
    private TextView mTxtContent;
    private TextView mTxtTime;
    private ImageView mTubiao;
    private LinearLayout mLl_all;
    /**
     * 楼盘名称
     */
    private TextView mTxtname;
    /**
     * 楼盘价钱
     */
    private TextView mTxtjiaqian;

    /**
     * The lookups, including name and price, run only for a non-null row view; otherwise only the
     * context and activity are kept.
     */
    public BuildingHolder(View convertView, Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        if (convertView != null) {
            mImageLoader = new ImageLoader(mContext);
            mLl_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            mRl_imgMsg = (RelativeLayout) convertView.findViewById(R.id.rl_imgMsg);
            mImgMsg = (ImageView) convertView.findViewById(R.id.imgMsg);
            mYuedupic = (ImageView) convertView.findViewById(R.id.yuedupic);
            mTxtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
            mTxtContent = (TextView) convertView.findViewById(R.id.txtContent);
            mTubiao = (ImageView) convertView.findViewById(R.id.tubiao);
            mTxtTime = (TextView) convertView.findViewById(R.id.txtTime);
            mTxtname = (TextView) convertView.findViewById(R.id.txtname);
            mTxtjiaqian = (TextView) convertView.findViewById(R.id.txtjiaqian);
        }
    }

    /**
     * The time field shows getFormat_time here, and the name and price have their own views; the
     * dynamic, price and status holders instead put the content into the time field.
     */
    public void refreshUI(final TongZhiItem chatItem) {

        //布局的点击事件
        mLl_all.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                //点击本条消息，标记为已读
                getShuWeiDu(chatItem.getId());
                // The dot is hidden locally as soon as the read request is sent, without waiting
                // for or checking any reply.
                mYuedupic.setVisibility(View.INVISIBLE);


                //跳转到楼盘信息
                Intent intent = new Intent();
                // The key is "buildingId" and its value is the item's sub id, not the notification
                // id used in the read request.
                intent.putExtra("buildingId", chatItem.getSub_id());
                intent.setClass(mActivity, BuildingDetailInfoActivity.class);
                mActivity.startActivity(intent);
                EventBus.getDefault().post(new XiaoXiEvent());

            }
        });


        //图片
        mImageLoader.load(mImgMsg, chatItem.getImg());

        // Only unread equal to "1" keeps the dot visible; any other string hides it. Setting both
        // branches means a reused holder never carries over a dot from an earlier item.
        if (chatItem.getUnread().equals("1")) {
            //显示红点
            mYuedupic.setVisibility(View.VISIBLE);
        } else {
            //隐藏红点
            mYuedupic.setVisibility(View.INVISIBLE);
        }


        //标题
        TextViewWriterUtil.writeValue(mTxtMsg, chatItem.getTitle());

        //小标题
        TextViewWriterUtil.writeValue(mTxtContent, chatItem.getContent());

        //消息时间
        TextViewWriterUtil.writeValue(mTxtTime, chatItem.getFormat_time());

        //楼盘名称
        TextViewWriterUtil.writeValue(mTxtname,chatItem.getbName());

        //楼盘价钱
        TextViewWriterUtil.writeValue(mTxtjiaqian, chatItem.getbPrice());
    }

    /**
     * 将单条通知标记为已读
     * @param nid
     */
    private void getShuWeiDu(String nid) {
        // The form sends uid from MyApp, action clearNotification, scope single and nid, which is
        // the id passed in from chatItem.getId().
        String url = "https://api.service.example/";
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "clearNotification");
        paramsContent.put("scope", "single");
        paramsContent.put("nid", nid);

        // Neither callback does anything, so a failed request is not retried and causes no change
        // on screen.
        HttpRequest.request(url, paramsContent, null, new HttpRequest.HttpResponseListener() {
            @Override
            public void onSuccess(String url, String response) {

            }

            @Override
            public void onFailure(String url) {

            }
        });
    }


}
