// Stand-in for the Sina Weibo share SDK (v3 API): the parts of one Weibo share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
    public ImageObject imageObject;
    public TextObject textObject;
}
