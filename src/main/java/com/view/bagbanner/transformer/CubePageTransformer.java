/*
 * Rotates pages about their vertical axis by 90 × position degrees. The left page pivots on its
 * right edge and the right page on its left edge, both at mid-height, so the two meet at a shared
 * edge like cube faces. For example, position 0.5 gives 45°.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Pages turn like the faces of a cube about their inner edge.
 */
public class CubePageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        // Resetting rotation makes a page that left the view at an angle show flat again.
        ViewHelper.setRotationY(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setPivotX(view, view.getWidth());
        ViewHelper.setPivotY(view, view.getHeight() / 2f);
        ViewHelper.setRotationY(view, 90 * position);
    }

    @Override
    public void transformRight(View view, float position) {
        ViewHelper.setPivotX(view, 0);
        ViewHelper.setPivotY(view, view.getHeight() / 2f);
        ViewHelper.setRotationY(view, 90 * position);
    }
}
