/*
 * Binds MainActivity's rgTabs field to the required rg_tabs view on bind and sets it back to null
 * on unbind.
 */
package com.braledor.braledor.activity;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.rgTabs = finder.castView(finder.findRequiredView(source, R.id.rg_tabs, "field 'rgTabs'"), R.id.rg_tabs, "field 'rgTabs'");
  }

  @Override public void unbind(T target) {
    target.rgTabs = null;
  }
}
