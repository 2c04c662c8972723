/*
 * Copies the three views this screen needs out of its layout into the activity's fields, and
 * clears them again on teardown. bind looks each id up with findRequiredView, which throws instead
 * of returning null when the id is absent, then casts the view to the field's type. unbind sets
 * the same three fields back to null.
 */
package com.braledor.braledor.activity.me;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;
import com.braledor.braledor.view.TitleView;

public class TalkAboutActivity$$ViewBinder<T extends TalkAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in the activity's onDestroy, so the fields are null from then
    // on.
    target.title = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
