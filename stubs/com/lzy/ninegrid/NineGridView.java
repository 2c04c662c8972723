/*
 * Stand-in for NineGridView 1.x (com.lzy.ninegrid), written for this project: a ViewGroup that
 * shows up to nine pictures of its adapter as ImageViews in a grid (one picture alone keeps its
 * width/height ratio), loads their thumbnails with Glide and passes taps to the adapter.
 * With no pictures it is GONE.
 */
package com.lzy.ninegrid;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class NineGridView extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private final int gridSpacing;
    private final int singleImageSize;
    private float singleImageRatio = 1f;
    private int columnCount = 1;
    private int gridWidth;
    private int gridHeight;

    /**
     * Spacing of 3dp, single-image size of 250dp and nine pictures at most are fixed here, while
     * the library reads them from its XML attributes.
     */
    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        gridSpacing = (int) (3 * density);
        singleImageSize = (int) (250 * density);
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        List<ImageInfo> imageInfo = adapter.getImageInfo();
        if (imageInfo == null || imageInfo.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(imageInfo.size(), MAX_SIZE);
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView imageView;
            if (i < getChildCount()) {
                imageView = (ImageView) getChildAt(i);
            } else {
                imageView = adapter.generateImageView(getContext());
                addView(imageView);
            }
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageItemClick(getContext(), NineGridView.this, index, adapter.getImageInfo());
                }
            });
            // Glide is called directly here, whereas the library loads through the image loader
            // given to NineGridView.setImageLoader, which this stub lacks.
            Glide.with(getContext()).load(imageInfo.get(i).thumbnailUrl)
                    .placeholder(new ColorDrawable(0xFFE0E0E0)).centerCrop().into(imageView);
        }
        requestLayout();
    }

    /** width / height of the picture when there is only one. */
    public void setSingleImageRatio(float singleImageRatio) {
        this.singleImageRatio = singleImageRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int inner = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int rowCount = 0;
        if (count == 1) {
            float ratio = singleImageRatio > 0 && !Float.isInfinite(singleImageRatio) ? singleImageRatio : 1f;
            int box = Math.min(singleImageSize, inner);
            gridWidth = ratio >= 1 ? box : (int) (box * ratio);
            gridHeight = ratio >= 1 ? (int) (box / ratio) : box;
            columnCount = 1;
            rowCount = 1;
        } else if (count > 1) {
            gridWidth = gridHeight = (inner - 2 * gridSpacing) / 3;
            columnCount = count == 2 || count == 4 ? 2 : 3;
            rowCount = (count + columnCount - 1) / columnCount;
        }
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(gridWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(gridHeight, MeasureSpec.EXACTLY));
        }
        int height = rowCount == 0 ? 0 : rowCount * gridHeight + (rowCount - 1) * gridSpacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % columnCount) * (gridWidth + gridSpacing);
            int top = getPaddingTop() + (i / columnCount) * (gridHeight + gridSpacing);
            getChildAt(i).layout(left, top, left + gridWidth, top + gridHeight);
        }
    }
}
