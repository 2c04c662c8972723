package com.braledor.braledor.activity.careabout.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.mode.CareComBean;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ImageUrlUtils;
import com.braledor.braledor.view.CircularImageView;

import java.util.List;

/**
 * Binds each CareComBean to an item_comment row. The mode field picks how the content and avatar
 * are filled.
 */
public class CommentAdapter2 extends BaseQuickAdapter<CareComBean, BaseViewHolder> {

    private OnReplyListener listener;

    /**
     * 0 is threaded view (the default): avatar, content and reply on tap. 1 is avatar only,
     * without the reply listener. Any other value sets just the name, shows the content and sets the
     * two click listeners.
     */
    private int mode = 0;

    public CommentAdapter2(List<CareComBean> data, OnReplyListener listener) {
        super(R.layout.item_comment, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CareComBean item) {
        String photoUrl;
        helper.setText(R.id.tv_name, item.getNickname());

        CircularImageView imgPhoto = (CircularImageView) helper.getView(R.id.imgPhoto);
        helper.setVisible(R.id.tv_content, true);
        switch (mode){

            case 0:
                // A parent_uid of "0" marks a top-level comment. Only those rows get the
                // tap-to-reply listener.
                if(item.getParent_uid().equals("0")){
                    helper.setText(R.id.tv_content, item.getComment_content());
                    // Avatar precedence: an empty head falls back to token_http, then to the bare
                    // upload base. A head starting with "http:" or "https:" is used as is. Any other
                    // head is appended to the upload base, so "/a.jpg" becomes base + "/a.jpg".
                    photoUrl = ImageUrlUtils.getImageUrl(item.getHead(), item.getToken_http());
                    ImageLoaderUtils.loadImage(mContext, imgPhoto, photoUrl, DimensionUtils.dpToPx(imgPhoto.getContext(), 50),
                            DimensionUtils.dpToPx(imgPhoto.getContext(), 50), 0, R.drawable.user_profile);
                    helper.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onReply(item.getSay_id(), item.getUid());
                        }
                    });
                }else{
                    // Reply rows show the parent's avatar, resolved with the same precedence from
                    // the parent_* fields.
                    photoUrl = ImageUrlUtils.getImageUrl(item.getParent_head(), item.getParent_token_http());
                    ImageLoaderUtils.loadImage(mContext, imgPhoto,photoUrl, DimensionUtils.dpToPx(imgPhoto.getContext(), 50),
                            DimensionUtils.dpToPx(imgPhoto.getContext(), 50), 0, R.drawable.user_profile);
                    // Html.fromHtml renders the font tag, so the parent nickname and colon appear
                    // in #47D8BF before the comment text.
                    helper.setText(R.id.tv_content,Html.fromHtml("回复" + " <font color=\"#47D8BF\">" + item.getParent_nickname() + ":</font>"+item.getComment_content()));
                    // A recycled row may still hold a top-level comment's reply listener.
                    helper.getView(R.id.tv_content).setOnClickListener(null);
                }
                break;
            case 1:
                photoUrl = ImageUrlUtils.getImageUrl(item.getHead(), item.getToken_http());
                ImageLoaderUtils.loadImage(mContext, imgPhoto, photoUrl, DimensionUtils.dpToPx(imgPhoto.getContext(), 50),
                        DimensionUtils.dpToPx(imgPhoto.getContext(), 50), 0, R.drawable.user_profile);
                helper.setVisible(R.id.tv_content, false);
                break;
        }

        helper.getView(R.id.imgPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        helper.getView(R.id.tv_like).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Only rows bound after this call use the new mode. Rows already on screen change only when
     * rebound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface OnReplyListener {
        void onReply(String sayId, String uid);
    }
}
