/*
 * Binds LoginActivity's phone field, password field and password TextInputLayout, each looked up
 * by id as required and cast to its field's type. It also attaches a debouncing click listener to
 * four buttons: forget password, login, WEIXIN login and register. All four forward to the single
 * target.onClick, which tells them apart by view id.
 */
package com.braledor.braledor.activity.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
		target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
		view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
		target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
		view = finder.findRequiredView(source, R.id.til_pwd, "");
		target.tilPwd = finder.castView(view, R.id.til_pwd, "");
		view = finder.findRequiredView(source, R.id.forget_pwd, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.login, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.other_login_wechat, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.register, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only the three field references are cleared; the click listeners set in bind remain on their
	 * views.
	 */
	@Override public void unbind(T target) {
		target.etPhone = null;
		target.etPassword = null;
		target.tilPwd = null;
	}
}
