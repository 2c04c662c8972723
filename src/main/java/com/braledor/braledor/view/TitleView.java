/*
 * Inflates layout_title_view into itself and configures it from the TitleView styleable
 * attributes. Those attributes set the title text, whether iv_collection shows, and an optional
 * image that makes iv_share visible. The back button finishes the host only when the context is an
 * Activity. setTitle and setRightCollectionImg change the title or reveal the collection icon
 * later.
 */
package com.braledor.braledor.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.braledor.R;

/**
 * Title bar of the activities: iv_back (finishes the activity unless the activity binds its own
 * click), the title text, and two optional right images: iv_collection (shown by
 * app:showCollection or by setRightCollectionImg) and iv_share (shown when app:rightImg is set).
 */
public class TitleView extends RelativeLayout {

    private TextView tvTitle;
    private ImageView ivCollection;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the layout's views children of this RelativeLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, true);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        ivCollection = (ImageView) findViewById(R.id.iv_collection);
        ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        tvTitle.setText(a.getString(R.styleable.TitleView_titleText));
        // iv_collection stays hidden unless showCollection is true.
        ivCollection.setVisibility(a.getBoolean(R.styleable.TitleView_showCollection, false) ? VISIBLE : GONE);
        // A resource id of 0 means the attribute is absent, and iv_share then keeps whatever
        // visibility the layout gives it.
        int rightImg = a.getResourceId(R.styleable.TitleView_rightImg, 0);
        if (rightImg != 0) {
            ivShare.setImageResource(rightImg);
            ivShare.setVisibility(VISIBLE);
        }
        // The TypedArray is recycled only after all attributes have been read.
        a.recycle();
        // A background given in XML is kept; only a missing one falls back to colorPrimary.
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With any non-Activity context the back button does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRightCollectionImg(int resId) {
        ivCollection.setImageResource(resId);
        ivCollection.setVisibility(VISIBLE);
    }
}
