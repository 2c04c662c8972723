/*
 * ButterKnife binder for BAGBannerAdapter.ViewHolder. bind looks up iv_pc in the source view,
 * fails if it is absent, and stores it in ivPc; unbind clears the field.
 */
package com.braledor.braledor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class BAGBannerAdapter$ViewHolder$$ViewBinder<T extends com.braledor.braledor.adapter.BAGBannerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'");
    target.ivPc = finder.castView(view, R.id.iv_pc, "field 'ivPc'");
  }

  @Override public void unbind(T target) {
    target.ivPc = null;
  }
}
