/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {
    private boolean loggedIn;

    public void login(IWxCallback callback) {
        loggedIn = true;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout(IWxCallback callback) {
        loggedIn = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
