/*
 * Binds one plain message notification row. Unlike the other holders it takes no activity and its
 * click opens no screen. The constructor finds the child views and hides the small icon. refreshUI
 * sets a fixed message icon, the red dot, the title, the content and the formatted time, then
 * installs a click handler. That handler marks the notification read through getShuWeiDu, hides
 * the dot and posts a XiaoXiEvent on the default EventBus.
 */
package com.ixsarex.daidaixiong.view.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.daidaixiong.R;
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
 * 消息
 */
public class MsgHolder {

    private Context mContext;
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
     * 小图标（始终隐藏）
     */
    private ImageView mTuBiao;
    /**
     * 小红点
     */
    private ImageView mYuedupic;
    /**
     * 消息标题
     */
    private TextView mTxtMsg;

    /**
     * 小标题
     */
    private TextView mTxtContent;
    /**
     * 时间
     */
    private TextView mTxtTime;

    /**
     * Only a context is needed because a click here starts no activity. With a null row view, no
     * child view is looked up.
     */
    public MsgHolder(View convertView, Context context) {
        mContext = context;
        if (convertView != null) {
            mImageLoader = new ImageLoader(mContext);
            mLl_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            mImgMsg = (ImageView) convertView.findViewById(R.id.imgMsg);
            mTuBiao = (ImageView) convertView.findViewById(R.id.tubiao);
            // The icon is hidden once at construction, and refreshUI never changes it.
            mTuBiao.setVisibility(View.INVISIBLE);
            mYuedupic = (ImageView) convertView.findViewById(R.id.yuedupic);
            mTxtMsg = (TextView) convertView.findViewById(R.id.txtMsg);
            mTxtContent = (TextView) convertView.findViewById(R.id.txtContent);
            mTxtTime = (TextView) convertView.findViewById(R.id.txtTime);
        }
    }

    /**
     * The listener is set on every bind, so a click marks the currently shown item read, not one
     * from an earlier bind.
     */
    public void refreshUI(final TongZhiItem chatItem) {

        //布局点击事件
        mLl_all.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {

                //点击本条消息，标记为已读
                getShuWeiDu(chatItem.getId());
                mYuedupic.setVisibility(View.INVISIBLE);
                // The event is posted right after the dot is hidden, and nothing waits for the
                // server's reply.
                EventBus.getDefault().post(new XiaoXiEvent());
            }
        });


        //设置图片
        mImageLoader.load(mImgMsg, null, R.mipmap.ic_message_inform);

        // Only "1" counts as unread; any other string hides the dot. Setting both branches clears
        // whatever dot state an earlier bind left.
        if (chatItem.getUnread().equals("1")) {
            //未读，dot显示
            mYuedupic.setVisibility(View.VISIBLE);
        } else {
            //已读，dot隐藏
            mYuedupic.setVisibility(View.INVISIBLE);
        }


        //标题
        TextViewWriterUtil.writeValue(mTxtMsg, chatItem.getTitle());

        //小标题
        TextViewWriterUtil.writeValue(mTxtContent, chatItem.getContent());

        // 时间
        TextViewWriterUtil.writeValue(mTxtTime, chatItem.getFormat_time());

    }

    /**
     * 将单条通知标记为已读
     *
     * @param nid
     */
    private void getShuWeiDu(String nid) {

        // The form sends the stored user id, the action clearNotification with scope single, and
        // nid as the notification id.
        String url = "https://api.service.example/";
        Map<String, String> paramsContent = new HashMap<>();

        paramsContent.put("uid", MyApp.getInstance().getStoredUserId());
        paramsContent.put("action", "clearNotification");
        paramsContent.put("scope", "single");
        paramsContent.put("nid", nid);

        // Both callbacks are empty, so the row does not react to either result of the request.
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
