/*
 * ButterKnife binder for ApplyActivity: it looks up the title, recycler view and main content
 * views by id and casts each into the matching field. No click listeners are attached.
 */
package com.braledor.braledor.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class ApplyActivity$$ViewBinder<T extends ApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.main_content, "field 'mainContent'");
  }

  /**
   * Clears the three fields so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
    target.mainContent = null;
  }
}
