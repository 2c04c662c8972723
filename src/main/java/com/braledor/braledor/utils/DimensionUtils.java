/*
 * Converts dp values to pixels using the display density.
 */
package com.braledor.braledor.utils;

import android.content.Context;

public class DimensionUtils {
    /**
     * dp to pixels, rounded.
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds the result: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
