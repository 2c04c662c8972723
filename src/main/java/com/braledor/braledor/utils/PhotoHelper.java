/*
 * Starts a photo pick through TakePhoto from one shared instance. Compression is set up on every
 * call before the pick starts, then the count chooses between the camera and the gallery. The
 * result arrives through TakePhoto's own callbacks, not through this class.
 */
package com.braledor.braledor.utils;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.braledor.braledor.base.BaseApplication;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;

import java.io.File;

/**
 * Picks photos through TakePhoto, compressed: a count of 0 takes one with the camera, any other
 * count picks up to that many from the gallery.
 */
public class PhotoHelper {
    private static PhotoHelper instance;

    public static PhotoHelper getInstance() {
        if (instance == null) {
            instance = new PhotoHelper();
        }
        return instance;
    }

    public void pickImage(View v, TakePhoto takePhoto, int count) {
        // The size cap is 2 * 1000 * 1024 = 2,048,000, and the pixel cap comes from
        // BaseApplication.getMaxPixel().
        takePhoto.onEnableCompress(new CompressConfig.Builder()
                .setMaxSize(2 * 1000 * 1024)
                .setMaxPixel(BaseApplication.getMaxPixel())
                .create(), false);
        if (count == 0) {
            // The file is named by the current milliseconds under temp on external storage, so
            // each capture gets a new file.
            File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
            // Creates the temp folder on first use, so the capture has a place to write.
            if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
            takePhoto.onPickFromCapture(Uri.fromFile(file));
        } else {
            takePhoto.onPickMultiple(count);
        }
    }
}
