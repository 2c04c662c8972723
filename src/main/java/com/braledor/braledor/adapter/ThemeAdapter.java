/*
 * Binds saved TravelBean entries to full-width cards whose content and second line depend on
 * theme_id.
 */
package com.braledor.braledor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.TravelBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

/**
 * Description:收藏主题列表
 */

public class ThemeAdapter extends BaseQuickAdapter<TravelBean, BaseViewHolder> {

    public ThemeAdapter(List<TravelBean> data) {
        super(R.layout.item_collection_theme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TravelBean item) {
        // The label shows sign for every theme.
        helper.setText(R.id.tv_lable, item.getSign());
        String theme_id = item.getTheme_id();
        // theme_id must not be null. Ids 1 and 2 show the title and a start-end month-day range,
        // and hide the location icon and label. Id 3 shows the icon and label, with the farm name
        // as content and the farm position in tv_time. Any other id leaves these views as already
        // bound.
        if (theme_id.equals("1") || theme_id.equals("2")) {
            helper.getView(R.id.iv_location).setVisibility(View.GONE);
            helper.getView(R.id.tv_location).setVisibility(View.GONE);
            helper.setText(R.id.tv_content, item.getTravel_title());
            helper.setText(R.id.tv_time, DateUtils.formatMonthDay(item.getTravel_start()) + "-" + DateUtils.formatMonthDay(item.getTravel_end()));
        } else if (theme_id.equals("3")) {
            helper.getView(R.id.iv_location).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_location).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content, item.getFarm_name());
            helper.setText(R.id.tv_time, item.getFarm_detail_position());
        }
        ImageView ivPc = helper.getView(R.id.iv_pc);
        RelativeLayout.LayoutParams ivPcParams = (RelativeLayout.LayoutParams) ivPc.getLayoutParams();
        // The image spans the screen less 40dp at a 4:3 ratio: 1080px at density 3 gives width 960
        // and height 960 / 4 * 3 = 720.
        ivPcParams.height = (BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(ivPc.getContext(),40))/4*3;
        ivPcParams.width = BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(ivPc.getContext(),40);
        ImageLoaderUtils.loadImage(ivPc.getContext(), ivPc, BaseUrl.BASE_IMAGE_URL + item.getPicture(), ivPcParams.width, ivPcParams.height,0, R.drawable.default_list);
    }
}
