/*
 * Keeps a lazily created single instance over the private "appConfig" preferences file and counts
 * app starts there.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.braledor.braledor.base.BaseApplication;

public class SaveUtils {

    private static SaveUtils mSaveUtils;
    private SharedPreferences mSharedPreferences;

    private SaveUtils(Context context) {
        this.mSharedPreferences = context.getSharedPreferences("appConfig", Context.MODE_PRIVATE);  //只能本应用取用数据
    }

    //    单例
    public static SaveUtils init() {
        if (mSaveUtils == null) {
            mSaveUtils = new SaveUtils(BaseApplication.getContext());
        }
        return mSaveUtils;
    }

    public boolean isStartAppFirst() {
        // Each call increments and commits the count, so only the first call on a fresh install
        // returns true. A second call in the same launch already returns false.
        int count = mSharedPreferences.getInt("startAppCount", 0);
        SharedPreferences.Editor et = mSharedPreferences.edit();
        et.putInt("startAppCount", count + 1);
        et.commit();
        return count == 0;
    }

}
