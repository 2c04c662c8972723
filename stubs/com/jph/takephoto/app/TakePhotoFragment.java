/*
 * Stand-in for TakePhoto 4.x's TakePhotoFragment (com.jph.takephoto), written for this project:
 * the library is not served here. A support Fragment whose getTakePhoto() picks from the
 * device's Pictures folder (see TakePhotoImpl); subclasses override the take* callbacks.
 */
package com.jph.takephoto.app;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.jph.takephoto.model.TResult;

public class TakePhotoFragment extends Fragment implements TakePhoto.TakeResultListener {
    private static final String TAG = TakePhotoFragment.class.getName();
    private TakePhoto takePhoto;

    /**
     * Hands back a plain TakePhotoImpl with no permission checks, and no onActivityResult is
     * forwarded, unlike the library's fragment.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        Log.i(TAG, "takeSuccess：" + result.getImage().getCompressPath());
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail:" + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
