/*
 * Binds MessageBean sign-up records to item_registration rows, filling in the code, title,
 * location, number, total price, sign-up time, activity date range, a countdown label and a
 * picture. The picture is sized on every bind to half the screen width left after 70dp, at a 4:3
 * ratio, and that same size is passed to the image loader.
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

public class RegistrationAdapter extends BaseQuickAdapter<MessageBean,BaseViewHolder>  {


    public RegistrationAdapter(List<MessageBean> list) {
        super(R.layout.item_registration, list);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MessageBean item) {
           holder.setText(R.id.tv_code,"活动验证码: "+item.getTravel_code())
                   .setText(R.id.tv_title,item.getTravel_title())
                   .setText(R.id.tv_loaction,item.getTravel_position_detail())
                   .setText(R.id.tv_registration_name,item.getNumber())
                   .setText(R.id.tv_registration_price,"￥"+item.getTravel_total_price())
                   .setText(R.id.tv_registration_time,DateUtils.formatDateWithMonthDay(item.getSign_time()))
                   .setText(R.id.tv_registration_atime,DateUtils.formatDateRange(item.getTravel_start(), item.getTravel_end()));
            ImageView iv= holder.getView(R.id.iv_pc);
             TextView tv= holder.getView(R.id.tv_time);
             // A negative count_down shows the event-ended label; zero or more shows the number of
             // days remaining.
             if(item.getCount_down()<0){
                 tv.setText("活动已结束");
             }else {
                 tv.setText("距离"+item.getCount_down()+"天");
             }
              // The cast requires the image's parent in item_registration to be a RelativeLayout.
              RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) iv.getLayoutParams();
              // Example: on a 1080px screen where dpToPx returns 210, the width is 870/2 = 435 and
              // the height is 435/4*3 = 324.
              params.width=(BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(iv.getContext(),70.0F))/2;
              params.height=(params.width/4)*3;
              ImageLoaderUtils.loadImage(iv.getContext(),iv, BaseUrl.BASE_IMAGE_URL + item.getPicture(),params.width,params.height,0.0F,R.drawable.default_green_sm);
    }
}
