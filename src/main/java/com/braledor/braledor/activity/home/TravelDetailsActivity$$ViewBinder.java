/*
 * Binds the views of a TravelDetailsActivity layout to its fields and sends their clicks to its
 * onClick. bind looks up each required view by id in source through the finder, casts it into the
 * matching target field, and for six ids attaches a debouncing listener that forwards to
 * target.onClick. unbind later nulls the same fields. bind must run before the activity reads any
 * bound field, since until then they are all null.
 */
package com.braledor.braledor.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.braledor.braledor.view.TitleView;

/**
 * The type parameter lets the binder accept a TravelDetailsActivity or any subclass of it, so
 * target's fields and onClick can be reached without casts.
 */
public class TravelDetailsActivity$$ViewBinder<T extends TravelDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener must be attached right after its
        // own findRequiredView and before the next lookup replaces view.
        View view;
        // findRequiredView throws when source has no view with the id. The description string
        // names the field or method that needed it, which makes that failure readable.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'");
        target.tvLable = finder.castView(view, R.id.tv_lable, "field 'tvLable'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'");
        target.ivPc = finder.castView(view, R.id.iv_pc, "field 'ivPc'");
        view = finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.mWebView, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.tv_browseNum, "field 'tvBrowseNum'");
        target.tvBrowseNum = finder.castView(view, R.id.tv_browseNum, "field 'tvBrowseNum'");
        // tv_commentNum is both a bound field and a click target. The same view is therefore cast
        // into tvCommentNum and also given a listener, and its description names both uses.
        view = finder.findRequiredView(source, R.id.tv_commentNum, "field 'tvCommentNum' and method 'onClick'");
        target.tvCommentNum = finder.castView(view, R.id.tv_commentNum, "field 'tvCommentNum'");
        // A debouncing listener ignores further clicks that arrive in quick succession after one
        // has been handled, so a double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_comment, "field 'mLayComment'");
        target.mLayComment = finder.castView(view, R.id.ll_comment, "field 'mLayComment'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_space, "field 'tvSpace'");
        target.tvSpace = finder.castView(view, R.id.tv_space, "field 'tvSpace'");
        view = finder.findRequiredView(source, R.id.tv_traver_price, "field 'tvTraverPrice'");
        target.tvTraverPrice = finder.castView(view, R.id.tv_traver_price, "field 'tvTraverPrice'");
        view = finder.findRequiredView(source, R.id.tv_total_person, "field 'tvTotalPerson'");
        target.tvTotalPerson = finder.castView(view, R.id.tv_total_person, "field 'tvTotalPerson'");
        view = finder.findRequiredView(source, R.id.tv_travel_person, "field 'tvTravelPerson'");
        target.tvTravelPerson = finder.castView(view, R.id.tv_travel_person, "field 'tvTravelPerson'");
        view = finder.findRequiredView(source, R.id.bt_apply, "field 'btApply' and method 'onClick'");
        target.btApply = finder.castView(view, R.id.bt_apply, "field 'btApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back, collect, share and comment views have no field in the activity. They are
        // looked up only to hook their clicks, so unbind has nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_collection, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tvLable = null;
        target.tvName = null;
        target.ivPc = null;
        target.mWebView = null;
        target.tvBrowseNum = null;
        target.tvCommentNum = null;
        target.mLayComment = null;
        target.tvTime = null;
        target.tvSpace = null;
        target.tvTraverPrice = null;
        target.tvTotalPerson = null;
        target.tvTravelPerson = null;
        target.btApply = null;
    }
}
