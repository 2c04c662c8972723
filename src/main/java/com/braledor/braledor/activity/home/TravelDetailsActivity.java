/*
 * Shows the details of one travel event, found by the id passed to start, and runs the sign-up,
 * collect, comment and share actions for it. onCreate binds the views and calls loadDetail. The
 * callback of loadDetail fills the views and stores themeId, isCollect, the prices, signId and the
 * share fields, which the click handlers read later. Sign-up and collect need a login, and
 * onActivityResult calls loadDetail again afterwards. Every request is tagged with the activity
 * and cancelled in onDestroy.
 */
package com.braledor.braledor.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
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
import com.braledor.braledor.activity.me.ApplyActivity;
import com.braledor.braledor.activity.pay.PayActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.mode.EventBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.view.PopWindApply;
import com.braledor.braledor.view.PopWindShare;
import com.braledor.braledor.view.TitleView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class TravelDetailsActivity extends BaseActivity {

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_lable)
    TextView tvLable;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.iv_pc)
    ImageView ivPc;
    @Bind(R.id.mWebView)
    WebView mWebView;
    @Bind(R.id.tv_browseNum)
    TextView tvBrowseNum;
    @Bind(R.id.tv_commentNum)
    TextView tvCommentNum;
    @Bind(R.id.ll_comment)
    LinearLayout mLayComment;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_space)
    TextView tvSpace;
    @Bind(R.id.tv_traver_price)
    TextView tvTraverPrice;
    @Bind(R.id.tv_total_person)
    TextView tvTotalPerson;
    @Bind(R.id.tv_travel_person)
    TextView tvTravelPerson;
    @Bind(R.id.bt_apply)
    Button btApply;
    /**
     * Kept as a field so each reload can clear and refill it, and so the comment popup works on
     * the same list that is being shown.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * shareUrl, travelTitle and picUrl start with defaults so sharing works before the detail
     * arrives. onSuccess overwrites them with the event's values.
     */
    private String shareUrl = "http://www.shop.example";
    private String shareTitle = "朋友，您好，我们正在乐享平台上发起了主题活动，记得来参加哟！";
    private String travelTitle = "乐享内容";
    private String travelPrice;
    private String picUrl = BaseUrl.BASE_IMAGE_URL + "/admin/2016-12-01/583fb3b47bdcd.png";
    private String themeId;
    /**
     * Holds "0" or "1" as toggleCollect flips it. toggleCollect treats null as "1".
     */
    private String isCollect;
    private PopWindApply applyWindow;
    /**
     * signId and travelTotalPrice are set only when is_sign is -1. They are passed to PayActivity.
     */
    private String signId;
    private String travelTotalPrice;
    /**
     * When true, leaving the screen through back sets result 200 so the caller can refresh its
     * collection state.
     */
    private boolean collectionChanged = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_details);
        ButterKnife.bind(this);
        // Sets up the web view before loadDetail, because the callback of loadDetail calls loadUrl
        // on it.
        CommentHelper.setupWebView(mWebView, ivPc);
        loadDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "主题活动");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "主题活动");
    }

    @Override
    protected void onDestroy() {
        // The web view is stopped, destroyed and nulled before super.onDestroy. Then the bindings
        // are cleared, and cancelTag drops pending requests tagged with this activity so their
        // callbacks don't run against released views.
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key the same way as the iv_back tap. Returning true consumes the event,
        // so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (collectionChanged) {
                setResult(200);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void start(Context context, Object object, String travelId) {
        Intent intent = new Intent(context, TravelDetailsActivity.class);
        Bundle data = new Bundle();
        // The cast throws ClassCastException if object is not Serializable.
        data.putSerializable("OBJ", (Serializable) object);
        data.putString("ID", travelId);
        intent.putExtras(data);
        // The intent is started through the Activity that NineGridViewClickAdapter.scanForActivity
        // returns for context, rather than through context itself.
        NineGridViewClickAdapter.scanForActivity(context).startActivity(intent);
    }

    public void loadDetail() {
        // Sends the ID extra, wrapped by ApiParams, as the "data" parameter. This method is called
        // again after login or sign-up, so everything below must tolerate being applied more than
        // once.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.main_detail.getUrlPath()).tag(this).params("data", ApiParams.buildTravelDetailParams(getIntent().getStringExtra("ID"))).execute(new DialogCallback<LzyResponse<EventBean>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<EventBean> lzyResponse, Call call, Response response) {
                EventBean eventBean = lzyResponse.data;
                themeId = eventBean.getTheme_id();
                isCollect = eventBean.getIs_collect();
                travelPrice = eventBean.getTravel_price();
                tvLable.setText(eventBean.getSign());
                // The discount is joined with "折". For example, title "X" and discount "8" give
                // "X8折". The result is shown here and also used as the share text.
                travelTitle = eventBean.getTravel_title()+eventBean.getDiscount()+"折";
                shareUrl = eventBean.getShare_url();
                picUrl = BaseUrl.BASE_IMAGE_URL + eventBean.getPicture();
                tvName.setText(travelTitle);
                tvTime.setText(DateUtils.formatMonthDayTime(eventBean.getTravel_start()) + "～" + DateUtils.formatMonthDayTime(eventBean.getTravel_end()));
                tvSpace.setText(eventBean.getTravel_position_detail());
                tvBrowseNum.setText(eventBean.getDiscount() + "浏览");
                tvTraverPrice.setText("￥" + travelPrice);
                tvTotalPerson.setText(eventBean.getTotal_person() + "");
                tvTravelPerson.setText(eventBean.getTravel_person() + "");
                tvCommentNum.setText(eventBean.getTotal_comment() + "评论");
                mWebView.loadUrl(eventBean.getTravel_desc());
                // The height is computed as width / 4 * 3 in integer arithmetic. A width of 1082
                // gives 1082 / 4 = 270, then 270 * 3 = 810.
                ImageLoaderUtils.loadImage(TravelDetailsActivity.this, ivPc, picUrl, BaseApplication.getScreenWidth(), BaseApplication.getScreenWidth() / 4 * 3, 0, R.drawable.default_banner);
                // Clearing first keeps a reload from adding the same comments twice.
                comments.clear();
                comments.addAll(eventBean.getComment());
                CommentHelper.showComments(TravelDetailsActivity.this, mLayComment, comments);
                CommentHelper.updateCollectionIcon(isCollect, title);
                // is_sign 为 -1 时报名未支付，为 2 时已报名
                if (eventBean.getIs_sign() == -1) {
                    signId = eventBean.getSign_id();
                    travelTotalPrice = eventBean.getTravel_total_price();
                    // The button text chosen here is also the state that onClick reads. This text
                    // is 7 characters long, which onClick routes to payment.
                    btApply.setText("去支付完成报名");
                } else if (eventBean.getIs_sign() == 2) {
                    btApply.setText("查看我的报名信息");
                    btApply.setBackgroundColor(ContextCompat.getColor(TravelDetailsActivity.this, R.color.hint_e1));
                } else {
                    //活动已结束则不能报名，并且置灰
                    if (eventBean.getIs_overdue() == 0) {
                        btApply.setText("已结束");
                        // The button is disabled, so onClick never sees the "已结束" text.
                        btApply.setEnabled(false);
                        btApply.setBackgroundColor(ContextCompat.getColor(TravelDetailsActivity.this, R.color.hint_e1));
                    } else {
                        btApply.setText("报名");
                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(TravelDetailsActivity.this, e.getMessage());
            }
        });
    }

    /**
     * Every bound click reaches this one method and is dispatched by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_collection, R.id.iv_share, R.id.tv_commentNum, R.id.tv_comment, R.id.bt_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.tv_comment:
                CommentHelper.showCommentPopup(this, title, UrlMethods.Comment_announceTravel.getUrlPath(), "travel_id", getIntent().getStringExtra("ID"), comments, mLayComment);
                break;
            case R.id.bt_apply:
                // LoginActivity is started with request 201. onActivityResult reloads the detail
                // when it returns 200.
                if (!PreferenceUtils.isLoggedIn()) {
                    LoginActivity.startForResult(this, 201);
                    return;
                }
                // 按钮文字区分状态：8 字为查看报名信息，7 字为去支付
                String btText = btApply.getText().toString().trim();
                if (btText.length() == 8) {
                    ApplyActivity.start(this);
                } else if (btText.length() == 7) {
                    PayActivity.start(this, travelTotalPrice, signId);
                } else {
                    // The popup is kept in a field so onActivityResult can dismiss it after a
                    // successful sign-up.
                    applyWindow = new PopWindApply(this, travelPrice, getIntent().getStringExtra("ID"));
                    applyWindow.showAtLocation(title, Gravity.CENTER, 0, 0);
                }

                break;
            case R.id.tv_commentNum:
                CommentHelper.openMoreComments(this, themeId, "travel_id", getIntent().getStringExtra("ID"));
                break;
            case R.id.iv_back:
                if (collectionChanged) {
                    setResult(200);
                }
                finish();
                break;
            case R.id.iv_collection:
                if (!PreferenceUtils.isLoggedIn()) {
                    LoginActivity.startForResult(this, 201);
                    return;
                }
                // collectionChanged is set as soon as the tap passes the login check, before the
                // request completes.
                collectionChanged = true;
                toggleCollect(themeId, getIntent().getStringExtra("ID"));
                break;
            case R.id.iv_share:
                PopWindShare shareWindow = new PopWindShare(this, shareListener);
                shareWindow.showAtLocation(title, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * Sends the current isCollect so the server can tell which way to toggle. Only on response
     * code 200 does it flip the local state and the title icon.
     */
    public void toggleCollect(String themeId, String travelId) {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Collect_index.getUrlPath()).tag(this).params("data", ApiParams.buildCollectParams(themeId, travelId, isCollect)).execute(new DialogCallback<LzyResponse<String>>(this, null) {
            @Override
            public void onSuccess(LzyResponse<String> stringLzyResponse, Call call, Response response) {
                if (stringLzyResponse.code == 200) {
                    ToastUtils.showToast(TravelDetailsActivity.this, stringLzyResponse.data);
                    // A null state counts as "1". For example, "0" shows topbar_like and becomes
                    // "1", while "1" or null shows title_like and becomes "0".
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
                ToastUtils.showToast(TravelDetailsActivity.this, e.getMessage());
            }
        });
    }

    //选择分享平台后发起分享
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {
        @Override
        public void onShare(SHARE_MEDIA platform) {
            UMImage image = new UMImage(TravelDetailsActivity.this, picUrl);
            // The thumbnail always comes from the launcher icon, while the main image comes from
            // picUrl.
            image.setThumb(new UMImage(TravelDetailsActivity.this, R.drawable.ic_launcher));
            new ShareAction(TravelDetailsActivity.this).setPlatform(platform)
                    .withTitle(shareTitle).withText(travelTitle).withMedia(image).withTargetUrl(shareUrl).setCallback(umShareListener).share();
        }
    };
    //监听分享后的返回结果
    public UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(TravelDetailsActivity.this, platform + " 分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(TravelDetailsActivity.this, platform + " 分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(TravelDetailsActivity.this, platform + " 分享取消了");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the checks below, so the share callbacks
        // receive results no matter which request produced them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A result of 200 for request 200 closes the apply popup if it is still showing. It then
        // reloads the detail so the button reflects the new sign-up.
        if (requestCode == 200 && resultCode == 200) {
            if (applyWindow != null) {
                if (applyWindow.isShowing()) {
                    applyWindow.dismiss();
                }
            }
            loadDetail();
        } else if (requestCode == 201 && resultCode == 200) {
            //登录成功后重新请求详情
            loadDetail();
        }
    }
}
