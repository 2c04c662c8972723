/*
 * Connects InformationActivity's views to its fields: the head image, the name field, the password
 * input layout and the two sex options. Clicks on the head image, both sex options and bt_nextUp
 * are all routed to the activity's single onClick method. unbind clears the five fields again.
 */
package com.braledor.braledor.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onClick'");
    target.ivHeadPortrait = finder.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'");
    // The head image both fills a field and receives clicks, and repeated quick taps are collapsed
    // into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.til_pwd, "field 'tilPwd'");
    // tilPwd is bound as a field only; no listener is attached to it.
    target.tilPwd = finder.castView(view, R.id.til_pwd, "field 'tilPwd'");
    view = finder.findRequiredView(source, R.id.rb_nan, "field 'rbNan' and method 'onClick'");
    target.rbNan = finder.castView(view, R.id.rb_nan, "field 'rbNan'");
    // Both sex options send their clicks to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_nv, "field 'rbNv' and method 'onClick'");
    target.rbNv = finder.castView(view, R.id.rb_nv, "field 'rbNv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    // bt_nextUp gets a click listener but has no field, so unbind does not touch it.
    view = finder.findRequiredView(source, R.id.bt_nextUp, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivHeadPortrait = null;
    target.etName = null;
    target.tilPwd = null;
    target.rbNan = null;
    target.rbNv = null;
  }
}
