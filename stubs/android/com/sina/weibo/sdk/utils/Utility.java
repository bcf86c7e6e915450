// Stand-in for the Sina Weibo share SDK (v3 API): helpers.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    /** A fresh unique id for a share object. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
