/*
 * Stand-in for Umeng social 6.x's UMImage (com.umeng.socialize), written for this project: the
 * picture given to a share, by URL or drawable resource. Nothing is loaded, and a thumbnail is
 * not kept.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public void setThumb(UMImage thumb) {
    }

    /** The image's URL, or null for a resource image. */
    public String toUrl() {
        return url;
    }
}
