/* Stand-in for Alibaba's IM SDK (not served by any registry): called members only, no network. */
package com.alibaba.wxlib.util;

import android.app.Application;
import android.content.Context;

public class SysUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    /** The stand-in runs no separate IM service process. */
    public static boolean isTCMSServiceProcess(Context context) {
        return false;
    }

    public static boolean isMainProcess() {
        return application != null;
    }
}
