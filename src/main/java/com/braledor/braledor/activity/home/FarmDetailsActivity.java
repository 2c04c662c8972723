/*
 * Shows one farm's details, fetched by the id passed to start, and handles the screen's call, map,
 * comment, collect and share actions. onCreate binds the views and calls refreshData. refreshData
 * either posts the detail request at once with a stored coordinate string, or first starts
 * locating and lets LocationHandler post the request when locating ends. The detail response fills
 * the views and the fields that the click handlers read later: coordinates, phone, address,
 * collect state, share text and the comment list. Collecting flips isCollect locally after each
 * success, and a login started for collecting reloads the details through onActivityResult.
 */
package com.braledor.braledor.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.braledor.braledor.R;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.activity.greenproduct.CommentHelper;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.base.CheckPermissionsActivity;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.mode.FarmBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.LocationUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.PopWindShare;
import com.braledor.braledor.view.RecyImageView;
import com.braledor.braledor.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Des：农场详情
 */
public class FarmDetailsActivity extends CheckPermissionsActivity {

    /**
     * Filled by the generated binder during ButterKnife.bind and set to null again by unbind in
     * onDestroy. They are not private because the binder assigns them directly.
     */
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_pc)
    RecyImageView ivPc;
    @Bind(R.id.tv_lable)
    TextView tvLable;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_browseNum)
    TextView tvBrowseNum;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_peopleNum)
    TextView tvPeopleNum;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_location)
    TextView tvLocation;
    @Bind(R.id.tv_commentNum)
    TextView tvCommentNum;
    @Bind(R.id.ll_comment)
    LinearLayout mLayComment;//评论的父部件
    /**
     * Collect state as toggleCollect reads it, "0" or "1". It is null until the first detail
     * response, and toggleCollect then treats null as "1".
     */
    private String isCollect;
    /**
     * Boxed so that null can mean no response has arrived yet, which the location click checks
     * for.
     */
    private Double latitude;
    private Double longitude;
    private String farmName;
    /**
     * Sent both as the collect type and as the type for the full comment list.
     */
    private String type = "3";
    /**
     * These are the defaults if sharing starts before the detail response arrives. shareUrl and
     * shareText are then replaced by the farm's share URL and name, while shareTitle and
     * shareImageUrl stay fixed.
     */
    private String shareUrl = "http://www.farm-app.example";
    private String shareTitle = "朋友，您好，我们正在浏览农趣平台上的农场主题，快来快来吧！";
    private String shareText = "农趣内容";
    private String shareImageUrl = BaseUrl.BASE_IMAGE_URL + "/admin/2016-12-01/583fb3b47bdcd.png";
    /**
     * One list instance for the life of the activity. It is refilled in place and handed to the
     * comment popup, so both see the same entries.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private String phone;
    private String location;
    /**
     * Created in initLocation and released in onDestroy. They are used only when refreshData finds
     * no usable stored coordinates.
     */
    private AMapLocationClientOption locationOption;
    private AMapLocationClient locationClient;

    /**
     * Packs the object under "OBJ" and the farm id under "ID", and every request here reads the id
     * back with getStringExtra. The launch goes through scanForActivity so that
     * startActivityForResult can be called with request code 200, which the back button answers
     * with setResult(200).
     */
    public static void start(Context context, Object object, String id) {
        Intent intent = new Intent(context, FarmDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("OBJ", (Serializable) object);
        bundle.putString("ID", id);
        intent.putExtras(bundle);
        NineGridViewClickAdapter.scanForActivity(context).startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the ids exist, and must precede
        // setupWebView, which needs mWebView. initLocation must precede refreshData, which may
        // hand the client to LocationUtils.
        setContentView(R.layout.activity_event_farm_details);
        ButterKnife.bind(this);
        CommentHelper.setupWebView(mWebView, ivPc);
        initLocation();
        refreshData();
    }

    private void initLocation() {
        locationOption = new AMapLocationClientOption();
        locationClient = new AMapLocationClient(BaseApplication.getContext());
    }

    /**
     * A stored value of "0,0" or "" counts as no location, so locating starts and LocationHandler
     * sends the request later. Any other stored string is sent straight away as it is. This method
     * is also called again from onActivityResult.
     */
    public void refreshData() {
        if (!(PreferenceUtils.getValue("latitude_longitude", "").equals("0,0")
                || PreferenceUtils.getValue("latitude_longitude", "").equals(""))) {
            requestFarmDetail(PreferenceUtils.getValue("latitude_longitude", ""));
        } else {
            LocationUtils.startLocating(locationOption, locationClient, new LocationHandler());
        }
    }

    private void requestFarmDetail(String longitudeLatitude) {
        // The request is tagged with this activity so onDestroy can cancel it. Its body is a
        // single "data" parameter built from the farm id in the intent and the coordinate string.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.main_farm.getUrlPath())
                .tag(this).params("data", ApiParams.buildFarmDetailParams(getIntent()
                .getStringExtra("ID"), longitudeLatitude))
                .execute(new DialogCallback<LzyResponse<FarmBean>>(this, null) {
                    @Override
                    public void onSuccess(LzyResponse<FarmBean> response, Call call, Response res) {
                        // Runs on every successful response, including reloads after login, and
                        // overwrites each field it sets.
                        FarmBean bean = response.data;
                        isCollect = bean.getIs_collect();
                        // Double.valueOf throws on a null or non-numeric value. latitude and
                        // longitude stay null until the first successful response, and the
                        // location click does nothing until then.
                        latitude = Double.valueOf(bean.getLatitude());
                        longitude = Double.valueOf(bean.getLongitude());
                        farmName = bean.getFarm_name();
                        // The farm name becomes both the share text and the name line.
                        shareText = bean.getFarm_name();
                        shareUrl = bean.getShare_url();
                        tvName.setText(shareText);
                        tvLable.setText(bean.getSign());
                        tvTime.setText(bean.getFarm_start_time() + "～" + bean.getFarm_end_time());
                        // A missing or empty browse count shows as 0. With a location, browse "12"
                        // and distance "3km" give "12浏览/3km"; after a failed location the line is
                        // only "12浏览".
                        if (browseWithDistance) {
                            tvBrowseNum.setText((bean.getBrowse() == null || bean.getBrowse().equals("") ? 0 : bean
                                    .getBrowse()) + "浏览/" + bean.getDistance());
                        } else {
                            tvBrowseNum.setText((bean.getBrowse() == null || bean.getBrowse().equals("") ? 0 : bean
                                    .getBrowse()) + "浏览");
                        }
                        tvPrice.setText(bean.getTheme_active());
                        tvPeopleNum.setText(bean.getFarm_product());
                        // farm_desc is loaded as a URL into the web view prepared in onCreate.
                        mWebView.loadUrl(bean.getFarm_desc());
                        phone = bean.getFarm_phone();
                        // An empty phone number shows "空" and leaves the phone field empty, so a
                        // later phone click opens no dialog.
                        tvPhone.setText((phone == null || phone.equals("")) ? "空" : phone);
                        location = bean.getFarm_detail_position().equals("") ? "空" : bean
                                .getFarm_detail_position();
                        tvLocation.setText(location.equals("") ? "空" : location);
                        tvCommentNum.setText(bean.getTotal_comment() + "评论");
                        // The image height is three quarters of the screen width, computed in
                        // integers: a width of 1080 gives 270 * 3 = 810.
                        ImageLoaderUtils.loadImage(FarmDetailsActivity.this, ivPc,
                                BaseUrl.BASE_IMAGE_URL + bean.getPicture(),
                                BaseApplication.getScreenWidth(), (BaseApplication.getScreenWidth() / 4) * 3, 0.0F,
                                R.drawable.default_banner);

                        // This list is shared with the comment popup and the comment renderer.
                        comments.clear();
                        // Refilling the same list instead of assigning a new one keeps the
                        // reference already given to the comment popup valid.
                        comments.addAll(bean.getComment());
                        CommentHelper.showComments(FarmDetailsActivity.this, mLayComment, comments);
                        // Sets the title bar's collect icon from the state just read.
                        CommentHelper.updateCollectionIcon(isCollect, title);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Shows the exception's message after the callback's own error handling
                        // has run.
                        ToastUtils.showToast(FarmDetailsActivity.this, e.getMessage());
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_phone, R.id.tv_location, R.id.tv_commentNum, R.id.iv_collection, R.id
            .iv_share, R.id.tv_more, R.id.tv_comment, R.id.tv_locationT})
    public void onClick(View view) {
        // All nine views bound to onClick arrive here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                // Answers the request code 200 used by start, then closes the screen.
                setResult(200);
                this.finish();
                break;
            case R.id.tv_comment:
                // Without a login, the comment action opens the login screen without waiting for a
                // result, whereas collecting below waits for one.
                if (PreferenceUtils.isLoggedIn()) {
                    CommentHelper.showCommentPopup(this, title, UrlMethods.Comment_announceFarm
                            .getUrlPath(), "farm_id", getIntent().getStringExtra("ID"), comments,
                            mLayComment);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.iv_collection:
                if (PreferenceUtils.isLoggedIn()) {
                    toggleCollect(type, getIntent().getStringExtra("ID"));
                } else {
                    // Request code 201 lets onActivityResult reload the details after a successful
                    // login, so isCollect is read again before the next toggle.
                    LoginActivity.startForResult(this, 201);
                }
                break;
            case R.id.iv_share:
                // A new popup is created on each tap, and the chosen platform comes back through
                // shareListener.
                PopWindShare mPopWind = new PopWindShare(this, shareListener);
                mPopWind.showAtLocation(title, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_commentNum:
                CommentHelper.openMoreComments(this, type, "farm_id", getIntent().getStringExtra
                        ("ID"));
                break;
            case R.id.tv_phone:
                // Only a known number opens the confirm dialog. Confirming starts ACTION_CALL,
                // which Android allows only with the CALL_PHONE permission.
                if (phone != null && !phone.equals("")) {
                    new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).setTitleText("拨打电话")
                            .setContentText(phone).setConfirmText("确定").setCancelText("取消")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // Reads the field at confirm time, so the call uses the most recently
                            // loaded number.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse
                                    ("tel:" + FarmDetailsActivity.this.phone));
                            startActivity(intent);
                        }
                    }).show();

                }
                break;
            case R.id.tv_location:
            case R.id.tv_locationT:
                // Until a detail response has given the coordinates there is no place to show.
                if (latitude == null || longitude == null) {
                    break;
                }
                // LoactionActivity receives the farm name, the address text and both coordinates
                // under these keys.
                Bundle bundle = new Bundle();
                bundle.putString("title", farmName);
                bundle.putString("location", location);
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                LoactionActivity.start(this, bundle);
                break;
        }
    }

    /**
     * 收藏
     */
    public void toggleCollect(String type, String farmId) {
        // Login is checked again here because toggleCollect is public. The current isCollect is
        // part of the request.
        if (PreferenceUtils.isLoggedIn()) {
            OkGo.post(BaseUrl.BASE_URL + UrlMethods.Collect_index.getUrlPath())
                    .tag(this).params("data", ApiParams.buildCollectParams(type, farmId,
                    isCollect)).execute(new DialogCallback<LzyResponse<Object>>(this, null) {
                @Override
                public void onSuccess(LzyResponse<Object> response, Call call, Response
                        res) {
                    // Local state changes only when the body code is 200. Any other code leaves
                    // isCollect and the icon as they were and shows no toast.
                    if (response.code == 200) {
                        ToastUtils.showToast(FarmDetailsActivity.this, response.data);
                        // A null state is treated as "1". For example, "0" becomes "1" with
                        // topbar_like, while "1" or null becomes "0" with title_like.
                        isCollect = isCollect == null ? "1" : isCollect;
                        if (isCollect.equals("0")) {
                            title.setRightCollectionImg(R.drawable.topbar_like);
                            isCollect = "1";
                        } else {
                            title.setRightCollectionImg(R.drawable.title_like);
                            isCollect = "0";
                        }
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast(FarmDetailsActivity.this, e.getMessage());
                }
            });
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * 分享具体逻辑
     */
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {
        @Override
        public void onShare(SHARE_MEDIA platform) {
            // The image comes from shareImageUrl, with the launcher icon as its thumbnail. Title,
            // text and target URL are read at share time, so once the detail response has arrived
            // they are the loaded values.
            UMImage umImage = new UMImage(FarmDetailsActivity.this, shareImageUrl);
            UMImage thumb = new UMImage(FarmDetailsActivity.this, R.drawable.ic_launcher);
            umImage.setThumb(thumb);
            new ShareAction(FarmDetailsActivity.this).setPlatform(platform)//传入平台
                    .withTitle(shareTitle)
                    .withText(shareText)
                    .withMedia(umImage)
                    .withTargetUrl(shareUrl)
                    .setCallback(umShareListener)//回调监听器
                    .share();
        }
    };

    /**
     * Reports the outcome of each share with a toast naming the platform. Errors also log the
     * throwable's message when one is given.
     */
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);

            ToastUtils.showToast(FarmDetailsActivity.this, platform + " 分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(FarmDetailsActivity.this, platform + " 分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(FarmDetailsActivity.this, platform + " 分享取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI for the share SDK before this screen's own
        // check. Only request 201 with result code 200 reloads the details.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 201 && resultCode == 200) {
            refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is destroyed and dropped only if it still exists, while stopLocation
        // runs either way.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        stopLocation();
        ButterKnife.unbind(this);
        // Cancels the requests still tagged with this activity, namely the detail and collect
        // posts. This runs after unbind has nulled the view fields those posts write to.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause under the same page name.
        DeviceUtils.onPageResume(this, "农场详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "农场详情");
    }

    /**
     * Created in refreshData on the main thread, so its messages are handled on that thread and
     * may touch views.
     */
    class LocationHandler extends Handler {
        public LocationHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // -1 shows a progress dialog. 0 and 1 both stop locating and send the detail request
            // with the stored string read again, not with anything from the message. 1 also drops
            // the distance from the browse line.
            switch (msg.what) {
                case -1:
                    showProgressDialog(FarmDetailsActivity.this, "获取位置中...");
                    break;
                case 0://定位成功，关闭定位
                    stopLocation();
                    requestFarmDetail(PreferenceUtils.getValue("latitude_longitude", ""));
                    break;
                case 1://定位失败，关闭定位
                    browseWithDistance = false;
                    stopLocation();
                    requestFarmDetail(PreferenceUtils.getValue("latitude_longitude", ""));
                    break;
            }
        }
    }

    /**
     * Starts true and is set to false only by a failed location, and nothing in this class sets it
     * back to true.
     */
    boolean browseWithDistance = true;
}
