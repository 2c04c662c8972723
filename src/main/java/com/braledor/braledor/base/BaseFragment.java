/*
 * Fragment base that splits onCreateView into createView, which subclasses must write, and an
 * optional init hook, on top of TakePhotoFragment.
 */
package com.braledor.braledor.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jph.takephoto.app.TakePhotoFragment;

/**
 * Base of the app's fragments: createView makes the view, then init fills it. Photo picking
 * (getTakePhoto, takeSuccess, takeFail) comes from TakePhotoFragment.
 */
public abstract class BaseFragment extends TakePhotoFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        // init runs before onCreateView returns, so getView() is still null inside it; init should
        // use fields saved by createView.
        init();
        return view;
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Empty by default, so subclasses override it only when they need to.
     */
    protected void init() {
    }
}
