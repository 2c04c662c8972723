/*
 * Binds the views of the farm detail layout into FarmDetailsActivity's fields and routes taps on
 * nine views to its single onClick, which tells them apart by view id. bind runs during
 * ButterKnife.bind in onCreate, and unbind clears the fields in onDestroy. Fourteen views are kept
 * in fields, and three of those also get a click listener. Six more views are looked up only to
 * attach a listener, so no field holds them. The order of the lookups carries no meaning, since
 * each step reads only its own id.
 */
package com.braledor.braledor.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.braledor.braledor.view.RecyImageView;
import com.braledor.braledor.view.TitleView;

public class FarmDetailsActivity$$ViewBinder<T extends FarmDetailsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView returns a plain View, and castView then checks it against the field's
        // type. A layout whose view at this id is of another class therefore fails here rather
        // than at first use.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.iv_pc, "field 'ivPc'");
        target.ivPc = (RecyImageView) finder.castView(view, R.id.iv_pc, "field 'ivPc'");
        view = (View) finder.findRequiredView(source, R.id.tv_lable, "field 'tvLable'");
        target.tvLable = (TextView) finder.castView(view, R.id.tv_lable, "field 'tvLable'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_browseNum, "field 'tvBrowseNum'");
        target.tvBrowseNum = (TextView) finder.castView(view, R.id.tv_browseNum, "field 'tvBrowseNum'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_peopleNum, "field 'tvPeopleNum'");
        target.tvPeopleNum = (TextView) finder.castView(view, R.id.tv_peopleNum, "field 'tvPeopleNum'");
        view = (View) finder.findRequiredView(source, R.id.mWebView, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.mWebView, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        // The line field is declared as a plain View, so this lookup needs no cast.
        target.line = view;
        // The description names both a field and a method because this one view is stored and also
        // given a listener.
        view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
        target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
        // Each listener is a DebouncingOnClickListener, which filters rapid repeated taps before
        // calling doClick. p0 is the tapped view, passed on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
        target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_commentNum, "field 'tvCommentNum' and method 'onClick'");
        target.tvCommentNum = (TextView) finder.castView(view, R.id.tv_commentNum, "field 'tvCommentNum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.ll_comment, "field 'mLayComment'");
        target.mLayComment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'mLayComment'");
        
        // From here on, views are found only to attach listeners and their references are not
        // kept, which is why unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_locationT, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.iv_collection, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
        view = (View) finder.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });

        view = (View) finder.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.ivPc = null;
        target.tvLable = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvBrowseNum = null;
        target.tvPrice = null;
        target.tvPeopleNum = null;
        target.mWebView = null;
        target.line = null;
        target.tvPhone = null;
        target.tvLocation = null;
        target.tvCommentNum = null;
        target.mLayComment = null;
    }

}
