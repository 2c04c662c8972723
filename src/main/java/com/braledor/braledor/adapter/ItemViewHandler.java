/*
 * Callback receiving a row's view, its model object and its position.
 */
package com.braledor.braledor.adapter;

import android.view.View;

public interface ItemViewHandler {
    void handleView(View view, Object model, int position);
}
