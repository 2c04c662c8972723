/*
 * Looks up each bound view of a SearchActivity by resource id, casts it into the matching field,
 * and routes clicks on the cancel/search label to the activity's onClick; unbind nulls the same
 * four fields so the activity keeps no views after teardown.
 */
package com.braledor.braledor.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_msg, "field 'etMsg'");
    target.etMsg = finder.castView(view, R.id.et_msg, "field 'etMsg'");
    // One lookup serves both the tvCancel field and the click handler, so the listener is attached
    // to this view right after the cast.
    view = finder.findRequiredView(source, R.id.tv_cancal, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancal, "field 'tvCancel'");
    // Rapid repeated taps are suppressed before onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_txt, "field 'tvTet'");
    target.tvTet = finder.castView(view, R.id.tv_txt, "field 'tvTet'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.etMsg = null;
    target.tvCancel = null;
    target.tvTet = null;
    target.mRecyclerView = null;
  }
}
