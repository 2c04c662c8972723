/*
 * Connects a CareAboutFragment to its inflated layout. bind looks up five views by id, casts each
 * one into the matching field, and gives tv_subway_hint a debounced click listener that passes the
 * clicked view to target.onClick. unbind later sets the same five fields back to null.
 * findRequiredView fails with the quoted description when an id is missing from the layout, so all
 * five ids must be present.
 */
package com.braledor.braledor.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class CareAboutFragment$$ViewBinder<T extends com.braledor.braledor.fragment.tab.CareAboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subway_hint, "field 'tvSubwayHint' and method 'onClick'");
    target.tvSubwayHint = finder.castView(view, R.id.tv_subway_hint, "field 'tvSubwayHint'");
    // DebouncingOnClickListener ignores a second tap until the first has been handled, so a fast
    // double tap opens the comment popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop its view references once ButterKnife.unbind runs
    // in onDestroyView.
    target.mSwipeRefreshLayout = null;
    target.tvTitle = null;
    target.tvSubwayHint = null;
    target.mRecyclerView = null;
    target.appBarLayout = null;
  }
}
