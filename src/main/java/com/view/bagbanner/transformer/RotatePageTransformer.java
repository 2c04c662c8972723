/*
 * Pages on either side are rotated by 15 times position degrees about the middle of their bottom
 * edge, and pages outside are reset to no rotation.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages turn about their bottom centre while they slide, 15 degrees at one page away.
 */
public class RotatePageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setRotation(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setPivotX(view, view.getWidth() / 2f);
        ViewHelper.setPivotY(view, view.getHeight());
        // At position -0.5 the page leans -7.5 degrees about the bottom-centre pivot set just
        // above.
        ViewHelper.setRotation(view, 15 * position);
    }

    @Override
    public void transformRight(View view, float position) {
        transformLeft(view, position);
    }
}
