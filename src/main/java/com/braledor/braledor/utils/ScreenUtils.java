/*
 * Reads the status bar height from the platform's dimension resources.
 */
package com.braledor.braledor.utils;

import android.content.Context;

public class ScreenUtils {
    /**
     * Height of the status bar in pixels, 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which gives the 0 result.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
