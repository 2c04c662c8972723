package com.braledor.braledor.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class PopWindBuy$$ViewBinder<T extends PopWindBuy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_pc, "");
        target.ivPc = (ImageView) finder.castView(view, R.id.iv_pc, "");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
        target.tvSpecifications = (TextView) finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
        view = (View) finder.findRequiredView(source, R.id.tv_text, "field 'tv_widget'");
        target.tv_widget = (TextView) finder.castView(view, R.id.tv_text, "field 'tv_widget'");
        view = (View) finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llLayout = (LinearLayout) finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        view = (View) finder.findRequiredView(source, R.id.edit_query, "field 'mQuantityView'");
        target.mQuantityView = (QuantityView) finder.castView(view, R.id.edit_query, "field 'mQuantityView'");
        view = (View) finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
        target.btBuy = (Button) finder.castView(view, R.id.bt_buy, "field 'btBuy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivPc = null;
        target.tvTitle = null;
        target.tvPrice = null;
        target.tvSpecifications = null;
        target.tv_widget = null;
        target.llLayout = null;
        target.mQuantityView = null;
        target.btBuy = null;
    }
}
