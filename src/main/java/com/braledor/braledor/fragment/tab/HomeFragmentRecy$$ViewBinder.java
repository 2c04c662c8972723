/*
 * Binds the home fragment's annotated fields to views in an inflated layout and wires the search
 * icon's tap to the fragment's onClick. Unbinding nulls those same fields again.
 */
package com.braledor.braledor.fragment.tab;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.view.bagbanner.BGABanner;
import com.braledor.braledor.R;

public class HomeFragmentRecy$$ViewBinder<T extends HomeFragmentRecy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each required view is found by id and then cast to
        // the field's type. The quoted description appears in the error if the id is absent or the
        // type does not match.
        View view;
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.bagBanner, "field 'mBagBanner'");
        target.mBagBanner = (BGABanner) finder.castView(view, R.id.bagBanner, "field 'mBagBanner'");
        view = (View) finder.findRequiredView(source, R.id.tv_subway_title, "field 'tvSubwayTitle'");
        target.tvSubwayTitle = (TextView) finder.castView(view, R.id.tv_subway_title, "field 'tvSubwayTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_subway_hint, "field 'tvSubwayHint'");
        target.tvSubwayHint = (TextView) finder.castView(view, R.id.tv_subway_hint, "field 'tvSubwayHint'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        // The search icon is looked up but not stored in a field, so only its listener refers to
        // the fragment. The debouncing listener drops taps that arrive in quick succession before
        // forwarding to onClick.
        view = (View) finder.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five stored fields are nulled here; the search icon's listener stays on the
        // view.
        target.mSwipeRefreshLayout = null;
        target.mBagBanner = null;
        target.tvSubwayTitle = null;
        target.tvSubwayHint = null;
        target.mRecyclerView = null;
    }
}
