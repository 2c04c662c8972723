/*
 * Shows a three-page swipe guide with a row of dot indicators, and leaves for the main screen when
 * the user skips or taps the enter button. onCreate inflates the pages, builds one dot per page
 * and hands the pages to the cover-flow pager. The pager then reports selections and scrolls back
 * through the ItemListener methods. A selection recolours the dots and shows the enter button only
 * on the last page, and scrolling at the middle page fades the indicator row.
 */
package com.braledor.braledor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braledor.braledor.R;
import com.braledor.braledor.adapter.adapter.CoverFlowViewPager;
import com.braledor.braledor.adapter.adapter.ItemListener;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class Guide2Activity extends BaseActivity  implements ItemListener {

    @Bind(R.id.cover)
    CoverFlowViewPager mCover;
    @Bind(R.id.btn_guide_enter)
    ImageView mEnterBtn;
    @Bind(R.id.indicator_layout)
    LinearLayout mIndicatorLayout;

    /**
     * Pages shown in the pager; their count sets the number of indicator dots.
     */
    private List<View> mPages = new ArrayList<>();
    private TextView[] mIndicators;
    /**
     * mLastPosition and mLastOffset keep the previous scroll callback's values so the next
     * callback can tell which way the user is swiping.
     */
    private int mLastPosition;
    private float mLastOffset;
    private boolean mIsForward;



    public static void start(Context context) {
        Intent intent = new Intent(context, Guide2Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_2);
        ButterKnife.bind(this);

        mPages.addAll(createPages());
        // The array must be sized before initIndicators, which writes every slot, and before the
        // pager can report a selection that indexes it.
        mIndicators = new TextView[mPages.size()];
        initIndicators(mPages);
        mCover.setViewList(mPages);
        // Marks the first dot as current before any selection has been reported.
        mIndicators[0].setBackgroundResource(R.drawable.rounded_cell_red);
        mIndicators[0].setGravity(Gravity.CENTER);
        mCover.setOnPageSelectListener(this);


    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }
    private void initIndicators(List<View> viewList) {
        for (int i = 0; i < viewList.size(); i++) {
            mIndicators[i] = new TextView(this);
            mIndicators[i].setWidth(DimensionUtils.dpToPx(this, 12));
            mIndicators[i].setHeight(DimensionUtils.dpToPx(this, 12));
            mIndicators[i].setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DimensionUtils.dpToPx(this, 15), 0);
            mIndicators[i].setLayoutParams(params);
            mIndicators[i].setBackgroundResource(R.drawable.rounded_cell_gray);
            mIndicatorLayout.addView(mIndicators[i]);
        }
    }


    private List<View> createPages() {
        List<View> pages = new ArrayList<>();
        View page1 = ViewUtils.inflateView(this, R.layout.layout_gudie1);
        View page2 = ViewUtils.inflateView(this, R.layout.layout_gudie2);
        View page3 = ViewUtils.inflateView(this, R.layout.layout_gudie3);


        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        return pages;
    }

    @OnClick({R.id.tv_guide_skip, R.id.btn_guide_enter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_guide_skip:
            case R.id.btn_guide_enter:
                MainActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    public void onItemSelected(int position) {
        // The page count comes from a fresh createPages call, which inflates the three layouts
        // again; with three pages only position 2 shows the enter button.
        if (createPages().size() - 1 == position) {
            mEnterBtn.setVisibility(View.VISIBLE);
        } else {
            mEnterBtn.setVisibility(View.GONE);
        }

        for (int i = 0; i < mIndicators.length; i++) {
            mIndicators[i].setBackgroundResource(R.drawable.rounded_cell_gray);
        }
        // Every dot is reset to gray first so exactly one red dot remains; position must be below
        // the page count.
        mIndicators[position].setBackgroundResource(R.drawable.rounded_cell_red);

    }

    @Override
    public void onItemScrolled(int position, float offset, int offsetPixels) {
        // A rising offset on the same page, or a falling offset after the position moved up,
        // counts as forward; any other falling offset counts as backward, and all other cases keep
        // the previous direction.
        if ((offset > mLastOffset) && position == mLastPosition)
            mIsForward = true;
        else if ((offset < mLastOffset) && position > mLastPosition) {
            mIsForward = true;
        } else if ((offset < mLastOffset))
            mIsForward = false;
        mLastOffset = offset;
        mLastPosition = position;

        // Both directions set the same values at position 1: offset 0.25 gives the indicator row
        // alpha 0.75 and the enter button alpha 1.25.
        if (position == 1 && mIsForward) {
            mIndicatorLayout.setAlpha(1 - offset);
            mEnterBtn.setAlpha(1 + offset);
        } if (position == 1 && !mIsForward) {
            mIndicatorLayout.setAlpha(1 - offset);
            mEnterBtn.setAlpha(1 + offset);
        }



    }

    @Override
    public void onItemRemoved(int position) {

    }
}
