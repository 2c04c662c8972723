/*
 * Sets alpha to 1 for pages in every position and changes nothing else. Pages therefore move only
 * by the ViewPager's own slide, and any alpha left on a page is cleared.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * The plain slide: every page shown as it is.
 */
public class DefaultPageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setAlpha(view, 1);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setAlpha(view, 1);
    }

    @Override
    public void transformRight(View view, float position) {
        ViewHelper.setAlpha(view, 1);
    }
}
