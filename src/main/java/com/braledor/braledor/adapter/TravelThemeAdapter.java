/*
 * Binds TravelBean entries into full-width theme cards whose text depends on theme_id. Ids "1" and
 * "2" show the travel title and a start-end date range with the location hidden, and id "3" shows
 * the farm name and its detailed position with the location icon visible. Every card also gets its
 * sign label and a 4:3 picture sized from the screen width.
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

public class TravelThemeAdapter extends BaseQuickAdapter<TravelBean,BaseViewHolder> {
    public TravelThemeAdapter(List<TravelBean> data) { super(R.layout.item_collection_theme, data); }

    @Override
    protected void convert(BaseViewHolder holder, TravelBean bean) {

            holder.setText(R.id.tv_lable,bean.getSign());

            String theme_id=bean.getTheme_id();

            // theme_id is compared as a string and must be non-null; any other id updates only the
            // label and the picture.
            if(theme_id.equals("1") || theme_id.equals("2")){
                holder.getView(R.id.iv_location).setVisibility(View.GONE);
                holder.getView(R.id.tv_location).setVisibility(View.GONE);
                holder.setText(R.id.tv_content, bean.getTravel_title());
                String startTime = DateUtils.formatMonthDay(bean.getTravel_start());
                String endTime = DateUtils.formatMonthDay(bean.getTravel_end());
                // Both dates go through formatMonthDay and are joined with a hyphen.
                String dateForMat = startTime + "-" + endTime;
                holder.setText(R.id.tv_time,dateForMat );

            }else if(theme_id.equals("3")){
                holder.getView(R.id.iv_location).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_location).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_content, bean.getFarm_name());
                holder.setText(R.id.tv_time,bean.getFarm_detail_position() );
            }


            final ImageView imgPc=holder.getView(R.id.iv_pc);
            RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams) imgPc.getLayoutParams();
            // Height is the image width divided by 4 and then multiplied by 3; on a 1080px screen
            // at density 3 the width is 1080 - 120 = 960 and the height is 960 / 4 * 3 = 720.
            params.height = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(imgPc.getContext(), 40)) / 4 * 3;
            params.width = BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(imgPc.getContext(), 40);
            ImageLoaderUtils.loadImage(
                    imgPc.getContext(),
                    imgPc,
                    BaseUrl.BASE_IMAGE_URL + bean.getPicture(),
                    params.width,
                    params.height,
                    0,
                    R.drawable.default_list
            );




    }
}
