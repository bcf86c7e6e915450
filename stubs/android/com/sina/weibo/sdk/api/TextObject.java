// Stand-in for the Sina Weibo share SDK (v3 API): the text of a Weibo share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
