/*
 * Shows one view per adapter position in a horizontal LinearLayout. The first setAdapter call
 * creates that layout and later calls rebuild it. Each item's click handler captures its position
 * and reads itemClickListener only when clicked, so a listener set after setAdapter still receives
 * clicks. setAdapter and scrolling both go through notifyCurrent. notifyCurrent tells the
 * CurrentImageChangeListener about a position only when it differs from the last one reported.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.braledor.braledor.adapter.HorizontalScrollViewAdapter;

/**
 * Horizontal row of the adapter's item views. Reports item clicks and, while scrolling, the first
 * visible item.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private LinearLayout container;
    /**
     * -1 matches no index, so the first notifyCurrent call after a reset always reports.
     */
    private int currentIndex = -1;
    private CurrentImageChangeListener currentListener;
    private OnItemClickListener itemClickListener;

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(HorizontalScrollViewAdapter adapter) {
        // The container is created once and reused, so repeated setAdapter calls never add a
        // second direct child to this HorizontalScrollView.
        if (container == null) {
            container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            addView(container);
        }
        container.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Passing a null convertView makes the adapter build a fresh view on every call; no
            // item view is recycled.
            View item = adapter.getView(i, null, container);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(v, position);
                }
            });
            container.addView(item);
        }
        // Resetting first means notifyCurrent(0) below reports position 0 even when 0 was already
        // current before the rebuild.
        currentIndex = -1;
        scrollTo(0, 0);
        // With an empty adapter nothing is reported, because index 0 is not below a child count of
        // 0.
        notifyCurrent(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            // The first child whose right edge lies past the scroll offset is the leftmost visible
            // one. For example, with 100 px items and l = 150, item 0 ends at 100 and item 1 at
            // 200, so 1 is reported.
            if (container.getChildAt(i).getRight() > l) {
                notifyCurrent(i);
                return;
            }
        }
    }

    private void notifyCurrent(int index) {
        // container is non-null here, because this is called only from setAdapter after it creates
        // the container, or from onScrollChanged after its null check.
        if (index != currentIndex && index < container.getChildCount()) {
            currentIndex = index;
            if (currentListener != null) currentListener.onCurrentImageChanged(index, container.getChildAt(index));
        }
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        currentListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface CurrentImageChangeListener {
        void onCurrentImageChanged(int position, View viewIndicator);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
