/*
 * Stand-in for Umeng social 6.x's UMShareAPI (com.umeng.socialize), written for this project:
 * sign-in through a social platform is a service that is not here. getPlatformInfo answers, on
 * the main looper, through the listener's onError that no account is available.
 * onActivityResult has nothing to hand on (no platform app is ever started).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    /** The listener's action code for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /**
     * The context is ignored here.
     */
    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The activity is ignored, and onComplete and onCancel are never called here.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE,
                        new IllegalStateException("No " + platform + " account is available: there is no sign-in service here"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
