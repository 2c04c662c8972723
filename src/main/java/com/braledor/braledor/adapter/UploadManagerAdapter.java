package com.braledor.braledor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.a.a.a.a.c_2;
import com.a.a.a.a.e_2;
import com.jph.takephoto.model.TImage;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

public class UploadManagerAdapter extends c_2<TImage,e_2>  {
    UploadItemListener listener;
    private int itemSize;
    public UploadManagerAdapter(List<TImage> list,UploadItemListener listener) {
        super(R.layout.item_upload_manager, list);
        this.listener=listener;
    }

    @Override
    protected void a(final e_2 holder, final TImage item) {
        itemSize= (BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(BaseApplication.getAppContext(),52.0F))/3;
        final ImageView iv= (ImageView) holder.d(R.id.iv_pic);
        iv.setLayoutParams(new RelativeLayout.LayoutParams(itemSize,(itemSize/4)*3));
        ImageLoaderUtils.loadImage(k,iv,item.getOriginalPath(),itemSize,(itemSize/4)*3,0.0F,R.drawable.default_green_sm);
        holder.d(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onDeleteClick(view,holder.getAdapterPosition());
            }
        });
        holder.c().setOnClickListener(new View.OnClickListener() {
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
