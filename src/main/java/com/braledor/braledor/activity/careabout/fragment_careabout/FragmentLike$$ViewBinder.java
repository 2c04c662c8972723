/*
 * Binds a FragmentLike's views from its layout: bind finds the recycler view and comment text view
 * by id, stores them in the target's fields and forwards comment clicks to the target's onClick,
 * while unbind clears both fields.
 */
package com.braledor.braledor.activity.careabout.fragment_careabout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class FragmentLike$$ViewBinder<T extends com.braledor.braledor.activity.careabout.fragment_careabout.FragmentLike> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with an error naming this field if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onClick'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    // The debouncing listener drops rapid repeat clicks so onClick is not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.tvComment = null;
  }
}
