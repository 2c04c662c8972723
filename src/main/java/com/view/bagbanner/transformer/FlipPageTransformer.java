/*
 * Both sides shift the page by minus width times position and rotate it about Y by 180 times
 * position. Each side shows its page only until it passes half a turn, and pages outside get alpha
 * 0.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages flip about their vertical axis in place; a page is hidden once it is turned more than half.
 */
public class FlipPageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setAlpha(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setTranslationX(view, -view.getWidth() * position);
        ViewHelper.setRotationY(view, 180 * position);
        ViewHelper.setAlpha(view, position > -0.5f ? 1 : 0);
    }

    @Override
    public void transformRight(View view, float position) {
        transformLeft(view, position);
        // This overrides the alpha that transformLeft set: 0.3 stays visible (rotated 54 degrees),
        // while 0.6 is hidden.
        ViewHelper.setAlpha(view, position < 0.5f ? 1 : 0);
    }
}
