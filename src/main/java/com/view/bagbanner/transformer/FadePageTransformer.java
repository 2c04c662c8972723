/*
 * Pages beside the current one are shifted by minus width times position and faded with distance,
 * the same way on both sides, while pages outside get alpha 0.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages stay in place and cross-fade.
 */
public class FadePageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setAlpha(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setTranslationX(view, -view.getWidth() * position);
        // Position -0.25 on a 400 px page gives a 100 px shift to the right and alpha 0.75.
        ViewHelper.setAlpha(view, 1 - Math.abs(position));
    }

    @Override
    public void transformRight(View view, float position) {
        transformLeft(view, position);
    }
}
