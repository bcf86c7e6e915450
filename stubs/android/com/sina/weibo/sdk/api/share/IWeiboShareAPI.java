// Stand-in for the Sina Weibo share SDK (v3 API): the share entry point of an app key.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean registerApp();

    /** True when a Weibo client is installed. */
    boolean isWeiboAppSupportAPI();

    /** Hands the request to the Weibo client's share screen; false without a client. */
    boolean sendRequest(Activity activity, BaseRequest request);
}
