/*
 * Builds a full-size ViewPager with a bottom bar that holds a single-line tip and a row of dots.
 * With two or more models, the pager adapter exposes ROUNDS copies of the list and maps each pager
 * position back with position % models.size(). setData starts the pager in the middle copy.
 * autoPlayTask moves one page every AUTO_PLAY_INTERVAL ms and reposts itself. Touch, window
 * visibility and detachment start and stop it through removeCallbacks and postDelayed. Selecting a
 * page updates the dots and the tip.
 */
package com.view.bagbanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.view.bagbanner.transformer.BGAPageTransformer;
import com.view.bagbanner.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Endless, auto-playing picture banner. setData gives the models (and optional tips); the Adapter
 * fills each page's ImageView from its model; taps go to the OnItemClickListener with the model's
 * index. Auto-play pauses while touched or hidden.
 */
public class BGABanner extends RelativeLayout {

    /**
     * Milliseconds between automatic page turns.
     */
    private static final int AUTO_PLAY_INTERVAL = 3000;
    /** Rounds of the models that the pager offers for endless scrolling (ViewPager walks every page up to the current one). */
    private static final int ROUNDS = 1000;
    /**
     * Milliseconds handed to BannerScroller for each page change.
     */
    private static final int SCROLL_DURATION = 800;

    private final ViewPager viewPager;
    private final LinearLayout indicators;
    private final TextView tipView;
    /**
     * Starts empty so that middle, getCount and showIndicator work before setData is called.
     */
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private OnItemClickListener onItemClickListener;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            // On the last pager position the task jumps without animation to the middle copy. That
            // copy shows model 0, the model that follows the last one, so the sequence looks
            // unbroken.
            if (next == viewPager.getAdapter().getCount()) {
                viewPager.setCurrentItem(middle(), false);
            } else {
                viewPager.setCurrentItem(next, true);
            }
            // The task reposts itself, and stopAutoPlay's removeCallbacks cancels the pending
            // post.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        try {
            // Replaces ViewPager's private mScroller by reflection so page changes, including
            // setCurrentItem animations, take SCROLL_DURATION. Any failure falls through to the
            // catch below.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new BannerScroller(context, SCROLL_DURATION));
        } catch (Exception e) {
            // the ViewPager keeps its own scroller and duration
        }
        viewPager.setPageTransformer(true, BGAPageTransformer.createTransformer(TransitionEffect.Default));

        // 6 dp in pixels; the bar gets twice that as horizontal padding.
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding * 2, padding, padding * 2, padding);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottom, bottomParams);
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setSingleLine(true);
        // Zero width with weight 1 lets the tip take all the room the dots leave.
        bottom.addView(tipView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        indicators = new LinearLayout(context);
        bottom.addView(indicators);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * @param models one model per page
     * @param tips   text shown under each page, or null
     */
    public void setData(List<? extends Object> models, List<String> tips) {
        stopAutoPlay();
        this.models = models;
        this.tips = tips;
        indicators.removeAllViews();
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        // The loop also requires more than one model, so a single model gets no dots.
        for (int i = 0; i < models.size() && models.size() > 1; i++) {
            ImageView dot = new ImageView(getContext());
            // margin is 3 dp, so each dot is a 9 dp square with 3 dp on each side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(margin * 3, margin * 3);
            params.setMargins(margin, 0, margin, 0);
            indicators.addView(dot, params);
        }
        // A new adapter on each call replaces every page built for the previous models.
        viewPager.setAdapter(new BannerPagerAdapter());
        int start = middle();
        // For example, 4 models give 4000 pages and a start at 2000; 2000 % 4 = 0 shows the first
        // model, with 2000 pages available each way.
        viewPager.setCurrentItem(start, false);
        // Sets the dots and tip for the start page directly rather than relying on the page-change
        // listener.
        showIndicator(start);
        startAutoPlay();
    }

    private int middle() {
        // With 0 or 1 models there are no copies, and the pager starts at 0.
        return models.size() > 1 ? ROUNDS / 2 * models.size() : 0;
    }

    private void showIndicator(int position) {
        // The guard prevents a modulo by zero when there are no models.
        if (models.isEmpty()) return;
        int index = position % models.size();
        for (int i = 0; i < indicators.getChildCount(); i++) {
            indicators.getChildAt(i).setBackgroundResource(i == index ? R.drawable.rounded_cell_red : R.drawable.rounded_cell_gray);
        }
        // A null tips list, or one shorter than the models, shows empty text for the missing
        // indexes.
        tipView.setText(tips != null && index < tips.size() ? tips.get(index) : "");
    }

    public void startAutoPlay() {
        // Removing first means repeated starts never queue two tasks, and each start restarts the
        // interval.
        removeCallbacks(autoPlayTask);
        // With fewer than two models nothing is scheduled.
        if (models.size() > 1) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Auto-play pauses while a finger is down and resumes on up or cancel.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event is still dispatched, so the pager receives swipes and pages receive clicks.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Auto-play stops whenever the window is not visible and restarts when it becomes visible
        // again.
        if (visibility == VISIBLE) startAutoPlay();
        else stopAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // No task stays queued once the view leaves the window.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One model gives a single page and no model gives none, so instantiateItem never runs
            // a modulo by zero.
            return models.size() > 1 ? ROUNDS * models.size() : models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own ImageView.
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the pager position back to a model index.
            final int index = position % models.size();
            ImageView itemView = new ImageView(getContext());
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener gets the model index 0..n-1, not the pager position.
                        onItemClickListener.onBannerItemClick(BGABanner.this, v, models.get(index), index);
                    }
                }
            });
            // Without an adapter, a page stays an empty ImageView.
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, itemView, models.get(index), index);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removed pages are dropped; instantiateItem always builds a new view.
            container.removeView((View) object);
        }
    }

    /**
     * M is the model type that fillBannerItem expects; the pager passes each model unchecked.
     */
    public interface Adapter<M> {
        void fillBannerItem(BGABanner banner, View itemView, M model, int position);
    }

    public interface OnItemClickListener {
        void onBannerItemClick(BGABanner banner, View itemView, Object model, int position);
    }
}
