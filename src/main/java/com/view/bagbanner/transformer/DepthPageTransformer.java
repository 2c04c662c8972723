/*
 * Leaves the left page at full size and opacity. The right page's slide is cancelled by a
 * translation of −width × position, while it fades to 1 − position and scales from 0.75 up to 1.
 * Pages outside are made fully transparent. For example, position 0.4 gives alpha 0.6 and scale
 * 0.9.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * The leaving page slides away; the next one comes up from behind, growing and fading in.
 */
public class DepthPageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setAlpha(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        // All four properties are reset because the same view may have been transformed as the
        // right page earlier.
        ViewHelper.setAlpha(view, 1);
        ViewHelper.setTranslationX(view, 0);
        ViewHelper.setScaleX(view, 1);
        ViewHelper.setScaleY(view, 1);
    }

    @Override
    public void transformRight(View view, float position) {
        ViewHelper.setAlpha(view, 1 - position);
        // Translating against the pager's own offset keeps the incoming page in place behind the
        // leaving one.
        ViewHelper.setTranslationX(view, -view.getWidth() * position);
        ViewHelper.setScaleX(view, 0.75f + 0.25f * (1 - position));
        ViewHelper.setScaleY(view, 0.75f + 0.25f * (1 - position));
    }
}
