/*
 * RecyclerView adapter for the home list with two row kinds, chosen by whether an item's img list
 * is empty. Items with images get a pager row backed by HomeViewPagerAdapter; items without get a
 * single-picture row whose width is the screen width less 40dp and whose height is three quarters
 * of it. getItemViewType, createHolder and bindViewHolder all use that same test, so each branch
 * finds the views it needs in the holder. Picture clicks go to the ImageLoader callback with the
 * theme id and the matching target id, and "more" opens MoreEventActivity.
 */
package com.braledor.braledor.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.activity.home.MoreEventActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.ImageLoader;
import com.braledor.braledor.mode.ListBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ViewUtils;
import com.braledor.braledor.view.OnMeasureViewPager;
import com.braledor.braledor.view.RecyImageView;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Gets picture clicks from single-picture rows and is also handed to each pager adapter.
     */
    private final ImageLoader listener;
    private static final int TYPE_PAGER = 0;
    private static final int TYPE_ITEM = 1;
    //每个Item的宽度 = 屏幕宽度-40dp的内边距
    private int itemWidth;

    /**
     * Appends the id to a fixed prefix, so 5 gives "SharedImage5".
     */
    public static String getSharedImageName(int id) {
        return "SharedImage" + id;
    }

    private List<ListBean> items;
    private Context context;

    public HomeAdapter(Context context, List<ListBean> items, ImageLoader listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // Computed once per adapter; e.g. a 1080px screen at density 3 gives 1080 - 120 = 960px.
        itemWidth = BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(this.context, 40.0F);
    }

    /**
     * parent is not used; the layout is inflated through ViewUtils with the adapter's context.
     */
    public HomeViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        HomeViewHolder hvh;
        // Any type other than TYPE_PAGER inflates the single-picture layout.
        if (viewType == TYPE_PAGER) {
            view = ViewUtils.inflateView(context, R.layout.item_home_recy_hv);
            hvh = new HomeViewHolder(view, viewType);
        } else {
            view = ViewUtils.inflateView(context, R.layout.item_home_recy_gy);
            hvh = new HomeViewHolder(view, viewType);
        }
        return hvh;

    }

    /**
     * Which fields are set depends on viewType: pager rows leave the picture fields null and
     * picture rows leave viewPager and container null.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView title, more;
        RecyImageView picture;
        TextView content, time, label, location;
        ImageView locationIcon;
        OnMeasureViewPager viewPager;
        LinearLayout container;

        public HomeViewHolder(View view, int viewType) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_title);
            more = (TextView) view.findViewById(R.id.tv_more);
            if (viewType == TYPE_PAGER) {
                viewPager = (OnMeasureViewPager) view.findViewById(R.id.viewPager);
                container = (LinearLayout) view.findViewById(R.id.ll);
                // 将容器上的触摸事件转交给ViewPager
                container.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returns the pager's result, so the container consumes a touch just when
                        // the pager does.
                        return viewPager.dispatchTouchEvent(event);
                    }
                });
            } else {
                picture = (RecyImageView) view.findViewById(R.id.iv_pc);
                content = (TextView) view.findViewById(R.id.tv_content);
                time = (TextView) view.findViewById(R.id.tv_time);
                label = (TextView) view.findViewById(R.id.tv_lable);
                locationIcon = (ImageView) view.findViewById(R.id.iv_location);
                location = (TextView) view.findViewById(R.id.tv_location);
                //动态设置控件宽高
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) picture.getLayoutParams();
                linearParams.width = itemWidth;// 控件的宽强制设成屏幕宽度-内边距
                // Divides before multiplying, so 960 gives 720 and 1001 gives 750.
                linearParams.height = itemWidth / 4 * 3;// 控件的高设置为宽的75%
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every holder comes from createHolder, which builds a HomeViewHolder for both types, so
        // the cast holds.
        bindViewHolder((HomeAdapter.HomeViewHolder) holder, position);
    }

    public void bindViewHolder(final HomeViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getTheme());
        // Same test as getItemViewType, so this branch reaches a holder whose viewPager is set.
        if (items.get(position).getImg().size() > 0) {
            //viewPager部分
            bindMoreButton(holder.more, position);
            // A new pager adapter is made on each bind, even when the row is reused.
            HomeViewPagerAdapter mHomeViewPagerAdapter = new HomeViewPagerAdapter(holder.viewPager, items.get(position).getImg(), listener);
            holder.viewPager.setAdapter(mHomeViewPagerAdapter);
            // 单独设置设置page之间缝隙的大小
            holder.viewPager.setPageMargin(10);
            holder.viewPager.setOffscreenPageLimit(3);
        } else {
            //Item
            bindMoreButton(holder.more, position);
            // Loaded at the same width and three-quarter height that the holder gave the picture
            // view.
            ImageLoaderUtils.loadImage(context, holder.picture, BaseUrl.BASE_IMAGE_URL + items.get(position).getPicture(), itemWidth, itemWidth / 4 * 3, 0.0F, R.drawable.default_list);
            holder.content.setText(items.get(position).getTravel_title());
            holder.label.setText(items.get(position).getSign());
            // Themes "1" and "2" show a travel date range and hide the location icon and distance.
            // Theme "3" shows farm name, position and distance. A null theme id throws here.
            if (items.get(position).getTheme_id().equals("1")) {
                holder.locationIcon.setVisibility(View.GONE);
                holder.location.setText("");
                // Shows the formatted start and end dates joined by "-".
                holder.time.setText(DateUtils.formatMonthDay(items.get(position).getTravel_start()) + "-" + DateUtils.formatMonthDay(items.get(position).getTravel_end()));
            } else if (items.get(position).getTheme_id().equals("2")) {
                holder.locationIcon.setVisibility(View.GONE);
                holder.location.setText("");
                holder.time.setText(DateUtils.formatMonthDay(items.get(position).getTravel_start()) + "-" + DateUtils.formatMonthDay(items.get(position).getTravel_end()));
            } else if (items.get(position).getTheme_id().equals("3")) {
                holder.locationIcon.setVisibility(View.VISIBLE);
                // For theme "3" this replaces the travel title set above with the farm name.
                holder.content.setText(items.get(position).getFarm_name());
                holder.time.setText(items.get(position).getFarm_detail_position());
                holder.location.setText(items.get(position).getDistance());
            }

            // Theme "3" sends farm_id, any other theme sends travel_id; listener is called without
            // a null check, so it must be non-null.
            holder.picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (items.get(position).getTheme_id().equals("3")) {
                        listener.loadImage(items.get(position).getTheme_id(), items.get(position).getFarm_id());
                    } else {
                        listener.loadImage(items.get(position).getTheme_id(), items.get(position).getTravel_id());
                    }
                }
            });
        }
    }

    private void bindMoreButton(TextView more, final int position) {
        // is_more "0" shows the button and any other value hides it; a null is_more throws.
        if (items.get(position).getIs_more().equals("0")) {
            more.setVisibility(View.VISIBLE);
        } else {
            more.setVisibility(View.GONE);
        }
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MoreEventActivity with the item's theme id in both argument places.
                MoreEventActivity.start(context, items.get(position).getTheme_id(), items.get(position).getTheme_id());
            }
        });
    }

    // 用于区分不同的item
    @Override
    public int getItemViewType(int position) {
        int type;
        // A null img list throws here, as it does in bindViewHolder.
        List<?> list = items.get(position).getImg();
        if (list.size() > 0) {
            type = TYPE_PAGER;
        } else {
            type = TYPE_ITEM;
        }
        return type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
