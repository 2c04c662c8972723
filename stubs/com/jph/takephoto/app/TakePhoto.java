/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written for this project: the library is not
 * served here. Only the members the app calls. Camera and gallery are the device's: a gallery
 * pick hands back the newest picture(s) in the device's Pictures folder, a capture fails with a
 * message. Compress and crop options are ignored (see TakePhotoImpl).
 */
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onPickMultiple(int limit);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        /**
         * Nothing in these stubs ever calls takeCancel, while the library calls it when the user
         * backs out of the camera, gallery or crop screen.
         */
        void takeCancel();
    }
}
