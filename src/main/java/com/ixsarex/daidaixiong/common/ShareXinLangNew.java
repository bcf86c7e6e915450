/*
 * Creates and registers a Weibo share API per activity with Const.WB_APPID. It turns a url, title
 * and description into a multi-message of a web page plus plain text and sends it. An installed
 * client too old for the API only gets a toast, and the call returns normally.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.util.ToastUtil;
import com.ixsarex.daidaixiong.util.Util;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

/**
 * 新浪微博分享一个网页（链接、标题、描述）。Throws when the Weibo client is missing.
 */
public class ShareXinLangNew {
    private static final String XIN_LANG_PACKAGE = "com.sina.weibo";
    private static ShareXinLangNew instance;
    private Activity activity;
    private IWeiboShareAPI mWeiboShareAPI;

    private ShareXinLangNew(Activity activity) {
        this.activity = activity;
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(activity, Const.WB_APPID);
        mWeiboShareAPI.registerApp();
    }

    public static ShareXinLangNew getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareXinLangNew(activity);
        }
        return instance;
    }

    public void shareWB(String url, String title, String description) {
        // The package name is looked up through Util.isAppInstalled before any message is built.
        if (!Util.isAppInstalled(XIN_LANG_PACKAGE)) {
            throw new RuntimeException("Weibo is not installed");
        }
        WebpageObject mediaObject = new WebpageObject();
        // A fresh GUID gives each web page object its own identity.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_app);
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = url;
        // The title doubles as the default text shown for the page.
        mediaObject.defaultText = title;
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        weiboMessage.mediaObject = mediaObject;
        weiboMessage.textObject = new TextObject();
        // Title and url are joined with no separator; for example, title "Buy?" and url "u" give
        // "Buy?u".
        weiboMessage.textObject.text = title + url;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds labels the request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        // Only this branch avoids an exception: the user sees the not-supported hint and nothing
        // is sent.
        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
            mWeiboShareAPI.sendRequest(activity, request);
        } else {
            ToastUtil.show(activity.getString(R.string.weibosdk_demo_not_support_api_hint));
        }
    }
}
