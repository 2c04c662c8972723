/*
 * Binds MoreIntegralActivity's list and title views from the layout, and clears them again on
 * unbind.
 */
package com.braledor.braledor.activity.greenproduct;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class MoreIntegralActivity$$ViewBinder<T extends com.braledor.braledor.activity.greenproduct.MoreIntegralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, so both views must exist in
    // activity_green_more.
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.title = null;
  }
}
