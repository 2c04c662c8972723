/*
 * Pages on either side are scaled about their centre to 1 minus their distance from position 0,
 * with translation left untouched, and pages outside are reset to full scale.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages slide and shrink towards their centre.
 */
public class ZoomCenterPageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setPivotX(view, view.getWidth() / 2f);
        ViewHelper.setPivotY(view, view.getHeight() / 2f);
        // Position -0.4 gives scale 0.6 on both axes, and at -1 or 1 the page is scaled to
        // nothing.
        ViewHelper.setScaleX(view, 1 - Math.abs(position));
        ViewHelper.setScaleY(view, 1 - Math.abs(position));
    }

    @Override
    public void transformRight(View view, float position) {
        transformLeft(view, position);
    }
}
