/*
 * Keeps one lazily created instance over the "appConfig" preferences file and uses it to count app
 * starts, so that isFirstStart can tell the very first launch from later ones.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braledor.braledor.base.BaseApplication;

public class AppConfig {
    private static AppConfig instance;
    private SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getSharedPreferences("appConfig", Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig(BaseApplication.getContext());
        }
        return instance;
    }


    /**
     * Each call adds one to the stored count before returning, so call it once per launch: stored
     * counts of 0 and then 1 give true and then false.
     */
    public boolean isFirstStart() {
        int count = preferences.getInt("startAppCount", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("startAppCount", count + 1);
        editor.commit();
        return count == 0;
    }
}
