/*
 * Binds each MessageBean to an item_registration row: activity code, title, place, number, total
 * price, sign-up date and activity date range, plus a day countdown and an image sized so two fit
 * across the screen.
 */
package com.braledor.braledor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.MessageBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    public ApplyAdapter(List<MessageBean> data) {
        super(R.layout.item_registration, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean messageBean) {
        baseViewHolder.setText(R.id.tv_code, "活动验证码: " + messageBean.getTravel_code())
                .setText(R.id.tv_title, messageBean.getTravel_title())
                .setText(R.id.tv_loaction, messageBean.getTravel_position_detail())
                .setText(R.id.tv_registration_name, messageBean.getNumber())
                .setText(R.id.tv_registration_price, "￥" + messageBean.getTravel_total_price())
                .setText(R.id.tv_registration_time, DateUtils.formatDateWithMonthDay(messageBean.getSign_time()))
                .setText(R.id.tv_registration_atime, DateUtils.formatDateRange(messageBean.getTravel_start(), messageBean.getTravel_end()));
        ImageView ivPc = baseViewHolder.getView(R.id.iv_pc);
        TextView tv_down = baseViewHolder.getView(R.id.tv_time);
        // A negative count_down shows the ended message; zero or more shows the day count, so 0
        // reads as 0 days.
        if (messageBean.getCount_down() < 0) {
            tv_down.setText("活动已结束");
        } else {
            tv_down.setText("距离" + messageBean.getCount_down() + "天");
        }
        RelativeLayout.LayoutParams ivPcparams = (RelativeLayout.LayoutParams) ivPc.getLayoutParams();
        // The image width is the screen width less 70dp, halved: 720px at density 2 gives (720 -
        // 140) / 2 = 290px.
        ivPcparams.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(ivPc.getContext(), 70)) / 2;
        // The width is divided by 4 before multiplying by 3, so 290 gives 72 * 3 = 216px, not
        // 217.5.
        ivPcparams.height = (ivPcparams.width / 4) * 3;
        ImageLoaderUtils.loadImage(ivPc.getContext(), ivPc, BaseUrl.BASE_IMAGE_URL + messageBean.getPicture(), ivPcparams.width, ivPcparams.height, 0.f, R.drawable.default_green_sm);
    }
}
