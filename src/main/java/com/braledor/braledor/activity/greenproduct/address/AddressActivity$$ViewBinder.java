/*
 * Binds the address screen's title view, list and add button from a view source onto the
 * activity's fields. Clicks on the button go to the activity's onClick through a debouncing
 * listener. unbind clears the same three fields so the activity stops holding the views.
 */
package com.braledor.braledor.activity.greenproduct.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braledor.braledor.R;

public class AddressActivity$$ViewBinder<T extends com.braledor.braledor.activity.greenproduct.address.AddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.bt_address, "field 'btAddress' and method 'onClick'");
    target.btAddress = finder.castView(view, R.id.bt_address, "field 'btAddress'");
    // The listener is set on the found view itself. DebouncingOnClickListener drops rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.mRecyclerView = null;
    target.btAddress = null;
  }
}
