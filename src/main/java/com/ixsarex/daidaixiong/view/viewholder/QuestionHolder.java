/*
 * Binds one question-and-answer notification row. The constructor finds the child views once, and
 * refreshUI sets a fixed question icon, the red dot, the title, the content and the formatted
 * time, then installs the click handler. A click marks the notification read through getShuWeiDu,
 * hides the dot, opens AskDetialActivity with the stored activity, passing the item's sub id, and
 * posts a XiaoXiEvent on the default EventBus. The context is used only to build the image loader.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.AskDetialActivity;
import com.ixsarex.daidaixiong.base.MyApp;
import com.ixsarex.daidaixiong.base.eventbusbean.XiaoXiEvent;
import com.ixsarex.daidaixiong.bean.TongZhiItem;
import com.ixsarex.daidaixiong.common.HttpRequest;
import com.ixsarex.daidaixiong.common.ImageLoader;
import com.ixsarex.daidaixiong.util.TextViewWriterUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 问答
 */
public class QuestionHolder {

    private Context mContext;
    /**
     * 为了跳转单个问答详情界面，所以使用到
     */
    private Activity mActivity;
    /**
     * 图片加载器
     */
    private ImageLoader mImageLoader;

    /**
     * 根布局
     */
    private LinearLayout mLl_all;
    /**
     * 图片
     */
    private ImageView mImgMsg;
    /**
     * 小红点的图片
     */
    private ImageView mYuedupic;
    /**
     * 标题
     */
    private TextView mTxtMsg;
    /**
     * 内容
     */
    private TextView mTxtContent;
    /**
     * 时间
     */
    private TextView mTxtTime;

    /**
     * The child views and the image loader exist only if a row view is passed; otherwise only the
     * context and activity are stored.
     */
    public QuestionHolder(View convertView, Context context, Activity activity) {
        mContext = context;
        mActivity = activity;
        if (convertView != null) {
            mImageLoader = new ImageLoader(mContext);
            mLl_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            mImgMsg = (ImageView) convertView.findViewById(R.id.imgMsg);
            mYuedupic = (ImageView) convertView.findViewById(R.id.yuedupic);
            mTxtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
            mTxtContent = (TextView) convertView.findViewById(R.id.txtContent);
            mTxtTime = (TextView) convertView.findViewById(R.id.txtTime);
        }
    }

    /**
     * Each call installs a new listener that replaces the old one, so a click always uses the item
     * from the most recent bind.
     */
    public void refreshUI(final TongZhiItem chatItem) {

        //布局的点击事件
        mLl_all.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                //点击本条消息，标记为已读
                getShuWeiDu(chatItem.getId());
                // The dot is hidden as soon as the read request is sent, without looking at its
                // result.
                mYuedupic.setVisibility(View.INVISIBLE);


                //跳转到问答详情
                Intent intent = new Intent();
                // AskDetialActivity receives the sub id under the key "buildingId", so that screen
                // must read this key to find the question.
                intent.putExtra("buildingId", chatItem.getSub_id());
                intent.setClass(mActivity, AskDetialActivity.class);
                mActivity.startActivity(intent);
                EventBus.getDefault().post(new XiaoXiEvent());

            }
        });


        //设置图标
        mImageLoader.load(mImgMsg, null, R.mipmap.ic_message_ask);

        // The dot shows only when unread is exactly "1", for example; "0" or an empty string hides
        // it, and both cases overwrite the state left by an earlier bind.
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


    }

    /**
     * 将单条通知标记为已读
     *
     * @param nid
     */
    private void getShuWeiDu(String nid) {
        // The read request carries uid, the action clearNotification, scope single and nid, where
        // nid comes from chatItem.getId().
        String url = "https://api.service.example/";
        Map<String, String> paramsContent = new HashMap<>();
        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "clearNotification");
        paramsContent.put("scope", "single");
        paramsContent.put("nid", nid);

        // The callbacks do nothing, so neither success nor failure changes this row.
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
