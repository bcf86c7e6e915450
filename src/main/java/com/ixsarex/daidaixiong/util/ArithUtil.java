/*
 * Divides two doubles through BigDecimal, rounding half up to ten decimal places.
 */
package com.ixsarex.daidaixiong.util;

import java.math.BigDecimal;

/**
 * 精确运算
 */
public class ArithUtil {
    private static final int DEF_DIV_SCALE = 10;

    public static double div(double v1, double v2) {
        // For example, div(1, 3) gives 0.3333333333, and a v2 of zero throws ArithmeticException.
        return new BigDecimal(Double.toString(v1))
                .divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
    }
}
