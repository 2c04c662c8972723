/*
 * Application subclass that, once per process start, saves the application context and the screen
 * size in pixels in static fields and sets up the OkGo HTTP client with one timeout. The static
 * getters read these fields, and the size helpers derive from the screen width.
 */
package com.braledor.braledor.base;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.lzy.okgo.OkGo;

/**
 * The application: keeps the application context and the screen size for static use, and sets
 * up the HTTP client.
 */
public class BaseApplication extends Application {
    /**
     * Set in onCreate; until then the getters return null or 0.
     */
    private static Context context;
    private static int screenWidth;
    private static int screenHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        OkGo.init(this);
        // The same Constants.REQ_TIMEOUT is used for both the connect and the read timeout.
        OkGo.getInstance().setConnectTimeout(Constants.REQ_TIMEOUT).setReadTimeOut(Constants.REQ_TIMEOUT);
    }

    public static Context getContext() {
        return context;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    /**
     * Height of the home banner: half the screen width.
     */
    public static int getBannerSize() {
        // For a 1080 px wide screen this gives 540; integer division drops any remainder.
        return screenWidth / 2;
    }

    /**
     * Largest side, in pixels, of a picked or cropped photo: the screen width.
     */
    public static int getMaxPixel() {
        return screenWidth;
    }
}
