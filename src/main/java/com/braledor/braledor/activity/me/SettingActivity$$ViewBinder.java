/*
 * Connects SettingActivity's layout to its fields and handlers: bind finds each view by id in the
 * source, stores the push check box and the version label on the target, and attaches listeners
 * that send check changes to onChecked and row taps to onClick. unbind clears only the two stored
 * fields; the listeners stay on the views.
 */
package com.braledor.braledor.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // every id used here; the quoted text only names the member in that error.
    view = finder.findRequiredView(source, R.id.rb_push, "field 'rbPush' and method 'onChecked'");
    target.rbPush = finder.castView(view, R.id.rb_push, "field 'rbPush'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        // Only the new checked state is passed on; the button itself is dropped, so onChecked
        // cannot tell which box changed.
        @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
          target.onChecked(isChecked);
        }
      });
    target.tvVersionName = finder.castView(finder.findRequiredView(source, R.id.tv_versionName, "field 'tvVersionName'"), R.id.tv_versionName, "field 'tvVersionName'");
    // The five rows all call the single onClick, which tells them apart by view id; the debouncing
    // listener ignores a tap that comes right after one it has just accepted.
    view = finder.findRequiredView(source, R.id.ll_zhichi, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_help, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_call, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_exit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
  }

  /**
   * Leaves the click and check listeners in place, so a tap after unbind still reaches the target.
   */
  @Override public void unbind(T target) {
    target.rbPush = null;
    target.tvVersionName = null;
  }
}
