/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim;

import android.content.Context;
import android.content.Intent;

import com.alibaba.mobileim.conversation.EServiceContact;
import com.alibaba.mobileim.conversation.IYWConversationService;

public class YWIMKit {
    private final String userId;
    private final Context context;
    private final IYWConversationService conversationService = new IYWConversationService();
    private final IYWLoginService loginService = new IYWLoginService();

    YWIMKit(String userId, Context context) {
        this.userId = userId;
        this.context = context;
    }

    public String getUserId() {
        return userId;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    /** Opens the stand-in chat screen for the contact. */
    public Intent getChattingActivityIntent(EServiceContact contact) {
        Intent intent = new Intent(context, ChattingActivity.class);
        intent.putExtra(ChattingActivity.EXTRA_CONTACT, contact.getId());
        intent.putExtra(ChattingActivity.EXTRA_USER, userId);
        return intent;
    }
}
