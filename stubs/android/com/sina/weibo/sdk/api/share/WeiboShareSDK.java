// Stand-in for the Sina Weibo share SDK (v3 API): creates the share API; requests go to the Weibo
// client (package com.sina.weibo) as an Intent carrying the message's text, title and link.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WeiboShareSDK {
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String ACTION_SHARE = "com.sina.weibo.sdk.action.SHARE";

    public static IWeiboShareAPI createWeiboAPI(final Context context, final String appKey) {
        return new IWeiboShareAPI() {
            private boolean registered;

            @Override
            public boolean registerApp() {
                // Registering here only sets the flag that sendRequest checks, while the SDK's
                // registerApp also tells the installed Weibo client about the app key.
                registered = true;
                return true;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                try {
                    // Any installed package by that name counts here, whereas the SDK's check also
                    // requires the client to support its share API level.
                    return context.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean sendRequest(Activity activity, BaseRequest request) {
                if (!registered || !isWeiboAppSupportAPI()) {
                    return false;
                }
                Intent intent = new Intent(ACTION_SHARE).setPackage(WEIBO_PACKAGE)
                        .putExtra("appKey", appKey).putExtra("transaction", request.transaction);
                if (request instanceof SendMultiMessageToWeiboRequest) {
                    WeiboMultiMessage m = ((SendMultiMessageToWeiboRequest) request).multiMessage;
                    if (m.textObject != null) {
                        intent.putExtra("text", m.textObject.text);
                    }
                    if (m.mediaObject != null) {
                        intent.putExtra("title", m.mediaObject.title).putExtra("description", m.mediaObject.description)
                                .putExtra("url", m.mediaObject.actionUrl).putExtra("thumb", m.mediaObject.thumbData);
                    }
                    if (m.imageObject != null) {
                        intent.putExtra("image", m.imageObject.imageData);
                    }
                }
                activity.startActivity(intent);
                return true;
            }
        };
    }
}
