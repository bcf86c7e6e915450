/*
 * Null-safe checks: a string counts only if its trimmed text is non-empty and is not "null", and a
 * list counts only if it is non-null and non-empty.
 */
package com.ixsarex.daidaixiong.util;

import java.util.List;

/**
 * 校验工具
 */
public class ValidatorUtil {

    /**
     * null、空串和"null"都不算有效
     */
    public static boolean isValidString(String str) {
        // For example, "  null " is invalid.
        return str != null && str.trim().length() > 0 && !"null".equals(str.trim());
    }

    public static boolean isValidList(List<?> list) {
        return list != null && !list.isEmpty();
    }
}
