/*
 * Shrinks and fades pages as they move off centre, shifting them sideways, and hides pages beyond
 * one page width.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class ZoomPageTransformer extends BGAPageTransformer {
    private float mMinScale = 0.85f;
    private float mMinAlpha = 0.65f;

    public ZoomPageTransformer() {

    }

    public ZoomPageTransformer(float minAlpha, float minScale) {
        setMinAlpha(minAlpha);
        setMinScale(minScale);
    }

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setAlpha(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        // Scale falls from 1 at position 0 and stops at mMinScale; with the defaults, position
        // -0.1 gives 0.9, and a 1000 by 500 view then gets horzMargin 50, vertMargin 25 and
        // translationX 50 - 12.5 = 37.5.
        float scaleFactor = Math.max(mMinScale, 1 + position);
        float vertMargin = view.getHeight() * (1 - scaleFactor) / 2;
        float horzMargin = view.getWidth() * (1 - scaleFactor) / 2;
        ViewHelper.setTranslationX(view, horzMargin - vertMargin / 2);
        ViewHelper.setScaleX(view, scaleFactor);
        ViewHelper.setScaleY(view, scaleFactor);
        // Alpha maps the scale range mMinScale to 1 onto mMinAlpha to 1: scale 0.9 gives (0.05 /
        // 0.15) * 0.35 + 0.65, about 0.77.
        ViewHelper.setAlpha(view, mMinAlpha + (((scaleFactor - mMinScale) / (1 - mMinScale)) * (1 - mMinAlpha)));
    }

    @Override
    public void transformRight(View view, float position) {
        float scaleFactor = Math.max(mMinScale, 1 - position);
        float vertMargin = view.getHeight() * (1 - scaleFactor) / 2;
        float horzMargin = view.getWidth() * (1 - scaleFactor) / 2;
        // Mirrors transformLeft with the margin terms negated, so the right page shifts the other
        // way.
        ViewHelper.setTranslationX(view, -horzMargin + vertMargin / 2);
        ViewHelper.setScaleX(view, scaleFactor);
        ViewHelper.setScaleY(view, scaleFactor);
        ViewHelper.setAlpha(view, mMinAlpha + (((scaleFactor - mMinScale) / (1 - mMinScale)) * (1 - mMinAlpha)));
    }

    /**
     * Both setters ignore values outside 0.6 to 1.0 and keep the previous value.
     */
    public void setMinAlpha(float minAlpha) {
        if (minAlpha >= 0.6f && minAlpha <= 1.0f) {
            mMinAlpha = minAlpha;
        }
    }

    public void setMinScale(float minScale) {
        if (minScale >= 0.6f && minScale <= 1.0f) {
            mMinScale = minScale;
        }
    }
}
