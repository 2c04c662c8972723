/*
 * Lists the events of one theme and opens their detail pages. start passes THEME and ID. onCreate
 * sets the title and adapter, then chooses the endpoint and request data by theme. Themes "1" and
 * "2" load at once without a location. Theme "3" needs a stored latitude_longitude; if that value
 * is empty or "0,0", a location request runs first and LocationHandler loads the list once a
 * result arrives. The url and params fields carry the chosen request into loadEvents, which
 * appends results to the list shared with the adapter.
 */
package com.braledor.braledor.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.adapter.MoreEventAdapter;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.base.CheckPermissionsActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.callback.ImageLoader;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.TravelBean;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.LocationUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.DividerDecoration;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 显示更多全部周末 旅游 农场类事件
 */
public class MoreEventActivity extends CheckPermissionsActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MoreEventAdapter adapter;
    /**
     * This list is shared with the adapter; loadEvents appends to it and never clears it, so each
     * load adds rows.
     */
    private List<TravelBean> events = new ArrayList<>();
    private String theme;
    /**
     * This field is set either in onCreate or in LocationHandler before loadEvents runs, and
     * loadEvents sends it unchanged.
     */
    private String params;
    private String url;

    // 定位
    protected AMapLocationClient locationClient;
    /**
     * These are created only on the theme "3" path with no usable stored location, and onDestroy
     * releases them.
     */
    protected AMapLocationClientOption locationOption;


    /**
     * initTitle, onCreate, initAdapter and LocationHandler read the THEME and ID extras back.
     */
    public static void start(Context context, String theme, String id) {
        Intent intent = new Intent(context, MoreEventActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("THEME", theme);
        bundle.putString("ID", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_morevent);
        ButterKnife.bind(this);
        // initTitle needs the title view, so it runs after ButterKnife.bind.
        initTitle();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter must exist before any load, because the success callback notifies it.
        initAdapter();
        // This assigns the theme field and branches on it in one step. A theme other than "1" to
        // "3" matches no case, so no request is sent and the list stays empty. A null theme throws
        // NullPointerException.
        switch (theme = getIntent().getStringExtra("THEME")) {
            case "1":
            case "2":
                url = UrlMethods.More_travel.getUrlPath();
                // The null second argument means travel lists are requested without a location.
                params = ApiParams.buildThemeListParams(
                        getIntent().getStringExtra("ID"), null);
                loadEvents();
                break;
            case "3":
                url = UrlMethods.More_farm.getUrlPath();
                // The stored location is used only when it is neither "0,0" nor empty; otherwise
                // the else branch fetches a fresh one.
                if (!PreferenceUtils.getValue("latitude_longitude", "").equals("0,0")
                        && !PreferenceUtils.getValue("latitude_longitude", "").equals("")) {
                    params = ApiParams.buildThemeListParams(
                            getIntent().getStringExtra("ID"),
                            PreferenceUtils.getValue("latitude_longitude", ""));
                    loadEvents();
                } else {
                    // 为了获取经纬度,调用高德地图SDK
                    locationOption = new AMapLocationClientOption();
                    locationClient = new AMapLocationClient(BaseApplication.getContext());
                    // The location result is delivered to a new LocationHandler, whose message
                    // codes drive the dialog and the delayed load.
                    LocationUtils.startLocating(locationOption,
                            locationClient, new LocationHandler());
                }
                break;
        }
    }

    // 初始化标题
    private void initTitle() {
        // Any theme other than "1" or "2" gets the farm title, including values that onCreate does
        // not load.
        if (getIntent().getStringExtra("THEME").equals("1")) {
            title.setTitle("周末去哪儿");
        } else if (getIntent().getStringExtra("THEME").equals("2")) {
            title.setTitle("旅游主题");
        } else {
            title.setTitle("农场");
        }
    }

    // 初始化适配器
    private void initAdapter() {
        // The adapter gets the theme and itemClickListener, and calls loadImage back with a theme
        // and an id when an item is picked.
        adapter = new MoreEventAdapter(this,
                getIntent().getStringExtra("THEME"), events, itemClickListener);
        mRecyclerView.setAdapter(adapter);
    }

    public void loadEvents() {
        OkGo.post(BaseUrl.BASE_URL + url)
                .tag(this)
                .params("data", params)
                .execute(new DialogCallback<LzyResponse<List<TravelBean>>>(this, null) {
                    @Override
                    public void onSuccess(LzyResponse<List<TravelBean>> response, Call call, Response response1) {
                        List<TravelBean> data = response.data;
                        events.addAll(data);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MoreEventActivity.this, e.getMessage());
                    }
                });
    }

    // 列表项点击回调
    private ImageLoader itemClickListener = new ImageLoader() {
        @Override
        public void loadImageIntoView(String imgUrl, String theme, ImageView iv) {
        }

        // 按主题打开对应的详情页
        @Override
        public void loadImage(String theme, String id) {

            // The theme here is the callback's argument, not the field. Themes "1" and "2" both
            // open TravelDetailsActivity with a null first argument, "3" opens
            // FarmDetailsActivity, and other values do nothing.
            switch (theme) {
                case "1":
                    TravelDetailsActivity.start(MoreEventActivity.this, null, id);
                    break;
                case "2":
                    TravelDetailsActivity.start(MoreEventActivity.this, null, id);
                    break;
                case "3":
                    FarmDetailsActivity.start(MoreEventActivity.this, null, id);
                    break;
            }
        }

        @Override
        public void loadImageWithCache(String id, String theme, String url) {
        }
    };

    @OnClick(R.id.iv_share)
    public void OnClick() {
        SearchActivity.start(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locationClient exists only when the location path ran, so it is checked for null before
        // it is destroyed and its references are dropped.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        ButterKnife.unbind(this);
        // Cancelling by tag stops a pending loadEvents request whose callback would otherwise
        // touch the unbound views.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "更多旅游主题和农场");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "更多旅游主题和农场");
    }


    // 接收定位结果，定位结束后按保存的经纬度请求数据

    class LocationHandler extends Handler {
        public LocationHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A what of -1 means locating is in progress and shows a dialog. Both 0 and 1 end it:
            // the dialog is dismissed and params are rebuilt from the latitude_longitude read
            // fresh from preferences, not from the message. Any other what is ignored.
            switch (msg.what) {
                case -1: // 定位中
                    showProgressDialog(MoreEventActivity.this, "获取位置中...");
                    break;
                case 0:
                case 1:
                    dismissProgressDialog();
                    params = ApiParams.buildThemeListParams(
                            getIntent().getStringExtra("ID"),
                            PreferenceUtils.getValue("latitude_longitude", ""));
                    loadEvents();
                    break;
            }
        }
    }
}
