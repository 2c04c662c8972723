/*
 * Binds InterestActivity's views at runtime. bind looks up the circle menu layout and head image
 * by id, fails if either is missing, and casts and stores each on the target. It also sends clicks
 * on the complete button to target.onClick; unbind clears the two view fields.
 */
package com.braledor.braledor.activity.login;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.braledor.braledor.view.CircleMenuLayout;

public class InterestActivity$$ViewBinder<T extends InterestActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.id_menulayout, "field 'mCircleMenuLayout'");
		target.mCircleMenuLayout = finder.castView(view, R.id.id_menulayout, "field 'mCircleMenuLayout'");
		view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
		view = finder.findRequiredView(source, R.id.complete, "method 'onClick'");
		// DebouncingOnClickListener ignores a second click that arrives before it re-enables
		// itself on the main thread, so a double tap submits once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	/**
	 * Only field references are cleared; the click listener set in bind stays on its view.
	 */
	@Override public void unbind(T target) {
		target.mCircleMenuLayout = null;
		target.ivHead = null;
	}
}
