package com.braledor.braledor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DecodeFormat;
import com.braledor.braledor.widget.transform.CircleTransform;

public class ImageLoaderUtils {

    private static ImageView imageView;
    private final String tag = "ImageLoaderUtils";

    public static void loadImage(Context context, ImageView imageView, String url, float thumbnail, float width, float height, int defaultResId){
        com.bumptech.glide.l.c(context)
          .a(url)
          .f()
          .j(defaultResId)
          .d(defaultResId)
          .d()
          .a(imageView);
    }
    
    public static void loadImageWithPlaceholder(Context context, ImageView imageView,
                                                String url, Drawable placeholder) {
        com.bumptech.glide.l.c(context)
          .a(url)
          .d()
          .a(placeholder)
          .c(placeholder)
          .f()
          .a(imageView);
    }

    public static void clearImage(Context context, ImageView imageView) {
        com.bumptech.glide.l.c(context).c();
    }

    public static ImageView loadImageWithResource(Context context, ImageView imageView, String url, int defaultResId){
        com.bumptech.glide.l.c(context)
          .a(url)
          .d()
          .f()
          .d(defaultResId)
          .j(defaultResId)
          .a(imageView);
        // Returns the same ImageView reference it was given, so the caller can keep using it
        // inline.
        return imageView;
    }
    
    public ImageLoaderUtils() {
	}
            
    public static void loadImageWithSize(Context context, ImageView imageView,
                                         String url, int width, int height,
                                         int placeholderResourceId, int errorResourceId){
        com.bumptech.glide.l.c(context)
          .a(url)
          .d()
          .d(errorResourceId)
          .j(errorResourceId)
          .a(imageView);
    }

    public static void loadTransformedImage(Context context, ImageView imageView, String path,
                                            int placeholderResourceId,int errorResourceId){
        com.bumptech.glide.l.c(context)
          .a(path)
          .a(new com.bumptech.glide.load.f[]{new CircleTransform(context)})
          .b(1000)
          .a(imageView);
    }
    
    /**
     * As a non-static inner class it can only be created through an ImageLoaderUtils instance.
     */
    public class GlideConfiguration implements com.bumptech.glide.d.a_2 {
        public GlideConfiguration() {
        }

        @Override
        public void a(Context context, com.bumptech.glide.m builder) {
            // ARGB_8888 uses 4 bytes per pixel, so a 1000×1000 bitmap takes about 4 MB, twice what
            // RGB_565 needs.
            builder.a(DecodeFormat.PREFER_ARGB_8888);
        }

        @Override
        public void a(Context context, com.bumptech.glide.l glide) {
        }
    }
}
