/*
 * Links the fragment's mRecyclerView field to the view with id recyclerView in the bound layout.
 * On unbind it sets the field back to null so the fragment stops holding that view.
 */
package com.braledor.braledor.activity.me.fragment_collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.braledor.braledor.R;

public class FragmentProduct$$ViewBinder<T extends FragmentProduct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup, so binding fails with the field name in the message if the layout has
        // no recyclerView.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
