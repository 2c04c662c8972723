/*
 * Binds AddTheAddressActivity's form fields and wires its click and check listeners. The province,
 * city and area labels and the confirm button send their taps to target.onClick, through debounced
 * listeners that drop rapid repeat taps. The default checkbox passes only its new checked state to
 * target.OnCheckedChanged. unbind clears the seven field references, but the listeners set here
 * stay attached to the views.
 */
package com.braledor.braledor.activity.greenproduct.address;

import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class AddTheAddressActivity$$ViewBinder<T extends com.braledor.braledor.activity.greenproduct.address.AddTheAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    // This view is both stored as a field and given a click listener, as its description string
    // says. The same holds for tv_city and tv_area below.
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onClick'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    ((View) view).setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    ((View) view).setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    ((View) view).setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    // cb_default has no field, so it is looked up only to attach the listener. The CompoundButton
    // argument is dropped and only the boolean is forwarded.
    view = finder.findRequiredView(source, R.id.cb_default, "method 'OnCheckedChanged'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
        new android.widget.CompoundButton.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(android.widget.CompoundButton p0, boolean p1) {
            target.OnCheckedChanged(p1);
          }
        });
    // The confirm button is wired for clicks only and has no field, which is why unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bt_config, "method 'onClick'");
    ((View) view).setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(
            android.view.View p0
          ) {
            target.onClick(p0);
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvArea = null;
    target.etAddress = null;
  }
}
