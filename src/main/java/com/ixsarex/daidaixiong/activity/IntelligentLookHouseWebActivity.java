/*
 * Maps the "categoryId" extra to a title and an address held at the same index in two parallel
 * arrays.
 */
package com.ixsarex.daidaixiong.activity;

import com.ixsarex.daidaixiong.common.Const;

/**
 * 智能找房的帮助页：按 categoryId 打开 1 找房提醒 … 6 缴税须知，7 房贷计算器
 */
public class IntelligentLookHouseWebActivity extends WebPageActivity {
    private static final String[] TITLES = {"找房提醒", "看房须知", "比房须知", "购房签约须知", "贷款办理须知", "缴税须知", "房贷计算器"};
    private static final String[] URLS = {Const.WEB_URL_ZHAOFANGTIXING, Const.WEB_URL_KANFANGXUZHI,
            Const.WEB_URL_BIFANGXUZHI, Const.WEB_URL_GOUFANGQIANYUEXUZHI, Const.WEB_URL_DAIKUANBANLIXUZHI,
            Const.WEB_URL_JIAOXUIXUZHI, Const.WEB_URL_FANGDAIJISUANQI};

    @Override
    protected String pageUrl() {
        // Valid ids run from 1 to 7, with 1 as the default; for example, categoryId 3 reads index
        // 2, giving 比房须知 and WEB_URL_BIFANGXUZHI.
        int categoryId = getIntent().getIntExtra("categoryId", 1);
        setTitleTxt(TITLES[categoryId - 1]);
        return URLS[categoryId - 1];
    }
}
