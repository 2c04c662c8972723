/*
 * Stand-in for NineGridView 1.x (com.lzy.ninegrid), written for this project: one picture of a
 * NineGridView (thumbnail and full-size URL) plus the on-screen bounds of the view showing it,
 * handed to ImagePreviewActivity in its extras.
 */
package com.lzy.ninegrid;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    public String thumbnailUrl;
    public String bigImageUrl;
    public int imageViewHeight;
    public int imageViewWidth;
    /**
     * X and Y have no setters here, unlike the library's ImageInfo, which offers a getter and
     * setter for every field.
     */
    public int imageViewX;
    public int imageViewY;

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.imageViewWidth = imageViewWidth;
    }
}
