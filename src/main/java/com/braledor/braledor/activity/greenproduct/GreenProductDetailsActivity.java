/*
 * Shows one green product's details. The goods id comes in through the intent extra written by
 * start, and loadDetails posts it to the server. On success, loadDetails fills the bound views,
 * the web description, the image, the comment list, the collection icon and the share fields.
 * Clicks all pass through onClick. From there the user can comment or read more comments, buy
 * through a popup, open the owning farm, toggle collection or share. Sharing uses shareTitle,
 * goodsName and shareUrl, which stay empty until loadDetails succeeds. The isCollect flag is
 * shared state: loadDetails sets it, and each successful collect request flips it.
 */
package com.braledor.braledor.activity.greenproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CommentBean;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.PopWindBuy;
import com.braledor.braledor.view.PopWindShare;
import com.braledor.braledor.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 绿品详情
 */
public class GreenProductDetailsActivity extends BaseActivity {

    /**
     * The views are filled by the generated ViewBinder in onCreate and set to null again in
     * onDestroy, so they can be used only between those two calls.
     */
    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.tv_lable)
    TextView tvLable;           // 标签
    @Bind(R.id.tv_name)
    TextView tvName;            // 商品名称
    @Bind(R.id.iv_pc)
    ImageView ivPc;            // 主图
    @Bind(R.id.mWebView)
    WebView mWebView;           // 详细介绍
    @Bind(R.id.tv_browseNum)
    TextView tvBrowseNum;       // 浏览数
    @Bind(R.id.tv_commentNum)
    TextView tvCommentNum;      // 评论数
    @Bind(R.id.ll_comment)
    LinearLayout mLayComment;   //评论区域
    @Bind(R.id.space1)
    TextView space1;
    @Bind(R.id.space2)
    TextView space2;
    @Bind(R.id.space3)
    TextView space3;
    @Bind(R.id.tv_price)
    TextView tvPrice;           // 价格
    @Bind(R.id.tv_widget)
    TextView tvWidget;
    @Bind(R.id.tv_traver_price)
    TextView tvTraverPrice;
    @Bind(R.id.tv_travel_person)
    TextView tvTravelPerson;
    @Bind(R.id.tv_total_person)
    TextView tvTotalPerson;
    @Bind(R.id.tv_farmName)
    TextView tvFarmName;        // 所属农场

    /**
     * Holds the loaded comments. The same list is handed to CommentHelper both for display and for
     * the comment popup, so both work on one shared collection.
     */
    private List<CommentBean> comments = new ArrayList<>();
    private String themeId = "";
    private String farmId;//农场id
    private String shareUrl = "";
    private String shareTitle = "";
    private String goodsName = "";
    /**
     * Default share image, made from the image base URL plus a fixed path. Unlike the other share
     * fields, loadDetails never replaces it.
     */
    private String shareImageUrl = BaseUrl.BASE_IMAGE_URL + "/admin/2016-12-01/583fb3b47bdcd.png";
    private PopWindBuy buyWindow;    //购买弹出窗口

    /**
     * 是否被收藏
     */
    private String isCollect;

    /**
     * The goods id is stored under the same extra key that loadDetails, onClick and the buy popup
     * read back with getStringExtra.
     */
    public static void start(Context context, String goods_id) {
        Intent intent = new Intent(context, GreenProductDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("", goods_id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The order matters. ButterKnife must bind before initViews and CommentHelper touch the views,
     * and the views must exist before loadDetails can fill them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_green_details);
        ButterKnife.bind(this);
        initViews();
        CommentHelper.setupWebView(mWebView, ivPc);
        loadDetails();
    }

    /**
     * Hides the label and resets the three spacer texts before any data arrives.
     */
    public void initViews() {
        tvLable.setVisibility(View.GONE);
        space1.setText("");
        space2.setText("");
        space3.setText("");
    }

    /**
     * 加载绿品详情
     */
    public void loadDetails() {
        // Tagged with this activity so onDestroy can cancel it. The id is read again from the
        // intent, so calling this again, as onActivityResult does, reloads the same product.
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.Good_Detail.getUrlPath())
                .tag(this)
                .params("data", ApiParams.buildGoodDetailParams(getIntent().getStringExtra("")))
                .execute(new DialogCallback<LzyResponse<GreenBean.GreenDetailsBean>>(this, null) {

                    @Override
                    public void onSuccess(LzyResponse<GreenBean.GreenDetailsBean> response, Call call,
                            Response res) {
                        GreenBean.GreenDetailsBean mData = response.data;
                        // Kept for collect, which sends it with the request and then flips it. It
                        // also decides which collection icon is shown.
                        isCollect = mData.getIs_collect();
                        // goodsName feeds the product name view, the share title and the share
                        // text.
                        goodsName = mData.getGoods_name();
                        // 设置分享信息
                        shareTitle = PreferenceUtils.getNickname().equals("") ? "" :
                                PreferenceUtils.getNickname() + "刚在果蔬坊上分享了绿品" + goodsName + "，快去看看哟！";
                        // Set here, and read later by the share listener when the user picks a
                        // platform.
                        shareUrl = mData.getShare_url();

                        tvName.setText(goodsName);
                        tvWidget.setText(" (" + mData.getWeight() + "");
                        tvPrice.setText("" + mData.getGoods_price());
                        // Shows the browse count followed by the like count, with an empty value
                        // replaced by 0. For example, browse "12" and like "" give "120".
                        tvBrowseNum.setText((mData.getBrowse().equals("") ? 0 : mData.getBrowse())
                                + "" + (mData.getLike().equals("") ? 0 : mData.getLike()) + "");
                        tvTraverPrice.setText(mData.getPec1());
                        tvTotalPerson.setText(mData.getPec2());
                        tvTravelPerson.setText(mData.getPec3());
                        tvCommentNum.setText(mData.getTotal_comment() + "");

                        // The description field is loaded as a URL into the WebView, not as HTML
                        // text.
                        mWebView.loadUrl(mData.getGood_desc());
                        tvFarmName.setText(mData.getFarm_name());
                        farmId = mData.getFarm_id();
                        // The image is requested at screen width with a 4:3 height. Integer
                        // division runs first, so a 1080-wide screen gives 1080/4*3 = 810.
                        ImageLoaderUtils.loadImage(GreenProductDetailsActivity.this, ivPc,
                                BaseUrl.BASE_IMAGE_URL + mData.getPicture(),
                                BaseApplication.getScreenWidth(),
                                BaseApplication.getScreenWidth() / 4 * 3, 0.0F, R.drawable.default_banner);

                        // 评论内容
                        comments.clear();
                        // The list is cleared before adding, so a reload replaces the old comments
                        // instead of adding duplicates.
                        comments.addAll(mData.getComment());
                        CommentHelper.showComments(GreenProductDetailsActivity.this, mLayComment, comments);
                        CommentHelper.updateCollectionIcon(isCollect, title);
                    }

                    // The parent callback handles the error first, then the exception message is
                    // shown as a toast.
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(GreenProductDetailsActivity.this, e.getMessage());
                    }
                });
    }

    /**
     * All six views send their clicks here, and the switch on the view id picks the action. An id
     * not listed does nothing.
     */
    @OnClick({R.id.tv_comment, R.id.tv_commentNum, R.id.bt_buy, R.id.tv_join, R.id.iv_collection, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_comment:
                // Commenting needs a login. Without one, the login screen opens with no result, so
                // this screen does not reload afterwards.
                if (PreferenceUtils.isLoggedIn()) {
                    CommentHelper.showCommentPopup(this, title, UrlMethods.Comment_announceGood.getUrlPath(), "gid",
                            getIntent().getStringExtra(""), comments, mLayComment);
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.tv_commentNum:
                CommentHelper.openMoreComments(this, themeId, "gid", getIntent().getStringExtra(""));
                break;
            case R.id.bt_buy:       //购买
                // Kept in a field so onActivityResult can find it, dismiss it and reload when
                // request 202 returns 200.
                buyWindow = new PopWindBuy(this, getIntent().getStringExtra(""));
                buyWindow.showAtLocation(title, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_join:
                FarmDetailsActivity.start(this, null, farmId);
                break;
            case R.id.iv_collection:
                if (PreferenceUtils.isLoggedIn()) {
                    collect(themeId, getIntent().getStringExtra(""));
                } else {
                    // Request code 201 is matched in onActivityResult, which reloads the details
                    // after a successful login.
                    LoginActivity.startForResult(this, 201);
                }
                break;
            case R.id.iv_share:
                PopWindShare mPopWindShare = new PopWindShare(this, shareListener);
                mPopWindShare.showAtLocation(title, Gravity.CENTER, 0, 0);
                break;
        }
    }

    /**
     * 收藏商品
     */
    public void collect(String themeId, String goodsId) {
        // Checks the login again even though onClick already did, so any caller without a login is
        // sent to the login screen.
        if (PreferenceUtils.isLoggedIn()) {
            OkGo.post(BaseUrl.BASE_URL + UrlMethods.Collect_index.getUrlPath())
                    .tag(this)
                    .params("data", ApiParams.buildCollectParams(themeId, goodsId, isCollect))
                    .execute(new DialogCallback<LzyResponse<Object>>(this, null) {

                        @Override
                        public void onSuccess(LzyResponse<Object> response, Call call,
                                Response res) {
                            if (response.code == 200) {
                                ToastUtils.showToast(GreenProductDetailsActivity.this, response.data);
                                // After a success with code 200, the flag and the icon are
                                // flipped. A null flag counts as "1", so it takes the else branch,
                                // shows title_like and becomes "0". Likewise "0" becomes "1" with
                                // topbar_like.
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
                            ToastUtils.showToast(GreenProductDetailsActivity.this, e.getMessage());
                        }
                    });
        } else {
            LoginActivity.start(this);
        }
    }

    /**
     * 分享绿品
     */
    public PopWindShare.ShareListener shareListener = new PopWindShare.ShareListener() {
        // Builds the share from fields that loadDetails fills. If sharing starts before that
        // finishes, the title, text and URL are the empty initial values. The image always uses
        // shareImageUrl, with the launcher icon as its thumbnail.
        @Override
        public void onShare(SHARE_MEDIA type) {
            UMImage image = new UMImage(GreenProductDetailsActivity.this, shareImageUrl);
            image.setThumb(new UMImage(GreenProductDetailsActivity.this, R.drawable.ic_launcher));
            new ShareAction(GreenProductDetailsActivity.this).setPlatform(type)
                    .withTitle(shareTitle).withText(goodsName)
                    .withMedia(image)
                    .withTargetUrl(shareUrl)
                    .setCallback(umShareListener).share();
        }
    };

    /**
     * Each outcome of the share SDK shows a toast with the platform name. Errors also log the
     * throwable's message when there is one.
     */
    public UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            ToastUtils.showToast(GreenProductDetailsActivity.this, platform + "");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(GreenProductDetailsActivity.this, platform + "");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast(GreenProductDetailsActivity.this, platform + "");
        }
    };

    /**
     * Every result is passed to UMShareAPI first so the share SDK can finish its own flows.
     * Request 202 reloads only if the buy popup is still showing, and it dismisses the popup
     * first. Request 201, the login before collecting, always reloads on result 200.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 202 && resultCode == 200) {
            if (buyWindow != null && buyWindow.isShowing()) {
                buyWindow.dismiss();
                loadDetails();
            }
        } else if (requestCode == 201 && resultCode == 200) {  // 登录后收藏
            loadDetails();
        }
    }

    /**
     * Cancels every request tagged with this activity, so no callback runs after the activity is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Paired with onPagePause so each time this screen becomes visible or hidden, DeviceUtils is
     * told.
     */
    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "");
    }

}
