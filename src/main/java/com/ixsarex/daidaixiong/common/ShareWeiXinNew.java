/*
 * Builds one WeChat API client per activity, registered with Const.WECHAT_APPID. Both share
 * targets go through share and differ only in the scene constant. getInstance rebuilds the client
 * whenever another activity is passed.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;
import android.graphics.BitmapFactory;

import com.ixsarex.daidaixiong.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享：把一个网页（链接、标题、描述、应用图标）发给好友或朋友圈。
 * Throws when WeChat is missing or refuses the request; callers toast "分享失败".
 */
public class ShareWeiXinNew {
    private static ShareWeiXinNew instance;
    private Activity activity;
    private IWXAPI api;

    private ShareWeiXinNew(Activity activity) {
        this.activity = activity;
        api = WXAPIFactory.createWXAPI(activity, Const.WECHAT_APPID);
        api.registerApp(Const.WECHAT_APPID);
    }

    public static ShareWeiXinNew getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareWeiXinNew(activity);
        }
        return instance;
    }

    /** 分享给微信好友 */
    public void shareFriend(String url, String title, String desc) {
        share(url, title, desc, SendMessageToWX.Req.WXSceneSession);
    }

    /** 分享到朋友圈 */
    public void shareCircle(String url, String title, String desc) {
        share(url, title, desc, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void share(String url, String title, String desc, int scene) {
        // Checked before the message is built, so nothing is sent when the app is missing.
        if (!api.isWXAppInstalled()) {
            throw new RuntimeException("WeiXin is not installed");
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(url));
        msg.title = title;
        msg.description = desc;
        // The thumbnail is the app icon, decoded from resources again on every share.
        msg.setThumbImage(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_app));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp after the webpage prefix labels this request; two shares in the
        // same millisecond get the same label.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A false return from sendReq becomes a RuntimeException, so callers handle a refusal the
        // same way as a missing app.
        if (!api.sendReq(req)) {
            throw new RuntimeException("WeiXin refused the request");
        }
    }
}
