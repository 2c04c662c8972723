/*
 * Callback given a row's view, its data item and its position.
 */
package com.braledor.braledor.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, Object item, int pos);
}
