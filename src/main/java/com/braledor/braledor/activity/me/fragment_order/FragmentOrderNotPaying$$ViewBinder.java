/*
 * Connects FragmentOrderNotPaying's RecyclerView field to the layout's recyclerView view on bind,
 * and sets that field back to null on unbind.
 */
package com.braledor.braledor.activity.me.fragment_order;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class FragmentOrderNotPaying$$ViewBinder<T extends FragmentOrderNotPaying> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if the layout has no view with this id, binding fails with the
    // quoted field name in the message.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
