/*
 * Converts dp to whole pixels at the display density, rounding to nearest: 10 dp at density 2.75
 * gives 27.5 + 0.5, so 28.
 */
package com.welverex.sns.utils;

import android.content.Context;

public class DensityUtils {
    private static final DensityUtils INSTANCE = new DensityUtils();

    public static DensityUtils getInstance() {
        return INSTANCE;
    }

    public int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
