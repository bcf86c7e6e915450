/*
 * Null-safe emptiness check in which a null list counts as empty.
 */
package com.ixsarex.daidaixiong.menu.filter.util;

import java.util.List;

public class CommonUtil {
    public static boolean isEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
