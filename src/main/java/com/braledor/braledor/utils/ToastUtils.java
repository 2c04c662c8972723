package com.braledor.braledor.utils;

import android.content.Context;
import android.widget.Toast;

import com.braledor.braledor.base.BaseApplication;

public class ToastUtils {

    /**
     * The context argument is ignored; the application context is always used.
     */
    public static void showToast(Context context, Object text) {
        ToastUtils.showToast(text);
    }

    public static void showToast(Object text) {
        Toast.makeText(BaseApplication.getContext(), String.valueOf(text), Toast.LENGTH_SHORT).show();
    }
}
