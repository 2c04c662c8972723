/*
 * Binds product entries to grid cells showing name, weight and a coloured price, with an image
 * sized so two fit across the screen.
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

public class MoreGreenAdapter extends BaseQuickAdapter<GreenBean.ListBean.ListGreenBean, BaseViewHolder> {

    /**
     * When non-null, this colour is used for every item's price instead of the item's own colour.
     */
    private String color;

    public MoreGreenAdapter(List<GreenBean.ListBean.ListGreenBean> data,String color) {
        super(R.layout.item_green_gridview_pic, data);
        this.color = color;
    }

    @Override
    protected void convert(BaseViewHolder helper, GreenBean.ListBean.ListGreenBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_price, "￥" + item.getGoods_price())
                .setTextColor(R.id.tv_price,color!=null?Color.parseColor(color):Color.parseColor(item.getColor()))
                .setText(R.id.tv_weight, item.getWeight() + "g");
        ImageView iv = helper.getView(R.id.iv_pc);
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) iv.getLayoutParams();
        // This grid reserves 60dp of spacing: a 720px screen at density 2 gives (720 - 120) / 2 =
        // 300px wide, and 300 / 4 * 3 = 225px high.
        param.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(iv.getContext(), 60)) / 2;
        param.height = (param.width / 4) * 3;
        ImageLoaderUtils.loadImage(iv.getContext(), iv,
                BaseUrl.BASE_IMAGE_URL + item.getThumb(), param.width, param.height, 0.f, R.drawable.default_green_sm);
    }
}
