/*
 * Connects ForGetPwdActivity's views to its fields and click handling. bind finds each required
 * view by id and casts it into the matching field. Clicks on tv_sendCode and confirm both go to
 * the activity's single onClick method. unbind clears the fields again.
 */
package com.braledor.braledor.activity.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class ForGetPwdActivity$$ViewBinder<T extends ForGetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onClick'");
    target.tvSendCode = finder.castView(view, R.id.tv_sendCode, "field 'tvSendCode'");
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps on the
    // send-code view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // confirm is looked up only so the listener can be attached to it. No field holds it, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etPhone = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.etPassword = null;
  }
}
