/*
 * Base for ViewPager page transformers: transformPage sorts each call by the page's position
 * relative to the current page into outside, left or right, and subclasses supply the effect for
 * each range. createTransformer maps a TransitionEffect to a new instance of the matching
 * subclass.
 */
package com.view.bagbanner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class BGAPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        // Positions below -1 and above 1 are outside; -1 through 0 inclusive go left, so the
        // centred page at 0 counts as a left page; anything above 0 up to 1 goes right. For
        // example, -0.3 goes to transformLeft and 0.7 to transformRight.
        if (position < -1.0f) {
            transformOutside(view, position);
        } else if (position <= 0.0f) {
            transformLeft(view, position);
        } else if (position <= 1.0f) {
            transformRight(view, position);
        } else {
            transformOutside(view, position);
        }
    }

    public static BGAPageTransformer createTransformer(TransitionEffect transitionEffect) {
        switch (transitionEffect) {
            case Default:
                return new DefaultPageTransformer();
            case Alpha:
                return new AlphaPageTransformer();
            case Rotate:
                return new RotatePageTransformer();
            case Cube:
                return new CubePageTransformer();
            case Flip:
                return new FlipPageTransformer();
            case Accordion:
                return new AccordionPageTransformer();
            case ZoomFade:
                return new ZoomFadePageTransformer();
            case Fade:
                return new FadePageTransformer();
            case ZoomCenter:
                return new ZoomCenterPageTransformer();
            case ZoomStack:
                return new ZoomStackPageTransformer();
            case Stack:
                return new StackPageTransformer();
            case Depth:
                return new DepthPageTransformer();
            case Zoom:
                return new ZoomPageTransformer();
            // An effect with no case of its own gets the default transformer rather than null.
            default:
                return new DefaultPageTransformer();
        }
    }

    /**
     * 当前view在屏幕显示的左右滑动的临界点之外（position < -1 或 position > 1）
     */
    public abstract void transformOutside(View view, float position);

    /**
     * 当前view在屏幕显示的左半侧（-1 <= position <= 0）
     */
    public abstract void transformLeft(View view, float position);

    /**
     * 当前view在屏幕显示的右半侧（0 < position <= 1）
     */
    public abstract void transformRight(View view, float position);
}
