/*
 * Binds each GreenBean.ListBean section to a row: the title and "more" text are tinted with the
 * item's colour, an icon is loaded from BASE_IMAGE_URL plus the icon path, and a horizontal scroll
 * view shows the section's inner list. A click on a scroll item passes that entry's gid to
 * GreenCallBack.onItemClick. A click on tv_more passes the section's tid, type and colour to
 * onMoreClick. With a null callback, both clicks do nothing.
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
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.view.MyHorizontalScrollView;

import java.util.List;

public class GreenAdapter extends BaseQuickAdapter<GreenBean.ListBean,BaseViewHolder> {

    private GreenCallBack callback;

    public GreenAdapter(List<GreenBean.ListBean> data,GreenCallBack callback) {
        super(R.layout.item_green_recy_vp, data);
        this.callback=callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, final GreenBean.ListBean item) {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // such as an empty one, so each item needs a valid value like "#FF8800".
        helper.setText(R.id.tv_title,item.getType())
                .setTextColor(R.id.tv_title,Color.parseColor(item.getColor()))
                .setTextColor(R.id.tv_more,Color.parseColor(item.getColor()));
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        ImageLoaderUtils.loadImageWithResource(mContext,ivIcon,BaseUrl.BASE_IMAGE_URL + item.getIcon(),R.drawable.default_icon);
        MyHorizontalScrollView horizontalScrollView = helper.getView(R.id.item_horizontalScroView);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) horizontalScrollView.getLayoutParams();
        // Integer math gives the height. For example, a screen 1080 px wide with 50 dp = 150 px
        // gives (1080 - 150) / 2 = 465, then 465 / 4 = 116 after truncation, then 116 * 3 = 348
        // px.
        lp.height = (BaseApplication.getScreenWidth()-DimensionUtils.dpToPx(mContext,50))/2/4*3;
        // Sections with an empty inner list get no adapter or item listeners set here.
        if(item.getList().size()>0){
            horizontalScrollView.setAdapter(new HorizontalScrollViewAdapter(mContext,item.getList(),item.getColor()));
            horizontalScrollView.setCurrentImageChangeListener(new MyHorizontalScrollView.CurrentImageChangeListener() {
                @Override
                public void onCurrentImageChanged(int position, View viewIndicator) {

                }

            });
            horizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int i) {
                    // The index i refers to item.getList(), the same list handed to the scroll
                    // view's adapter.
                    if(callback!=null){
                        callback.onItemClick(item.getList().get(i).getGid());
                    }
                }
            });
        }

        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if(callback!=null){
                   callback.onMoreClick(item.getTid(),item.getType(),item.getColor());
               }

            }
        });

    }

    /**
     * Implemented by the screen that owns the list. It receives item clicks by gid and "more"
     * clicks with the section's tid, type and colour.
     */
    public interface GreenCallBack{
        void onItemClick(String gid);
        void onMoreClick(String tid,String type,String color);
    }
}
