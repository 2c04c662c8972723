/*
 * ButterKnife binder for HorizontalScrollViewAdapter.ViewHolder. bind finds iv_pc, tv_title,
 * tv_price and tv_weight in the source view, fails on any that is missing, and assigns each to its
 * matching field. unbind nulls all four so the holder no longer references the views.
 */
package com.braledor.braledor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class HorizontalScrollViewAdapter$ViewHolder$$ViewBinder<T extends com.braledor.braledor.adapter.HorizontalScrollViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'");
    target.ivPc = finder.castView(view, R.id.iv_pc, "field 'ivPc'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_weight, "field 'tvWeight'");
    target.tvWeight = finder.castView(view, R.id.tv_weight, "field 'tvWeight'");
  }

  @Override public void unbind(T target) {
    target.ivPc = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvWeight = null;
  }
}
