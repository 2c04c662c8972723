/*
 * Shows the home tab: a pull-to-refresh screen with an image banner, a greeting and subtitle, and
 * a vertical list, all filled from one POST request. createView binds views, then sets up the
 * views, then the adapters, then loads; the first load and every pull both call loadData. Results
 * land in bannerData and listData, which are cleared and refilled in place rather than replaced,
 * so the objects handed to the banner click handler and HomeAdapter stay the same. The fragment
 * also acts as HomeAdapter's ImageLoader, whose loadImage opens a detail screen by type. Pending
 * requests are tagged with the fragment and cancelled when the view is destroyed.
 */
package com.braledor.braledor.fragment.tab;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.view.bagbanner.BGABanner;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.callback.ImageLoader;
import com.braledor.braledor.activity.WebActivity;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.SearchActivity;
import com.braledor.braledor.activity.home.TravelDetailsActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.base.BaseFragment;
import com.braledor.braledor.fragment.adapter.HomeAdapter;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.BannerBean;
import com.braledor.braledor.mode.IndexDataBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.ListBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeFragmentRecy extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ImageLoader {

    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.bagBanner)
    BGABanner mBagBanner;

    @Bind(R.id.tv_subway_title)
    TextView tvSubwayTitle;
    @Bind(R.id.tv_subway_hint)
    TextView tvSubwayHint;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private HomeAdapter adapter;

    /**
     * This same list object is given to HomeAdapter in initAdapters. onSuccess only clears and
     * refills it and never reassigns it.
     */
    private List<ListBean> listData = new ArrayList<>();
    /**
     * Kept in the same order as the list passed to the banner's setData, so a banner position
     * indexes straight into it on click.
     */
    private List<BannerBean> bannerData = new ArrayList<>();

    @Override
    public void onPause() {
        super.onPause();
        //停止轮播
        mBagBanner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Cancels any request tagged with this fragment in loadData, so no later callback writes
        // to the views that ButterKnife.unbind has just nulled.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_gy, container, false);
        // Binding must come first because initViews and initAdapters use the bound fields.
        // Adapters are set before initData because onSuccess calls adapter.notifyDataSetChanged.
        ButterKnife.bind(this, view);
        initViews();
        initAdapters();
        initData();
        return view;
    }

    protected void initData() {
        loadData();
    }


    protected void initViews() {
        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        // A pull calls onRefresh, which reloads; onAfter turns the spinner off again.
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.addItemDecoration(new DividerDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // 设置布局管理器
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The cast assumes the banner sits in a RelativeLayout. Its height is set to the shared
        // banner size, the same value used as the load size in fillBannerItem.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBagBanner.getLayoutParams();
        lp.height = BaseApplication.getBannerSize();
        mBagBanner.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View view, Object model, int position) {
                // position is the banner page index, which lines up with bannerData because
                // onSuccess fills bannerData from the same list it passes to setData.
                WebActivity.start(getActivity(), bannerData.get(position).getBanner_name(), bannerData.get(position).getBanner_address());
            }
        });
    }

    private void initAdapters() {
        adapter = new HomeAdapter(getActivity(), listData, HomeFragmentRecy.this);
        mRecyclerView.setAdapter(adapter);

        mBagBanner.setAdapter(new BGABanner.Adapter<BannerBean>() {
            @Override
            public void fillBannerItem(BGABanner banner, View itemView, BannerBean model, int position) {
                // The picture path from the response is appended to BASE_IMAGE_URL and requested
                // at the banner size in both dimensions.
                ImageLoaderUtils.loadImageWithSize(banner.getContext(), (ImageView) itemView, BaseUrl.BASE_IMAGE_URL + model.getBanner_picture(), BaseApplication.getBannerSize(), BaseApplication.getBannerSize(), 0, R.drawable.default_banner_big);
            }
        });
    }

    /**
     * This is set once and never reset, so onCacheSuccess forwards to the success handler,
     * with a null Response, at most once per fragment instance across all reloads.
     */
    boolean isCacheLoaded = false;

    public void loadData() {
        // Tagging with this lets onDestroyView cancel the request.
        PostRequest request = OkGo.post(BaseUrl.BASE_URL + UrlMethods.main_index.getUrlPath()).tag(this);
        request.params("data", ApiParams.buildDefaultSiteParams("1"));
        request.execute(new DialogCallback<LzyResponse<IndexDataBean>>(getActivity(), null) {
            @Override
            public void onSuccess(LzyResponse<IndexDataBean> o, Call call, Response response) {
                // This also runs from onCacheSuccess with a null Response, so it must not read
                // response.
                IndexDataBean data = o.data;
                IndexDataBean.TitleBean title = data.getTitle();
                // An empty nickname shows only the date status. Otherwise the nickname comes
                // first, cut to six characters when longer: "abcdefgh" gives "abcdef," plus the
                // status, while "abc" gives "abc," plus the status.
                tvSubwayTitle.setText(PreferenceUtils.getNickname().equals("") ? DateUtils.getDateStatus() : PreferenceUtils.getNickname().length() > 6 ? PreferenceUtils.getNickname().substring(0, 6) + "," + DateUtils.getDateStatus() : PreferenceUtils.getNickname() + "," + DateUtils.getDateStatus());
                tvSubwayHint.setText(title.getTitle());

                //banner
                List<BannerBean> banner = data.getBanner();
                // Clear then addAll keeps the same list object, so each refresh replaces the pages
                // instead of appending to them.
                bannerData.clear();
                bannerData.addAll(banner);

                //列表
                List<ListBean> list = data.getList();
                listData.clear();
                listData.addAll(list);
                // Notifies the adapter after listData changes so the rows are rebound.
                adapter.notifyDataSetChanged();
                mBagBanner.setData(banner, null);
            }

            @Override
            public void onCacheSuccess(LzyResponse<IndexDataBean> indexDataBeanLzyResponse, Call call) {
                if (!isCacheLoaded) {
                    // Cached data goes through the normal success path, with no Response to pass.
                    onSuccess(indexDataBeanLzyResponse, call, null);
                    isCacheLoaded = true;
                }
            }

            // Cache read failures are ignored without any message.
            @Override
            public void onCacheError(Call call, Exception e) {
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Shows the exception's message after the base class's error handling.
                ToastUtils.showToast(getActivity(), e.getMessage());
            }


            @Override
            public void onAfter(@Nullable LzyResponse<IndexDataBean> indexDataBeanLzyResponse, @Nullable Exception e) {
                super.onAfter(indexDataBeanLzyResponse, e);
                // Runs once the request has ended, so the refresh spinner stops whether the
                // request succeeded or failed.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    @OnClick({R.id.iv_search})
    public void onClick(View view) {
        // Only the search icon is wired to this method; tapping it opens the search screen.
        switch (view.getId()) {
            case R.id.iv_search:
                SearchActivity.start(getActivity());
                break;

        }
    }


    @Override
    public void loadImage(String type, String id) {
        // This opens a detail screen rather than loading an image. Type "1" or "2" opens
        // TravelDetailsActivity and "3" opens FarmDetailsActivity, each with the given id and a
        // null second argument; any other type does nothing.
        if (type.equals("1")) {
            TravelDetailsActivity.start(getActivity(), null, id);
        } else if (type.equals("2")) {
            TravelDetailsActivity.start(getActivity(), null, id);
        } else if (type.equals("3")) {
            FarmDetailsActivity.start(getActivity(), null, id);
        }
    }

    /**
     * Left empty; of the ImageLoader methods, only loadImage has a body here.
     */
    @Override
    public void loadImageIntoView(String s, String s1, ImageView imageView) {

    }

    @Override
    public void loadImageWithCache(String s, String s1, String s2) {

    }

    @Override
    public void onRefresh() {
        // A pull reruns the same request as the first load.
        loadData();
    }


}
