/*
 * Measures like a normal ViewPager first. If the parent has not fixed the height exactly, it then
 * measures every attached page at the pager's inner width with unbounded height. Finally it
 * measures itself again at the tallest page's height plus vertical padding.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager that takes the height of its tallest page, so that it can wrap its content inside a
 * list row.
 */
public class OnMeasureViewPager extends ViewPager {

    public OnMeasureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass adds the pages; the second takes the tallest page's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A height fixed exactly by the parent is kept as given.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        // Each page is measured at exactly the pager's width minus its horizontal padding.
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each page report its full natural height; only pages currently
            // attached as children are counted.
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The final EXACTLY spec makes the pager settle at the tallest page's height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
    }
}
