/*
 * RelativeLayout wrapping a ViewPager it creates itself. setViewList copies the caller's views and
 * installs a new PagerAdapter that shows them directly, with every page kept attached. The page
 * listener forwards scroll and selection events to whichever ItemListener is set at the time, so
 * the listener can be set before or after the views.
 */
package com.braledor.braledor.adapter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.braledor.braledor.utils.transformr.ViewPagerTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Cover-flow pager: the given page views, scaled by ViewPagerTransformer, with the page changes
 * reported to an ItemListener.
 */
public class CoverFlowViewPager extends RelativeLayout {

    private final ViewPager viewPager;
    /**
     * A private copy of the list given to setViewList; later changes to the caller's list do not
     * reach the pager.
     */
    private final List<View> views = new ArrayList<>();
    private ItemListener listener;

    public CoverFlowViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // false keeps the normal drawing order while ViewPagerTransformer changes each page as it
        // scrolls.
        viewPager.setPageTransformer(false, new ViewPagerTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Events before a listener is set are dropped; they are not saved for later.
                if (listener != null) listener.onItemScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) listener.onItemSelected(position);
            }

            // Scroll state changes are not passed on, and nothing here calls onItemRemoved.
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public void setViewList(List<View> viewList) {
        views.clear();
        views.addAll(viewList);
        // A limit equal to the page count keeps every page attached, so no view is removed while
        // the user scrolls.
        viewPager.setOffscreenPageLimit(views.size());
        // A new adapter on each call makes the pager rebuild its pages from the current list.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same View objects are added each time, so each must have no other parent
                // when the pager attaches it.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Replaces any earlier listener; null stops the forwarding.
     */
    public void setOnPageSelectListener(ItemListener listener) {
        this.listener = listener;
    }
}
