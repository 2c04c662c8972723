/*
 * Supplies banner pages to a pager. Each page inflates item_banner_image, sizes its image to a
 * square of screen width, and loads the item's "img_url" into it. The page view itself is the key
 * returned by instantiateItem; isViewFromObject compares it by identity and destroyItem removes it
 * from the container.
 */
package com.braledor.braledor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ViewUtils;

import java.util.List;

public class BAGBannerAdapter extends PagerAdapter {

    private Context context;
    private List<ResultItem> items;

    public BAGBannerAdapter(Context context, List<ResultItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null)  container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return items.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = ViewUtils.inflateView(context,R.layout.item_banner_image);
        ViewHolder vh = new ViewHolder(view);
        ButterKnife.bind(this,view);
        ImageLoaderUtils.loadImage(context,vh.ivPc,items.get(position).getString("img_url"),BaseApplication.getScreenWidth(),BaseApplication.getScreenWidth(),0.0F,R.drawable.default_banner_big);
        // The page must be attached here, because the pager only keeps the returned key and does
        // not add the view itself.
        container.addView(view);
        return view ;
    }

    static class ViewHolder {
        @Bind(R.id.iv_pc)
        ImageView ivPc;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Width and height are both set to the screen width, giving a square image; the cast
            // requires the image's parent in the layout to be a LinearLayout.
            LinearLayout.LayoutParams linear= (LinearLayout.LayoutParams) ivPc.getLayoutParams();
            linear.width= BaseApplication.getScreenWidth();
            linear.height=linear.width;
        }
    }

}
