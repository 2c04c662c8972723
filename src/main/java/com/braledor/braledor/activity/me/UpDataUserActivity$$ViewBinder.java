/*
 * Binds UpDataUserActivity's layout: bind looks up seven views by id, casts each to its field's
 * type and stores it on the target, then attaches a debounced click listener to the back icon that
 * forwards to onClick. unbind nulls those seven fields again, while the back icon keeps its
 * listener.
 */
package com.braledor.braledor.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class UpDataUserActivity$$ViewBinder<T extends UpDataUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if an id is missing, so both the rlIntroduce and the llIntroduce
    // panels and their views must be in the layout even though onCreate makes at most one of them
    // visible.
    target.tvText = finder.castView(finder.findRequiredView(source, R.id.tv_text, "field 'tvText'"), R.id.tv_text, "field 'tvText'");
    target.etText = finder.castView(finder.findRequiredView(source, R.id.et_text, "field 'etText'"), R.id.et_text, "field 'etText'");
    target.etIntroduce = finder.castView(finder.findRequiredView(source, R.id.et_introduce, "field 'etIntroduce'"), R.id.et_introduce, "field 'etIntroduce'");
    target.tvNumber = finder.castView(finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'"), R.id.tv_number, "field 'tvNumber'");
    target.tvNum = finder.castView(finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'"), R.id.tv_num, "field 'tvNum'");
    target.rlIntroduce = finder.castView(finder.findRequiredView(source, R.id.rl_introduce, "field 'rlIntroduce'"), R.id.rl_introduce, "field 'rlIntroduce'");
    target.llIntroduce = finder.castView(finder.findRequiredView(source, R.id.ll_introduce, "field 'llIntroduce'"), R.id.ll_introduce, "field 'llIntroduce'");
    // Only the back icon gets a listener; onClick still switches on the id, so another id added
    // here would need its own case there.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tvText = null;
    target.etText = null;
    target.etIntroduce = null;
    target.tvNumber = null;
    target.tvNum = null;
    target.rlIntroduce = null;
    target.llIntroduce = null;
  }
}
