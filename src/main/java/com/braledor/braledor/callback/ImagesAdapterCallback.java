/*
 * Declares callbacks for item clicks, with or without a type argument, and for opening image
 * details.
 */
package com.braledor.braledor.callback;

import android.widget.ImageView;

public interface ImagesAdapterCallback {
    void onViewClick(String theme_id,String id);
    void onViewClick(String theme_id,String id,String type);
    void enterImageDetails(String path, String bg_color, ImageView ivPc);

}
