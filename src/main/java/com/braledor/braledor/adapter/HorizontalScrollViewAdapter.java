/*
 * Builds item views for a row of GreenBean goods in the manner of a list adapter. getView inflates
 * item_green_pic, or reuses a recycled view whose ViewHolder is kept in its tag, then fills in
 * name, price, weight and thumbnail. Image size comes from itemWidth, computed once in the
 * constructor as half the screen width left after 60dp, with the height three quarters of that.
 */
package com.braledor.braledor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ViewUtils;

import java.util.List;

public class HorizontalScrollViewAdapter {
    private Context context;
    private List<GreenBean.ListBean.ListGreenBean> goods;
    private int itemWidth;
    /**
     * Passed to Color.parseColor on every bind, so it must be a color string that method accepts,
     * such as "#RRGGBB", or getView throws.
     */
    private String color;
    public HorizontalScrollViewAdapter(Context context, List<GreenBean.ListBean.ListGreenBean> goods,String color) {
        this.context = context;
        this.goods = goods;
        this.color=color;
        itemWidth= (BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(this.context,60.0F))/2;
    }

    public int getCount() {
        return goods.size();
    }

    public Object getItem(int position) {
        return goods.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reusing convertView skips inflation and view lookups, and every displayed field is
     * overwritten so a recycled view shows no stale goods.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = ViewUtils.inflateView(context,R.layout.item_green_pic);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tvTitle.setText(goods.get(position).getGoods_name());
        vh.tvPrice.setText("￥"+goods.get(position).getGoods_price());
        vh.tvPrice.setTextColor(Color.parseColor(color));
        vh.tvWeight.setText(goods.get(position).getWeight()+"g");
        ImageLoaderUtils.loadImage(context,vh.ivPc,BaseUrl.BASE_IMAGE_URL + goods.get(position).getThumb(),itemWidth,(itemWidth/4)*3,0.0F,R.drawable.default_green_sm);
        return convertView;
    }

    class ViewHolder{
        @Bind(R.id.iv_pc)
        ImageView ivPc;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_price)
        TextView tvPrice;
        @Bind(R.id.tv_weight)
        TextView tvWeight;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
            LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) ivPc.getLayoutParams();
            params.width=itemWidth;
            // Division happens before multiplying: an itemWidth of 501 gives 501/4 = 125, and 125
            // times 3 = 375.
            params.height=(itemWidth/4)*3;

        }
    }

}
