/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written for this project:
 * a RecyclerView.Adapter that inflates one row layout per item and hands each row to convert(),
 * shows an empty view while the data is empty, and keeps a load-more footer row that asks its
 * RequestLoadMoreListener for the next page when it is bound (retry on tap after a failure).
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int ALPHAIN = 1;

    public static final int LOADING_VIEW = 0x222;
    public static final int EMPTY_VIEW = 0x555;

    private static final int STATUS_DEFAULT = 1, STATUS_LOADING = 2, STATUS_FAIL = 3, STATUS_END = 4;

    protected Context mContext;
    protected int mLayoutResId;
    protected List<T> mData;

    private FrameLayout mEmptyLayout;

    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable;
    private boolean mNextLoadEnable;
    private boolean mLoading;
    private int mLoadMoreStatus = STATUS_DEFAULT;
    private int mAutoLoadMoreSize = 1;

    private int mAnimationType;
    private int mLastAnimatedPosition = -1;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mNextLoadEnable = true;
            mLoadMoreEnable = true;
            mLoading = false;
            mLoadMoreStatus = STATUS_DEFAULT;
        }
        mLastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(int position, T data) {
        mData.add(position, data);
        if (mData.size() == 1) {
            notifyDataSetChanged(); // the empty view row gives way to the first item
        } else {
            notifyItemInserted(position);
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged(); // the empty view (if any) comes back
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, mData.size() - position);
        }
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams given = emptyView.getLayoutParams();
        mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                given != null ? given.width : ViewGroup.LayoutParams.MATCH_PARENT,
                given != null ? given.height : ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mNextLoadEnable = true;
        mLoadMoreEnable = true;
        mLoading = false;
    }

    /** The listener is asked for more once a row this close to the end is bound (1 = the footer). */
    public void setAutoLoadMoreSize(int autoLoadMoreSize) {
        if (autoLoadMoreSize > 1) {
            mAutoLoadMoreSize = autoLoadMoreSize;
        }
    }

    public void setEnableLoadMore(boolean enable) {
        int before = getLoadMoreViewCount();
        mLoadMoreEnable = enable;
        int after = getLoadMoreViewCount();
        if (before == 1 && after == 0) {
            notifyItemRemoved(mData.size());
        } else if (before == 0 && after == 1) {
            mLoadMoreStatus = STATUS_DEFAULT;
            notifyItemInserted(mData.size());
        }
    }

    public void loadMoreComplete() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = true;
        mLoadMoreStatus = STATUS_DEFAULT;
        notifyItemChanged(mData.size());
    }

    public void loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mNextLoadEnable = false;
        mLoadMoreStatus = STATUS_END;
        notifyItemChanged(mData.size());
    }

    public void loadMoreFail() {
        if (getLoadMoreViewCount() == 0) return;
        mLoading = false;
        mLoadMoreStatus = STATUS_FAIL;
        notifyItemChanged(mData.size());
    }

    public void openLoadAnimation() {
        openLoadAnimation(ALPHAIN);
    }

    public void openLoadAnimation(int animationType) {
        mAnimationType = animationType;
    }

    private int getLoadMoreViewCount() {
        return mRequestLoadMoreListener != null && mLoadMoreEnable && !mData.isEmpty() ? 1 : 0;
    }

    private boolean showsEmptyView() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // No header or footer rows exist here, unlike the library with its addHeaderView and
        // addFooterView, so a position indexes mData directly and the footer sits at mData.size().
        return showsEmptyView() ? 1 : mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) return EMPTY_VIEW;
        return position < mData.size() ? 0 : LOADING_VIEW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == EMPTY_VIEW) {
            view = mEmptyLayout;
        } else if (viewType == LOADING_VIEW) {
            view = createLoadMoreView(mContext);
        } else {
            view = LayoutInflater.from(mContext).inflate(mLayoutResId, parent, false);
        }
        // Always a plain BaseViewHolder is built. The library instead creates K's own class by
        // reflection, so K must be BaseViewHolder itself here.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW) return;
        if (type == LOADING_VIEW) {
            bindLoadMoreView(holder.itemView);
        } else {
            convert(holder, mData.get(position));
        }
        if (getLoadMoreViewCount() == 1 && position >= getItemCount() - mAutoLoadMoreSize
                && mNextLoadEnable && !mLoading && mLoadMoreStatus == STATUS_DEFAULT) {
            mLoading = true;
            mLoadMoreStatus = STATUS_LOADING;
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // posted: the listener usually changes the adapter, which must not happen mid-layout
                    if (mRequestLoadMoreListener != null) mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (mAnimationType == 0 || holder.getItemViewType() != 0 || position <= mLastAnimatedPosition) return;
        mLastAnimatedPosition = position;
        // Only a 300 ms fade is played, whatever non-zero mAnimationType is set; the library also
        // offers scale and slide-in animations for its other types.
        ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
    }

    private View createLoadMoreView(Context context) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        LinearLayout footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(pad, pad, pad, pad);
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footer.addView(progress);
        TextView text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setPadding(pad, 0, 0, 0);
        footer.addView(text);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == STATUS_FAIL) { // tap to retry: rebinding the footer asks again
                    mLoadMoreStatus = STATUS_DEFAULT;
                    notifyItemChanged(mData.size());
                }
            }
        });
        return footer;
    }

    /**
     * The footer is built in code with fixed texts, unlike the library, which takes it from a
     * LoadMoreView that setLoadMoreView can replace; this stub has no such setter.
     */
    private void bindLoadMoreView(View footer) {
        LinearLayout row = (LinearLayout) footer;
        boolean loading = mLoadMoreStatus == STATUS_LOADING || mLoadMoreStatus == STATUS_DEFAULT;
        row.getChildAt(0).setVisibility(loading ? View.VISIBLE : View.GONE);
        ((TextView) row.getChildAt(1)).setText(loading ? "正在加载..."
                : mLoadMoreStatus == STATUS_FAIL ? "加载失败，点击重试" : "没有更多数据了");
    }
}
