/*
 * Binds each GreenBean.ListBean into an item_green_recy_vp row for a BaseQuickAdapter. The row's
 * title and "more" text take the item's color, the icon is sized to 30dp and loaded from the base
 * image URL plus the item's icon path, and a horizontal strip shows the item's sub-list when it is
 * not empty. Clicks on a strip entry or on "more" go to the GreenClickListener given at
 * construction.
 */
package com.braledor.braledor.fragment.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.adapter.HorizontalScrollViewAdapter;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.view.MyHorizontalScrollView;

import java.util.List;

public class GreenListAdapter extends BaseQuickAdapter<GreenBean.ListBean, BaseViewHolder> {
    /**
     * Callbacks receive ids and the color as the strings held in the bean.
     */
    public interface GreenClickListener {
        void onItemClick(String gid);

        void onMoreClick(String tid, String title, String color);
    }

    /**
     * May be null; each click handler checks it before calling.
     */
    private GreenClickListener listener;

    public GreenListAdapter(List<GreenBean.ListBean> mList, GreenClickListener listener) {
        //调用父类的有参构造
        super(R.layout.item_green_recy_vp, mList);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder,
                     final GreenBean.ListBean item) {
        // Color.parseColor throws IllegalArgumentException for an unparsable color, and the same
        // string also tints the "more" text and the strip adapter.
        baseViewHolder.setText(R.id.tv_title, item.getType())
                .setTextColor(R.id.tv_title, Color.parseColor(item.getColor()))
                .setTextColor(R.id.tv_more, Color.parseColor(item.getColor()));
        ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
        // The cast assumes the icon's parent is a LinearLayout; the size is written into the
        // existing params before the image loads.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv_icon.getLayoutParams();
        params.width = DimensionUtils.dpToPx(mContext, 30.0F);
        params.height = DimensionUtils.dpToPx(mContext, 30.0F);
        ImageLoaderUtils.loadImageWithResource(mContext, iv_icon, BaseUrl.BASE_IMAGE_URL + item.getIcon(), R.drawable.default_icon);
        MyHorizontalScrollView myHorizontalScrollView = baseViewHolder.getView(R.id.item_horizontalScroView);
        // Rows with an empty sub-list get no strip adapter or click handler; getList() must not be
        // null.
        if (item.getList().size() > 0) {
            myHorizontalScrollView.setAdapter(new HorizontalScrollViewAdapter(mContext, item.getList(), item.getColor()));
            myHorizontalScrollView.setCurrentImageChangeListener(new MyHorizontalScrollView.CurrentImageChangeListener() {
                @Override
                public void onCurrentImageChanged(int position, View viewIndex) {
                }
            });
            //点击事件设置
            myHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // position indexes the item's sub-list, and that entry's gid is passed on.
                    if (listener != null) {
                        listener.onItemClick(item.getList().get(position).getGid());
                    }
                }
            });
        }
        // Set on each bind, so the handler refers to the item bound most recently to this row.
        baseViewHolder.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMoreClick(item.getTid(), item.getType(), item.getColor());
                }
            }
        });
    }
}
