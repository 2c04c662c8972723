package com.braledor.braledor.adapter;

import android.view.View;

public interface ItemBindListener {
    /**
     * Receives the row view, its data object and its position.
     */
    void onItemBind(View view, Object item, int pos);
}
