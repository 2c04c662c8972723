/*
 * Binds each CareBean post into an item_my_care row: a likes line with an icon, author name, text,
 * relative time and comment count, a 50dp avatar, a NineGridView of pictures and an inline list of
 * comments. BaseQuickAdapter recycles holders, so convert resets each part whose content varies,
 * for example by clearing the comment container before refilling it. Taps on the delete button,
 * comment count, share count and the whole row go to the CareActionListener passed to the
 * constructor, along with the holder's current adapter position and the post's say_id.
 */
package com.braledor.braledor.adapter;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.mode.CareBean;
import com.braledor.braledor.mode.CareComBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ImageUrlUtils;
import com.braledor.braledor.view.CenteredImageSpan;
import com.braledor.braledor.view.CircularImageView;

import java.util.ArrayList;
import java.util.List;

public class CareAdapter extends BaseQuickAdapter<CareBean, BaseViewHolder>{

    /**
     * Callback for row actions; it is set once in the constructor and may be null, so each click
     * handler checks it before calling.
     */
    CareActionListener listener;

    public CareAdapter(List<CareBean> data,CareActionListener listener) {
        super(R.layout.item_my_care, data);
        this.listener=listener;
    }




    @Override
    protected void convert(final BaseViewHolder holder, final CareBean bean) {




        // The like count arrives as a string, so the like row is shown for any value other than
        // exactly "0" and hidden otherwise.
        if(!bean.getThumb_up_ok().equals("0")){
            holder.setVisible(R.id.line, true);
            holder.setVisible(R.id.people, true);

            //设置带图片的Spannable，"0"的位置显示点赞图标
            String thumbNames="0  "+bean.getThumbs()+" 等";
            // For thumbs "Ann,Bo" and a count of "5" the text becomes "0  Ann,Bo 等5人", and the
            // leading "0" is later covered by the icon.
            String texts=thumbNames+bean.getThumb_up_ok()+"人";
            SpannableString sb = new SpannableString(texts);
            // The colour stops one character short of thumbNames, so in the example above "0
            // Ann,Bo " is themed while "等" and the count keep the default colour.
            sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txtTheme)), 0, thumbNames.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the single character at index 0 is replaced by the like icon.
            sb.setSpan(new CenteredImageSpan(mContext, R.drawable.icon_zan), 0, "0".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            Log.i("thumbs","sb------"+sb);
            holder.setText(R.id.people,sb);

        }else{
            holder.setVisible(R.id.line, false);
            holder.setVisible(R.id.people, false);

        }

        // say_time must match "yyyy-MM-dd HH:mm:ss"; it is turned into milliseconds and then into
        // a description relative to now.
        holder.setText(R.id.tv_name, bean.getNickname())
                .setText(R.id.tv_content, bean.getSay_content())
                .setText(R.id.tv_time, DateUtils.describeRelativeTime(Long.valueOf(DateUtils.parseDateToMillis(bean.getSay_time(), "yyyy-MM-dd HH:mm:ss"))))
                .setText(R.id.tv_commentNum, String.valueOf(bean.getComment_num()));

        CircularImageView imageView=holder.getView(R.id.imgPhoto);
        // The avatar URL is built from the head path and the token_http value, then loaded at 50dp
        // square with user_profile as the placeholder.
        String url=ImageUrlUtils.getImageUrl(bean.getHead(),bean.getToken_http());

        ImageLoaderUtils.loadImage(
                mContext,
                imageView,
                url,
                DimensionUtils.dpToPx(mContext,50),
                DimensionUtils.dpToPx(mContext,50),
                0,
                R.drawable.user_profile);





        NineGridView nineGrid=holder.getView(R.id.nineGrid);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        List<CareBean.PictureBean> pictureBeaList=bean.getPicture();

        for(CareBean.PictureBean picture:pictureBeaList){
            // Each picture becomes an ImageInfo whose thumbnail and full-size URL are the same
            // BASE_IMAGE_URL-prefixed path, with the width and height the bean gives.
            ImageInfo info = new ImageInfo();
            info.setThumbnailUrl(BaseUrl.BASE_IMAGE_URL + picture.getUrl());
            info.setBigImageUrl(BaseUrl.BASE_IMAGE_URL + picture.getUrl());
            info.setImageViewWidth(picture.getWidth());
            info.setImageViewHeight(picture.getHeight());
            imageInfo.add(info);
        }

        nineGrid.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
        // With exactly one picture the grid uses that picture's aspect ratio; the 1.0f factor
        // forces float division, so 800 by 600 gives 1.333 instead of integer 1.
        if(pictureBeaList.size()==1)
            nineGrid.setSingleImageRatio(1.0f* pictureBeaList.get(0).getWidth()/ pictureBeaList.get(0).getHeight());

        List<CareComBean> commentList=bean.getComment();

        if(commentList.size()>0){

            LinearLayout ll_comment=holder.getView(R.id.ll_comment);
            // The holder may be recycled from another post, so its old comment TextViews are
            // removed first; otherwise comments would pile up with each rebind.
            ll_comment.removeAllViews();
            holder.setVisible(R.id.ll_comment, true);
            for(final CareComBean comment : commentList){
                TextView tvComment=new TextView(mContext);
                tvComment.setPadding(0,4,0,4);
                tvComment.setTextSize(12);


                // A parent_uid of "0" marks a top-level comment, shown as "nickname：content" with
                // the name and colon in the theme colour.
                if(comment.getParent_uid().equals("0")){
                    String n=comment.getNickname()+"：";
                    SpannableString sb = new SpannableString(n+comment.getComment_content());
                    sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.txtTheme)), 0, n.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvComment.setText(sb);
                }else{

                    // Replies are built as HTML instead, with both nicknames in a fixed hex colour
                    // and "回复" between them, then rendered by Html.fromHtml.
                    String comms="<font color=\"#47D8BF\">"+comment.getParent_nickname()+"</font> 回复 <font color=\"#47D8BF\">"+comment.getNickname()+"：</font>"+comment.getComment_content();
                    tvComment.setText(Html.fromHtml(comms));

                }

                tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Tapping a comment only logs the commenter uid for a top-level comment or
                        // the parent uid for a reply.
                        if(comment.getParent_uid().equals("0")){
                            Log.i("uid","对getUid回复----:"+comment.getUid());
                        }else{
                            Log.i("uid","getParent_uid----:"+comment.getParent_uid());
                        }
                    }
                });

                ll_comment.addView(tvComment);
            }

            // The "see all" label is shown and filled only when the post's total comment count is
            // non-zero.
            if(bean.getComment_num()!=0){
                holder.setVisible(R.id.tv_comment_more, true);
                String  c=bean.getComment_num()==0 ? "":"查看全部"+bean.getComment_num()+"条评论";

                holder.setText(R.id.tv_comment_more,c);
            }
        }else{
            // With no comments, the container is emptied and hidden along with the "see all"
            // label.
            LinearLayout ll_comment=holder.getView(R.id.ll_comment);
            ll_comment.removeAllViews();
            holder.setVisible(R.id.ll_comment, false);
            holder.setVisible(R.id.tv_comment_more, false);
        }



        //监听
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                   // getAdapterPosition is read at tap time, so the position reflects items
                   // inserted or removed after binding.
                   listener.onDeleteAction(holder.getAdapterPosition(), bean.getSay_id(),"");
                }
            }
        });


        holder.getView(R.id.tv_shareNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onShareAction(bean.getSay_content(),bean.getShare_url());
                }

            }
        });


        holder.getView(R.id.tv_commentNum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Type 0 marks a tap on the comment count, while the whole-row tap below sends
                    // -1, which lets the host tell the two apart.
                    listener.onCommentAction(0,holder.getAdapterPosition(),bean.getSay_id());
                }

            }
        });



        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onCommentAction(-1,holder.getAdapterPosition(),bean.getSay_id());
                }

            }
        });


    }


    /**
     * Host callbacks: pos is the holder's adapter position at tap time and sayId is the post's
     * say_id.
     */
    public interface CareActionListener{
        void onDeleteAction(int pos,String sayId,String status);
        void onShareAction(String sayContent,String imageUrl);
        void onCommentAction(int type,int pos,String sayId);
    }

}
