/*
 * Wires a FragmentComment's views from a layout source. It looks up the root layout and the list
 * by id, casts them into the target's fields, and sends taps on the comment trigger to the
 * target's onClick. The trigger itself is not stored in a field. unbind clears only the two
 * fields, so the click listener stays on the view.
 */
package com.braledor.braledor.activity.careabout.fragment_careabout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class FragmentComment$$ViewBinder<T extends com.braledor.braledor.activity.careabout.fragment_careabout.FragmentComment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layRoot, "field 'layRoot'");
    target.layRoot = finder.castView(view, R.id.layRoot, "field 'layRoot'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    // Debouncing drops rapid repeat taps before doClick reaches the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layRoot = null;
    target.mRecyclerView = null;
  }
}
