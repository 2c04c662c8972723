package com.braledor.braledor.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PopWindApply$$ViewBinder<T extends PopWindApply> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
        target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
        view = (View) finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) finder.castView(view, R.id.tv_money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout' and method 'onClick'");
        target.llLayout = (LinearLayout) finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.mTagFlowLayoutForm, "field 'mTagFlowLayoutForm'");
        target.mTagFlowLayoutForm = (TagFlowLayout) finder.castView(view, R.id.mTagFlowLayoutForm, "field 'mTagFlowLayoutForm'");

        view = (View) finder.findRequiredView(source, R.id.mTagFlowLayoutNum, "field 'mTagFlowLayoutNum'");
        target.mTagFlowLayoutNum = (TagFlowLayout) finder.castView(view, R.id.mTagFlowLayoutNum, "field 'mTagFlowLayoutNum'");

        view = (View) finder.findRequiredView(source, R.id.bt_registration, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etName = null;
        target.etPhone = null;
        target.tvMoney = null;
        target.llLayout = null;
        target.mTagFlowLayoutForm = null;
        target.mTagFlowLayoutNum = null;
    }
}
