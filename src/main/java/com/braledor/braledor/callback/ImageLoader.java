package com.braledor.braledor.callback;

import android.widget.ImageView;

public interface ImageLoader {
    /**
     * 图像加载
     * @param type 加载类型
     * @param source 加载图片得类型 地址或者id
     */
    void loadImageWithCache(String type,String source,String memoryCachePath);
    /**
     * Takes the same type and source as above, without a memory cache path.
     */
    void loadImage(String type, String source);
    void loadImageIntoView(String type,String source,ImageView imageView);
}
