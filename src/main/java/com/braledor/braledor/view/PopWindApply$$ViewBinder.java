/*
 * Connects the views in PopWindApply's layout to its fields and sends clicks on two of them to its
 * onClick. bind looks up each required id under source, casts the view and assigns it to the
 * target, and attaches click listeners to ll_layout and bt_registration. unbind clears the view
 * fields.
 */
package com.braledor.braledor.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class PopWindApply$$ViewBinder<T extends PopWindApply> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an exception naming the quoted description if the layout has
        // no view with this id, so every id here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        // This description names both the field and the click method, because this view gets
        // stored and also gets a listener.
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout' and method 'onClick'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.mTagFlowLayoutForm, "field 'mTagFlowLayoutForm'");
        target.mTagFlowLayoutForm = finder.castView(view, R.id.mTagFlowLayoutForm, "field 'mTagFlowLayoutForm'");

        view = finder.findRequiredView(source, R.id.mTagFlowLayoutNum, "field 'mTagFlowLayoutNum'");
        target.mTagFlowLayoutNum = finder.castView(view, R.id.mTagFlowLayoutNum, "field 'mTagFlowLayoutNum'");

        // bt_registration is looked up only to attach the listener. It has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.bt_registration, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The listeners stay attached to the views
        // themselves.
        target.etName = null;
        target.etPhone = null;
        target.tvMoney = null;
        target.llLayout = null;
        target.mTagFlowLayoutForm = null;
        target.mTagFlowLayoutNum = null;
    }
}
