/*
 * Fades pages toward a minimum alpha as they move off centre and hides pages beyond one page
 * width.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class AlphaPageTransformer extends BGAPageTransformer {
    private float mMinAlpha = 0.4f;

    public AlphaPageTransformer() {

    }

    public AlphaPageTransformer(float minAlpha) {
        setMinAlpha(minAlpha);
    }

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setAlpha(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        // Alpha rises linearly from mMinAlpha at position -1 to 1 at 0; with the default 0.4,
        // position -0.5 gives 0.4 + 0.6 * 0.5 = 0.7.
        ViewHelper.setAlpha(view, mMinAlpha + (1 - mMinAlpha) * (1 + position));
    }

    @Override
    public void transformRight(View view, float position) {
        ViewHelper.setAlpha(view, mMinAlpha + (1 - mMinAlpha) * (1 - position));
    }

    /**
     * 设置最小透明度。0.0f ~ 1.0f
     */
    public void setMinAlpha(float minAlpha) {
        // Values outside 0 to 1 are ignored and the previous minimum stays.
        if (minAlpha >= 0.0f && minAlpha <= 1.0f) {
            mMinAlpha = minAlpha;
        }
    }
}
