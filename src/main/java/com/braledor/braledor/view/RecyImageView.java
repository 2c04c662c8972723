/*
 * Plain ImageView subclass with only the inflation constructor. It adds no behaviour of its own,
 * so sizing and image loading are left entirely to its callers.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Picture view of the list rows and detail headers; sized by its callers.
 */
public class RecyImageView extends ImageView {

    public RecyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
