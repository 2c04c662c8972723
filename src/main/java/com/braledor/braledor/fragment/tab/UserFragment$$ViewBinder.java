/*
 * Binds the user tab's annotated fields to views in its layout and routes taps on the avatar, edit
 * icon and login icon to the fragment's single onClick. Unbinding nulls the seven fields again.
 */
package com.braledor.braledor.fragment.tab;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.braledor.braledor.view.CircularImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with the quoted description when the id is missing from the
        // layout or the view cannot be cast to the field type.
        View view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The avatar is both stored and clickable, so its description names both uses.
        view = (View) finder.findRequiredView(source, R.id.cv_img, "field 'cvImg' and method 'onClick'");
        target.cvImg = (CircularImageView) finder.castView(view, R.id.cv_img, "field 'cvImg'");
        // The debouncing listener drops taps that follow too soon after the previous one. All
        // three listeners call the same target.onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
        target.ivSex = (ImageView) finder.castView(view, R.id.iv_sex, "field 'ivSex'");
        view = (View) finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
        target.ivEdit = (ImageView) finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
        target.tvIntroduce = (TextView) finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
        view = (View) finder.findRequiredView(source, R.id.iv_login, "field 'ivLogin' and method 'onClick'");
        target.ivLogin = (ImageView) finder.castView(view, R.id.iv_login, "field 'ivLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on their
        // views.
        target.tvTitle = null;
        target.cvImg = null;
        target.ivSex = null;
        target.ivEdit = null;
        target.tvIntroduce = null;
        target.ivLogin = null;
        target.mRecyclerView = null;
    }
}
