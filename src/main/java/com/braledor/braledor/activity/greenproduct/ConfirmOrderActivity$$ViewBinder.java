/*
 * Binds the confirm-order layout's views into the activity's fields, and sends taps on the
 * address, note and confirm views to the activity's single onClick method. bind looks up each
 * required view by id and casts it to the field's type, passing a description that names the field
 * for the failure raised when a view is missing. unbind clears the same nine fields, so the views
 * are not held by the activity after it ends.
 */
package com.braledor.braledor.activity.greenproduct;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.braledor.braledor.view.TitleView;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivPc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'"), R.id.iv_pc, "field 'ivPc'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.tvSpecifications = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'"), R.id.tv_specifications, "field 'tvSpecifications'");
    // One local is reused for each view that takes both a field and a listener, so the cast field
    // and the click listener attach to the same view instance.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onClick'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The debouncing listener drops a tap that follows too closely on another, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_explain, "field 'tvExplain'"), R.id.tv_explain, "field 'tvExplain'");
    view = (View) finder.findRequiredView(source, R.id.tv_note, "field 'tvNote' and method 'onClick'");
    target.tvNote = (TextView) finder.castView(view, R.id.tv_note, "field 'tvNote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bt_confirmOrder, "field 'btConfirmOrder' and method 'onClick'");
    target.btConfirmOrder = (Button) finder.castView(view, R.id.bt_confirmOrder, "field 'btConfirmOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.ivPc = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvSpecifications = null;
    target.tvAddress = null;
    target.tvExplain = null;
    target.tvNote = null;
    target.btConfirmOrder = null;
  }
}
