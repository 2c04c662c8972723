/*
 * Connects the views in PopWindBuy's layout to its eight fields and sends clicks on the buy button
 * to its onClick. bind looks up, casts and assigns each required view, then attaches a click
 * listener to bt_buy. unbind clears all eight fields.
 */
package com.braledor.braledor.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class PopWindBuy$$ViewBinder<T extends PopWindBuy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_pc, "");
        target.ivPc = finder.castView(view, R.id.iv_pc, "");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.tv_specifications, "field 'tvSpecifications'");
        target.tvSpecifications = finder.castView(view, R.id.tv_specifications, "field 'tvSpecifications'");
        // The id tv_text is stored in the field tv_widget. The description names the field so that
        // a failed lookup reports it.
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_widget'");
        target.tv_widget = finder.castView(view, R.id.tv_text, "field 'tv_widget'");
        view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
        target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
        // The view with id edit_query is cast to QuantityView, so the layout must declare that
        // type there.
        view = finder.findRequiredView(source, R.id.edit_query, "field 'mQuantityView'");
        target.mQuantityView = finder.castView(view, R.id.edit_query, "field 'mQuantityView'");
        // bt_buy is both stored as btBuy and given the click listener, which the description
        // states.
        view = finder.findRequiredView(source, R.id.bt_buy, "field 'btBuy' and method 'onClick'");
        target.btBuy = finder.castView(view, R.id.bt_buy, "field 'btBuy'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, which stops a double tap from submitting two orders.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared. The listener on bt_buy stays on the view.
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
