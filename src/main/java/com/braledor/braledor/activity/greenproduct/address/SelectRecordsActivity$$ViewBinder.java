/*
 * Binds the records screen's title view, heading text view and list from a view source onto the
 * matching activity fields; findRequiredView fails if any of them is absent. unbind clears all
 * three fields so the activity stops holding the views.
 */
package com.braledor.braledor.activity.greenproduct.address;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class SelectRecordsActivity$$ViewBinder<T extends com.braledor.braledor.activity.greenproduct.address.SelectRecordsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tv_title = null;
    target.mRecyclerView = null;
  }
}
