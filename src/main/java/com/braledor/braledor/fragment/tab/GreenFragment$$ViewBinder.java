/*
 * Binds GreenFragment's RecyclerView field and gives tv_subway_hint a debounced click that calls
 * target.onClick with no arguments. The hint view is not stored in a field, so unbind only needs
 * to clear mRecyclerView.
 */
package com.braledor.braledor.fragment.tab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class GreenFragment$$ViewBinder<T extends com.braledor.braledor.fragment.tab.GreenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The hint must exist in the layout, because findRequiredView fails on a missing id.
    view = finder.findRequiredView(source, R.id.tv_subway_hint, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
