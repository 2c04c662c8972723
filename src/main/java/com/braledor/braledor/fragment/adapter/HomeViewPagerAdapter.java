/*
 * PagerAdapter for a home row that inflates one item_home_viewpager page per ImgBean. It sizes the
 * picture to a 4:3 box based on the screen width, and fills the title and time lines from farm
 * fields for theme "3" or from travel fields otherwise. A tap sends the theme and the matching id
 * to the ImageLoader.
 */
package com.braledor.braledor.fragment.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.ImageLoader;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.mode.ListBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.view.OnMeasureViewPager;

import java.util.List;

/**
 * Pages of a home row with several entries: picture, title, label and date (or farm position).
 * A tap reports the theme id with the farm id (theme "3") or the travel id to the ImageLoader.
 */
public class HomeViewPagerAdapter extends PagerAdapter {

    /**
     * Used only as the source of a Context for inflating and image loading.
     */
    private final OnMeasureViewPager viewPager;
    private final List<ListBean.ImgBean> items;
    private final ImageLoader listener;

    public HomeViewPagerAdapter(OnMeasureViewPager viewPager, List<ListBean.ImgBean> items, ImageLoader listener) {
        this.viewPager = viewPager;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ListBean.ImgBean item = items.get(position);
        View view = LayoutInflater.from(viewPager.getContext()).inflate(R.layout.item_home_viewpager, container, false);
        ImageView picture = (ImageView) view.findViewById(R.id.iv_pc);
        // The screen width minus 40 dp; for a 1080 px screen, if dpToPx gives 120 this is 960.
        int width = BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(viewPager.getContext(), 40.0F);
        // Divides first, then multiplies: 960 gives 240 × 3 = 720, and a width of 963 gives 240 ×
        // 3 = 720 as well, because the remainder is dropped.
        picture.getLayoutParams().height = width / 4 * 3;
        ImageLoaderUtils.loadImage(viewPager.getContext(), picture, BaseUrl.BASE_IMAGE_URL + item.getPicture(), width, width / 4 * 3, 0.0F, R.drawable.default_list);
        ((TextView) view.findViewById(R.id.tv_lable)).setText(item.getSign());
        // Theme id "3" marks a farm entry; every other value, including null, is treated as a
        // travel entry.
        boolean farm = "3".equals(item.getTheme_id());
        ((TextView) view.findViewById(R.id.tv_content)).setText(farm ? item.getFarm_name() : item.getTravel_title());
        ((TextView) view.findViewById(R.id.tv_time)).setText(farm ? item.getFarm_detail_position()
                : DateUtils.formatMonthDay(item.getTravel_start()) + "-" + DateUtils.formatMonthDay(item.getTravel_end()));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Same rule as the labels: farm id for theme "3", travel id for everything
                    // else.
                    listener.loadImage(item.getTheme_id(), "3".equals(item.getTheme_id()) ? item.getFarm_id() : item.getTravel_id());
                }
            }
        });
        // The page must be added to the container and returned as the key, because
        // isViewFromObject compares the view with this object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are made fresh in instantiateItem, so a destroyed page is simply removed and never
        // reused.
        container.removeView((View) object);
    }
}
