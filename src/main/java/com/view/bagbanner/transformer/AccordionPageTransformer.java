/*
 * Changes only horizontal scale. Pages outside are reset to full width. The left page shrinks
 * toward its right edge by 1 + position, and the right page toward its left edge by 1 − position;
 * for example, position 0.3 on the right gives scale 0.7.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages fold in from their outer edge like an accordion.
 */
public class AccordionPageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setScaleX(view, 1);
    }

    @Override
    public void transformLeft(View view, float position) {
        // Pivoting on the right edge keeps the edge next to the following page fixed while this
        // page narrows.
        ViewHelper.setPivotX(view, view.getWidth());
        ViewHelper.setScaleX(view, 1 + position);
    }

    @Override
    public void transformRight(View view, float position) {
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setScaleX(view, 1 - position);
    }
}
