package com.braledor.braledor.adapter;

import android.view.View;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.braledor.braledor.R;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ImageUrlUtils;
import com.braledor.braledor.view.CircularImageView;

import java.util.List;

/**
 * Binds each CommentBean into R.layout.item_comment.
 */
public class CommentAdapter2 extends c_2<CommentBean, e_2> {

    public CommentAdapter2(List<CommentBean> list) { super(R.layout.item_comment, list);    }



    @Override
    protected void a(final e_2 holder, final CommentBean bean) {

        holder.a(R.id.tv_name, bean.getCname())
                .a(R.id.tv_content, bean.getComment_content())
                .a(R.id.tv_time, DateUtils.describeRelativeTime(Long.valueOf(DateUtils.parseDateToMillis(bean.getTime(), "yyyy-MM-dd HH:mm:ss"))));



        CircularImageView imageView=(CircularImageView)holder.d(R.id.imgPhoto);
        // The avatar URL is built from head and token_http together.
        String url= ImageUrlUtils.getImageUrl(bean.getHead(),bean.getToken_http());
        // Width and height are both 50dp run through dpToPx, so the avatar is requested square.
        // R.drawable.user_profile is passed as the last argument.
        ImageLoaderUtils.loadImage(
                k,
                imageView,
                url,
                DimensionUtils.dpToPx(imageView.getContext(),50),
                DimensionUtils.dpToPx(imageView.getContext(),50),
                0,
                R.drawable.user_profile);


        //监听
        holder.d(R.id.imgPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        holder.d(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
