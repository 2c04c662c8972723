/*
 * Wires PersonalInformationActivity's layout to its fields and click handler through ButterKnife's
 * Finder. bind looks up nine views by resource ID, casts each one to the field's type and stores
 * it on the target. It then attaches a debouncing click listener to eight clickable rows and the
 * save button, and all of them forward to the single target.onClick. unbind is meant to follow
 * bind and clears only the view fields, so the listeners stay on their views; the activity calls
 * ButterKnife.bind after setContentView and ButterKnife.unbind in onDestroy.
 */
package com.braledor.braledor.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.braledor.braledor.view.CircularImageView;
import com.braledor.braledor.view.TitleView;

/**
 * T lets one binder serve PersonalInformationActivity or a subclass, since it writes straight into
 * that class's fields, which have no private modifier.
 */
public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
    
    @Override
    public void bind(final ButterKnife.Finder finder, final  T target, Object source) {

        View view;
        // findRequiredView fails with a message naming the quoted field when the ID is absent from
        // the layout, and castView fails the same way when the view is not a TitleView, so a
        // layout change shows up here rather than as a null field later.
        view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleView) finder.castView(view, R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = (CircularImageView) finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
        target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
        view = (View) finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
        target.tvAge = (TextView) finder.castView(view, R.id.tv_age, "field 'tvAge'");
        view = (View) finder.findRequiredView(source, R.id.tv_zhiye, "field 'tvZhiye'");
        target.tvZhiye = (TextView) finder.castView(view, R.id.tv_zhiye, "field 'tvZhiye'");
        view = (View) finder.findRequiredView(source, R.id.tv_kouwei, "field 'tvKouwei'");
        target.tvKouwei = (TextView) finder.castView(view, R.id.tv_kouwei, "field 'tvKouwei'");
        view = (View) finder.findRequiredView(source, R.id.tv_xiaoqu, "field 'tvXiaoqu'");
        target.tvXiaoqu = (TextView) finder.castView(view, R.id.tv_xiaoqu, "field 'tvXiaoqu'");
        view = (View) finder.findRequiredView(source, R.id.tv_jieshao, "field 'tvJieshao'");
        target.tvJieshao = (TextView) finder.castView(view, R.id.tv_jieshao, "field 'tvJieshao'");
        // The click rows are looked up the same way, but their views are never stored on the
        // target; only their listeners refer back to it.
        view = (View) finder.findRequiredView(source, R.id.ll_head, "method 'onClick'");
        // Each listener ignores a rapid repeat click, and every one calls the same onClick, which
        // tells the rows apart by view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_nickname, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_sex, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_age, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_zheye, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_kouwei, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_xiaoqu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_jieshao, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The save button goes through the same onClick, where its ID starts the upload of the
        // edited profile.
        view = (View) finder.findRequiredView(source, R.id.iv_save, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    
    @Override
    public void unbind(T target) {

        // Only the nine view fields are cleared; the click listeners set in bind are left on their
        // views.
        target.title = null;
        target.ivPhoto = null;
        target.tvNickname = null;
        target.tvSex = null;
        target.tvAge = null;
        target.tvZhiye = null;
        target.tvKouwei = null;
        target.tvXiaoqu = null;
        target.tvJieshao = null;
    }

}
