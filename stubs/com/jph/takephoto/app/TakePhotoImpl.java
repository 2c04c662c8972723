/*
 * Stand-in for TakePhoto 4.x (com.jph.takephoto), written for this project: the library is not
 * served here. What a pick does here:
 * - gallery (with or without crop, single or multiple): the newest pictures found under the
 *   device's Pictures folder (Environment.DIRECTORY_PICTURES, subfolders included), newest first,
 *   up to the limit asked, through takeSuccess; takeFail with a message when there is none.
 * - capture: no camera is reached by this stand-in, so it answers takeFail with a message.
 * Crop options are ignored (no cropping is done). Compression is not done either: once
 * onEnableCompress is called, each image's compress path is its original file.
 * Results are posted on the main looper, as the library answers from onActivityResult.
 */
package com.jph.takephoto.app;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class TakePhotoImpl implements TakePhoto {
    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;

    TakePhotoImpl(TakeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        // outPutUri and options are ignored, so nothing is written to outPutUri; the library saves
        // the cropped picture there.
        pick(1);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureFails();
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        captureFails();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    private void captureFails() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的相机，请从相册选择图片");
            }
        });
    }

    private void pick(final int limit) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<>();
                collectPictures(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
                if (files.isEmpty()) {
                    listener.takeFail(TResult.of(new ArrayList<TImage>()), "相册中没有图片");
                    return;
                }
                Collections.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File a, File b) {
                        long d = b.lastModified() - a.lastModified();
                        return d > 0 ? 1 : d < 0 ? -1 : 0;
                    }
                });
                ArrayList<TImage> images = new ArrayList<>();
                for (File file : files.subList(0, Math.min(Math.max(limit, 1), files.size()))) {
                    TImage image = TImage.of(file.getAbsolutePath());
                    if (compressConfig != null) {
                        image.setCompressPath(file.getAbsolutePath());
                    }
                    images.add(image);
                }
                listener.takeSuccess(TResult.of(images));
            }
        });
    }

    private static void collectPictures(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                collectPictures(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp")) {
                out.add(file);
            }
        }
    }
}
