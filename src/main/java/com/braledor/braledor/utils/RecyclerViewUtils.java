/*
 * Inflates the empty-state and error-state layouts, using the RecyclerView's parent for layout
 * params but without attaching them; the caller decides where the returned view goes.
 */
package com.braledor.braledor.utils;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braledor.braledor.R;

public class RecyclerViewUtils {

    public static View createEmptyView(RecyclerView rv) {
        return LayoutInflater.from(rv.getContext())
                .inflate(R.layout.layout_emty,(ViewGroup) rv.getParent(), false);
    }

    public static View createErrorView(RecyclerView rv) {
        return LayoutInflater.from(rv.getContext())
                .inflate(R.layout.layout_error,(ViewGroup) rv.getParent(), false);
    }
}
