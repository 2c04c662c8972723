/*
 * Thin static wrappers over Glide's request builder. Each load starts from Glide.with(context),
 * loads a URL or path, applies some mix of center-crop, placeholder, error image, cross-fade or
 * circular transform, and targets the given view. clearImage cancels a view's request, and the
 * nested GlideModule asks Glide to decode bitmaps as 32-bit ARGB.
 */
package com.braledor.braledor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;
import com.braledor.braledor.widget.transform.CircleTransform;

public class ImageLoaderUtils {

    private static ImageView imageView;
    private final String tag = "ImageLoaderUtils";

    /**
     * The same resource is shown while loading and when the load fails; center-crop scales the
     * image to fill the view and trims the overflow.
     */
    public static void loadImage(Context context, ImageView imageView, String url, float thumbnail, float width, float height, int defaultResId){
        Glide.with(context)
          .load(url)
          .crossFade()
          .placeholder(defaultResId)
          .error(defaultResId)
          .centerCrop()
          .into(imageView);
    }
    
    public static void loadImageWithPlaceholder(Context context, ImageView imageView,
                                                String url, Drawable placeholder) {
        Glide.with(context)
          .load(url)
          .centerCrop()
          .placeholder(placeholder)
          .error(placeholder)
          .crossFade()
          .into(imageView);
    }

    /**
     * Cancels any pending load for the view and releases its resource, so a reused view does not
     * show an old image that arrives late.
     */
    public static void clearImage(Context context, ImageView imageView) {
        Glide.clear(imageView);
    }

    /**
     * Returns the same view it was given, so calls can be chained.
     */
    public static ImageView loadImageWithResource(Context context, ImageView imageView, String url, int defaultResId){
        Glide.with(context)
          .load(url)
          .centerCrop()
          .crossFade()
          .error(defaultResId)
          .placeholder(defaultResId)
          .into(imageView);
        return imageView;
    }
    
    public ImageLoaderUtils() {
	}
            
    /**
     * The error resource serves as both the loading image and the failure image.
     */
    public static void loadImageWithSize(Context context, ImageView imageView,
                                         String url, int width, int height,
                                         int placeholderResourceId, int errorResourceId){
        Glide.with(context)
          .load(url)
          .centerCrop()
          .error(errorResourceId)
          .placeholder(errorResourceId)
          .into(imageView);
    }

    /**
     * The bitmap is clipped to a circle and fades in over 1000 milliseconds; no placeholder or
     * error image is set.
     */
    public static void loadTransformedImage(Context context, ImageView imageView, String path,
                                            int placeholderResourceId,int errorResourceId){
        Glide.with(context)
          .load(path)
          .bitmapTransform(new CircleTransform(context))
          .crossFade(1000)
          .into(imageView);
    }
    
    /**
     * Glide calls applyOptions before it builds its instance; registerComponents adds nothing.
     */
    public class GlideConfiguration implements GlideModule {
        public GlideConfiguration() {
        }

        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
            // ARGB_8888 keeps alpha and full color at 4 bytes per pixel, instead of the 2 bytes of
            // Glide's default format.
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        }

        @Override
        public void registerComponents(Context context, Glide glide) {
        }
    }
}
