/*
 * Inflates a layout by id with no parent, so the layout params on the XML root element are not
 * applied.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewUtils {
    /**
     * 解析View
     */
    public static View inflateView(Context context, int viewId) {
        return LayoutInflater.from(context).inflate(viewId, null);
    }
}
