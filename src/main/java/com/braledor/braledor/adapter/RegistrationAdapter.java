package com.braledor.braledor.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.MessageBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

public class RegistrationAdapter extends c_2<MessageBean,e_2>  {


    public RegistrationAdapter(List<MessageBean> list) {
        super(R.layout.item_registration, list);
    }

    @Override
    protected void a(final e_2 holder, final MessageBean item) {
           holder.a(R.id.tv_code,"活动验证码: "+item.getTravel_code())
                   .a(R.id.tv_title,item.getTravel_title())
                   .a(R.id.tv_loaction,item.getTravel_position_detail())
                   .a(R.id.tv_registration_name,item.getNumber())
                   .a(R.id.tv_registration_price,"￥"+item.getTravel_total_price())
                   .a(R.id.tv_registration_time,DateUtils.formatDateWithMonthDay(item.getSign_time()))
                   .a(R.id.tv_registration_atime,DateUtils.formatDateRange(item.getTravel_start(), item.getTravel_end()));
            ImageView iv= (ImageView) holder.d(R.id.iv_pc);
             TextView tv= (TextView) holder.d(R.id.tv_time);
             if(item.getCount_down()<0){
                 tv.setText("活动已结束");
             }else {
                 tv.setText("距离"+item.getCount_down()+"天");
             }
              RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) iv.getLayoutParams();
              params.width=(BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(iv.getContext(),70.0F))/2;
              params.height=(params.width/4)*3;
              ImageLoaderUtils.loadImage(iv.getContext(),iv, "http://www.shop.example/Uploads"   +item.getPicture(),params.width,params.height,0.0F,R.drawable.default_green_sm);
    }
}
