/*
 * Shares a page to WeChat with the fixed share title and description from resources, defaulting
 * the link to txt_share_url when none is given. Each call hands off to ShareWeiXinNew, so a
 * failure surfaces as that class's RuntimeException. getInstance keeps one cached wrapper and
 * replaces it whenever a different activity is passed.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;

import com.ixsarex.daidaixiong.R;

/**
 * 微信分享应用本身（或给定链接），标题和描述取 txt_share_title / txt_share_desc。
 */
public class ShareWeiXin {
    private static ShareWeiXin instance;
    private Activity activity;

    private ShareWeiXin(Activity activity) {
        this.activity = activity;
    }

    public static ShareWeiXin getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareWeiXin(activity);
        }
        return instance;
    }

    public void shareFriend() {
        shareFriend(activity.getString(R.string.txt_share_url));
    }

    public void shareCircle() {
        shareCircle(activity.getString(R.string.txt_share_url));
    }

    public void shareFriend(String url) {
        ShareWeiXinNew.getInstance(activity).shareFriend(url, activity.getString(R.string.txt_share_title), activity.getString(R.string.txt_share_desc));
    }

    public void shareCircle(String url) {
        ShareWeiXinNew.getInstance(activity).shareCircle(url, activity.getString(R.string.txt_share_title), activity.getString(R.string.txt_share_desc));
    }
}
