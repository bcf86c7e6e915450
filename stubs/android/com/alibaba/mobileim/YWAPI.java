/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.mobileim;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();
    private static Application application;

    public static void init(Application app, String appKey) {
        application = app;
    }

    /** One kit per IM user id, kept for the process. */
    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = KITS.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId, application);
            KITS.put(userId, kit);
        }
        return kit;
    }
}
