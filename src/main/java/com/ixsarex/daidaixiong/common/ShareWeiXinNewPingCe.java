/*
 * Shares the app link from txt_share_url to WeChat, using fixed title and description constants
 * instead of resource strings. Both methods delegate to ShareWeiXinNew, so its exceptions for a
 * missing or refusing WeChat pass straight to the caller. One wrapper is cached and replaced when
 * another activity is given.
 */
package com.ixsarex.daidaixiong.common;

import android.app.Activity;

import com.ixsarex.daidaixiong.R;

/**
 * 微信分享评测邀请（分享后增加一次评测机会），与新浪微博的评测分享同一文案。
 */
public class ShareWeiXinNewPingCe {
    private static final String TITLE = "房子值不值得买？快来测一测！| 限免1次";
    private static final String DESC = "根据袋袋熊独家房产评测机制，通过交通位置、房价水平、周边配套、楼盘户型、品牌资质、不利因素六个维度，为您精心测评的楼盘报告";
    private static ShareWeiXinNewPingCe instance;
    private Activity activity;

    private ShareWeiXinNewPingCe(Activity activity) {
        this.activity = activity;
    }

    public static ShareWeiXinNewPingCe getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new ShareWeiXinNewPingCe(activity);
        }
        return instance;
    }

    public void shareFriend() {
        ShareWeiXinNew.getInstance(activity).shareFriend(activity.getString(R.string.txt_share_url), TITLE, DESC);
    }

    public void shareCircle() {
        ShareWeiXinNew.getInstance(activity).shareCircle(activity.getString(R.string.txt_share_url), TITLE, DESC);
    }
}
