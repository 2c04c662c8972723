/*
 * Binds goods entries into a two-column grid cell that shows the name, the price with a yen sign,
 * the weight in grams and a thumbnail. A colour given to the constructor overrides each item's own
 * colour for the price text, and the image is sized from the screen width before it loads.
 */
package com.braledor.braledor.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

public class GreenGridAdapter extends BaseQuickAdapter<GreenBean.ListBean.ListGreenBean,BaseViewHolder> {

    /**
     * Price text colour; when it is null, each item's getColor() value is used instead, and either
     * must be a form Color.parseColor accepts or it throws IllegalArgumentException.
     */
    private String color;
    public GreenGridAdapter(List<GreenBean.ListBean.ListGreenBean> data,String color) {
        super(R.layout.item_green_gridview_pic, data);
        this.color=color;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final GreenBean.ListBean.ListGreenBean item) {
        holder.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_price,"￥"+item.getGoods_price())
                .setTextColor(R.id.tv_price, color != null ? Color.parseColor(color) : Color.parseColor(item.getColor()))
                .setText(R.id.tv_weight,item.getWeight()+"g");

        final ImageView imgPc=holder.getView(R.id.iv_pc);
        LinearLayout.LayoutParams params  = (LinearLayout.LayoutParams) imgPc.getLayoutParams();
        // Half the screen width after 60dp of margins; on a 1080px screen at density 3 this is
        // (1080 - 180) / 2 = 450.
        params.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(imgPc.getContext(), 60)) / 2;
        // Integer division comes before the multiply, so a width of 450 gives 450 / 4 * 3 = 336,
        // not 337.5.
        params.height = params.width / 4 * 3;               //4:3
        ImageLoaderUtils.loadImage(
                imgPc.getContext(),
                imgPc,
                BaseUrl.BASE_IMAGE_URL + item.getThumb(),
                params.width,
                params.height,
                0,
                R.drawable.default_green_sm
        );


    }
}
