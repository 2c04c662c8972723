/*
 * Wires Guide2Activity's annotated views to the views in its layout, each of which must exist, and
 * sends clicks on the enter button and the skip text to the activity's onClick. bind fills the
 * three view fields and unbind sets them back to null.
 */
package com.braledor.braledor.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class Guide2Activity$$ViewBinder<T extends Guide2Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mCover = finder.castView(finder.findRequiredView(source, R.id.cover, "field 'mCover'"), R.id.cover, "field 'mCover'");
    view = finder.findRequiredView(source, R.id.btn_guide_enter, "field 'mEnterBtn' and method 'onClick'");
    target.mEnterBtn = finder.castView(view, R.id.btn_guide_enter, "field 'mEnterBtn'");
    // Both clickable views use a debounced listener that forwards to the same onClick, which tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIndicatorLayout = finder.castView(finder.findRequiredView(source, R.id.indicator_layout, "field 'mIndicatorLayout'"), R.id.indicator_layout, "field 'mIndicatorLayout'");
    view = finder.findRequiredView(source, R.id.tv_guide_skip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCover = null;
    target.mEnterBtn = null;
    target.mIndicatorLayout = null;
  }
}
