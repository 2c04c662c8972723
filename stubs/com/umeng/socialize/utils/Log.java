/*
 * Stand-in for Umeng social 6.x's utils.Log (com.umeng.socialize), written for this project:
 * logs through android.util.Log.
 */
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
