/*
 * Shows picked TImage photos in item_upload_manager cells, each a third of the usable screen width
 * and loaded from its original path. Taps on a cell and on its delete button are reported to an
 * UploadItemListener with the row's current position.
 */
package com.braledor.braledor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jph.takephoto.model.TImage;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

public class UploadManagerAdapter extends BaseQuickAdapter<TImage,BaseViewHolder>  {
    /**
     * Both click handlers call this without a null check, so it must be non-null.
     */
    UploadItemListener listener;
    private int itemSize;
    public UploadManagerAdapter(List<TImage> list,UploadItemListener listener) {
        super(R.layout.item_upload_manager, list);
        this.listener=listener;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final TImage item) {
        // Recomputed on every bind as one third of the screen width left after 52dp, with the
        // height set to three quarters of that using integer division.
        itemSize= (BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(BaseApplication.getContext(),52.0F))/3;
        final ImageView iv= holder.getView(R.id.iv_pic);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(itemSize,(itemSize/4)*3));
        ImageLoaderUtils.loadImage(mContext,iv,item.getOriginalPath(),itemSize,(itemSize/4)*3,0.0F,R.drawable.default_green_sm);
        holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read when the tap happens, so after earlier removals a delete still
                // targets the right row.
                listener.onDeleteClick(view,holder.getAdapterPosition());
            }
        });
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(view,holder.getAdapterPosition());
            }
        });
    }

    public interface  UploadItemListener {
        void onItemClick(View view,int position);
        void onDeleteClick(View view,int position);
    }
}
