/*
 * Inflates a layout resource with no parent, so the root's XML layout parameters are not applied.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutInflaterUtils {

    public static View getView(Context context, int layoutId){
        return LayoutInflater.from(context).inflate(layoutId, null);
    }
}
