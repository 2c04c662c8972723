package com.braledor.braledor.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabLayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.vp_order, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_order, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
