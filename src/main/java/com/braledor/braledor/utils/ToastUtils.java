/*
 * Shows short toasts from the application context using the argument's toString; the overload that
 * takes a Context ignores that context and delegates.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.widget.Toast;

import com.braledor.braledor.base.BaseApplication;

public class ToastUtils {

    public static void showToast(Context context, Object text) {
        ToastUtils.showToast(text);
    }

    public static void showToast(Object text) {
        Toast.makeText(BaseApplication.getContext(), text.toString(), Toast.LENGTH_SHORT).show();
    }
}
