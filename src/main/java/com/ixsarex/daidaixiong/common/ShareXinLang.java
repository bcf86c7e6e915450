/*
 * Thin Weibo wrapper: shareWB passes the given url, with the resource title and description, to
 * ShareXinLangNew. That class's exception for a missing client reaches the caller unchanged. The
 * cached wrapper is rebuilt whenever another activity is passed.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;

import com.ixsarex.daidaixiong.R;

/**
 * 新浪微博分享给定链接，标题和描述取 txt_share_title / txt_share_desc。
 */
public class ShareXinLang {
    private static ShareXinLang instance;
    private Activity activity;

    private ShareXinLang(Activity activity) {
        this.activity = activity;
    }

    public static ShareXinLang getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareXinLang(activity);
        }
        return instance;
    }

    public void shareWB(String url) {
        ShareXinLangNew.getInstance(activity).shareWB(url, activity.getString(R.string.txt_share_title), activity.getString(R.string.txt_share_desc));
    }
}
