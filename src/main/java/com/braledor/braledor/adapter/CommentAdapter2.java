/*
 * Binds each CommentBean into an item_comment row with the commenter name from cname, the comment
 * text, a relative time and a 50dp avatar. The avatar and like views get click listeners with
 * empty bodies, so they become clickable but a tap triggers no action.
 */
package com.braledor.braledor.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ImageUrlUtils;
import com.braledor.braledor.view.CircularImageView;

import java.util.List;

public class CommentAdapter2 extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    public CommentAdapter2(List<CommentBean> list) { super(R.layout.item_comment, list);    }



    @Override
    protected void convert(final BaseViewHolder holder, final CommentBean bean) {

        // The time string must match "yyyy-MM-dd HH:mm:ss" before it is converted to milliseconds
        // and described relative to now.
        holder.setText(R.id.tv_name, bean.getCname())
                .setText(R.id.tv_content, bean.getComment_content())
                .setText(R.id.tv_time, DateUtils.describeRelativeTime(Long.valueOf(DateUtils.parseDateToMillis(bean.getTime(), "yyyy-MM-dd HH:mm:ss"))));



        CircularImageView imageView=holder.getView(R.id.imgPhoto);
        // The avatar URL combines the head path with token_http, and user_profile serves as the
        // placeholder image.
        String url= ImageUrlUtils.getImageUrl(bean.getHead(),bean.getToken_http());
        ImageLoaderUtils.loadImage(
                mContext,
                imageView,
                url,
                DimensionUtils.dpToPx(imageView.getContext(),50),
                DimensionUtils.dpToPx(imageView.getContext(),50),
                0,
                R.drawable.user_profile);


        //监听
        holder.getView(R.id.imgPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        holder.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


    }
}
