/*
 * Binds MoreEventActivity's title and list views by id into its fields and routes taps on the
 * share icon, through a debouncing listener, to the no-argument OnClick. unbind nulls the two
 * fields.
 */
package com.braledor.braledor.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class MoreEventActivity$$ViewBinder<T extends MoreEventActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    // The iv_share view is looked up only to attach the listener. No field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_share, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.OnClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
  }
}
