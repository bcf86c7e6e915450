/*
 * Converts dp to pixels with rounding: 3dp at density 1.5 gives 4.5, plus 0.5 makes 5px.
 */
package com.ixsarex.daidaixiong.menu.filter.util;

import android.content.Context;

public class UIUtil {
    /**
     * dp 转 px
     */
    public static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
