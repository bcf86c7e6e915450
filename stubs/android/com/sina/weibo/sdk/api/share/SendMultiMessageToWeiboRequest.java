// Stand-in for the Sina Weibo share SDK (v3 API): the request that shares a WeiboMultiMessage.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;
}
