/*
 * Makes the Back key close the activity only on a second press that follows the first quickly.
 */
package com.braledor.braledor.utils;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Back twice within two seconds closes the activity; the first press only shows a hint.
 */
public class DoubleBackExitHelper {
    private final Activity activity;
    /**
     * Starts at 0, so the first press is always far enough away from it to show the hint instead
     * of closing.
     */
    private long lastBackTime;

    public DoubleBackExitHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean handleBackPress(int keyCode, KeyEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastBackTime < 2000) {
            activity.finish();
        } else {
            lastBackTime = now;
            ToastUtils.showToast(activity, "再按一次退出程序");
        }
        // Returns true in both branches, so the caller can report the key as consumed.
        return true;
    }
}
