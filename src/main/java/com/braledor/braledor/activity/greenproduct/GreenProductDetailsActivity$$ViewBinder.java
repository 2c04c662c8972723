/*
 * Generated ButterKnife binder that wires the detail screen's layout into
 * GreenProductDetailsActivity. bind looks up each annotated view in the source by resource id,
 * casts it to its field's type and stores it on the target. Six views also get click listeners,
 * and every one of them calls the same target.onClick, which tells them apart by view id. unbind
 * clears only the field references, so it must run after bind. A view still used after unbind is
 * null.
 */
package com.braledor.braledor.activity.greenproduct;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

/**
 * The type bound T extends GreenProductDetailsActivity lets bind write the activity's
 * package-private view fields directly, with no reflection at run time.
 */
public class GreenProductDetailsActivity$$ViewBinder<T extends GreenProductDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called once by ButterKnife.bind(this) after setContentView. Each lookup is required, so a
   * layout missing any of these ids stops binding with an exception. The text argument only names
   * the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent, and castView fails if the view is not
    // the field's declared type. A layout change therefore shows up at bind time rather than as a
    // later NullPointerException.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'");
    target.tvLable = finder.castView(view, R.id.tv_lable, "field 'tvLable'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_pc, "");
    target.ivPc = finder.castView(view, R.id.iv_pc, "");
    view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.tv_browseNum, "field 'tvBrowseNum'");
    target.tvBrowseNum = finder.castView(view, R.id.tv_browseNum, "field 'tvBrowseNum'");
    view = finder.findRequiredView(source, R.id.tv_commentNum, "field 'tvCommentNum' and method 'onClick'");
    target.tvCommentNum = finder.castView(view, R.id.tv_commentNum, "field 'tvCommentNum'");
    // tv_commentNum is bound both as a field and as a click target. DebouncingOnClickListener
    // drops further clicks until the current one has been handled, so a double tap cannot open two
    // screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLayComment'");
    target.mLayComment = finder.castView(view, R.id.ll_comment, "field 'mLayComment'");
    view = finder.findRequiredView(source, R.id.space1, "field 'space1'");
    target.space1 = finder.castView(view, R.id.space1, "field 'space1'");
    view = finder.findRequiredView(source, R.id.space2, "field 'space2'");
    target.space2 = finder.castView(view, R.id.space2, "field 'space2'");
    view = finder.findRequiredView(source, R.id.space3, "field 'space3'");
    target.space3 = finder.castView(view, R.id.space3, "field 'space3'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_widget, "field 'tvWidget'");
    target.tvWidget = finder.castView(view, R.id.tv_widget, "field 'tvWidget'");
    view = finder.findRequiredView(source, R.id.tv_traver_price, "field 'tvTraverPrice'");
    target.tvTraverPrice = finder.castView(view, R.id.tv_traver_price, "field 'tvTraverPrice'");
    view = finder.findRequiredView(source, R.id.tv_travel_person, "field 'tvTravelPerson'");
    target.tvTravelPerson = finder.castView(view, R.id.tv_travel_person, "field 'tvTravelPerson'");
    view = finder.findRequiredView(source, R.id.tv_total_person, "field 'tvTotalPerson'");
    target.tvTotalPerson = finder.castView(view, R.id.tv_total_person, "field 'tvTotalPerson'");
    view = finder.findRequiredView(source, R.id.tv_farmName, "field 'tvFarmName'");
    target.tvFarmName = finder.castView(view, R.id.tv_farmName, "field 'tvFarmName'");
    // tv_join, tv_comment, bt_buy, iv_collection and iv_share have no fields. They are looked up
    // only to attach listeners that route into onClick, so they must still exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_join, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collection, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set so the views can be freed with the activity. The listeners set
   * in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvLable = null;
    target.tvName = null;
    target.ivPc = null;
    target.mWebView = null;
    target.tvBrowseNum = null;
    target.tvCommentNum = null;
    target.mLayComment = null;
    target.space1 = null;
    target.space2 = null;
    target.space3 = null;
    target.tvPrice = null;
    target.tvWidget = null;
    target.tvTraverPrice = null;
    target.tvTravelPerson = null;
    target.tvTotalPerson = null;
    target.tvFarmName = null;
  }
}
