/*
 * Customizes the Alibaba mobile IM conversation list screen through two overridden hooks. It
 * supplies no custom title view and asks for the title view to be hidden.
 */
package com.ixsarex.daidaixiong.ali;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

public class ConversationListUICustomSample extends IMConversationListUI {
    private static final String TAG = "ConversationListUICustomSample";
    /**
     * Passes the pointcut straight to IMConversationListUI. This class keeps no state of its own.
     */
    public ConversationListUICustomSample(Pointcut pointcuts) {
        super(pointcuts);
    }

    @Override
    public View getCustomConversationListTitle(Fragment fragment, Context context, LayoutInflater inflater) {
        return null;
    }


    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

}
