/*
 * Only pages on the right move: they are shifted by minus width times position, while left and
 * outside pages get translation 0. Position 0.5 on a 600 px page gives -300 px.
 */
package com.view.bagbanner.transformer;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * The leaving page slides away and uncovers the next one, which stays in place.
 */
public class StackPageTransformer extends BGAPageTransformer {

    @Override
    public void transformOutside(View view, float position) {
        ViewHelper.setTranslationX(view, 0);
    }

    @Override
    public void transformLeft(View view, float position) {
        ViewHelper.setTranslationX(view, 0);
    }

    @Override
    public void transformRight(View view, float position) {
        ViewHelper.setTranslationX(view, -view.getWidth() * position);
    }
}
