/*
 * A full-screen popup for buying one product. It loads the product's details by goodsId, lets the
 * user pick a quantity limited by stock and by the per-order maximum, and creates an order. The
 * constructor binds the views, then requests the details. The success callback fills in the text
 * and image, sets the quantity limits, and stores goodsDetail. Tapping buy creates the order if
 * the user is logged in, and opens the login screen otherwise. submitOrder reads both goodsDetail
 * and the current quantity. On a "200" reply it hands the product and order data to the order
 * confirmation screen in a Bundle.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.activity.greenproduct.ConfirmOrderActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.callback.StringDialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.ResultItem;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.utils.PreferenceUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.utils.ViewUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 文件描述：购买绿色农产品的popupwindow 高度占屏幕的2/3
 */
public class PopWindBuy extends PopupWindow {

    /**
     * The inflated layout. It is the window's content and the root for view binding.
     */
    private View rootView;
    /**
     * Used for inflating, toasts, image loading, dp conversion and finding the hosting Activity.
     */
    private Context context;

    @Bind(R.id.iv_pc)
    ImageView ivPc;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_specifications)
    TextView tvSpecifications;
    /**
     * Shows the product's spec as a fixed, already-checked tag.
     */
    @Bind(R.id.tv_text)
    TextView tv_widget;
    /**
     * The content panel. initView sets its height to two thirds of the screen.
     */
    @Bind(R.id.ll_layout)
    LinearLayout llLayout;
    /**
     * Its bounds are set from stock and the per-order maximum after the details load.
     */
    @Bind(R.id.edit_query)
    QuantityView mQuantityView;
    /**
     * Greyed out and disabled when the product has no stock left.
     */
    @Bind(R.id.bt_buy)
    Button btBuy;
    //传进来的商品id
    private String goodsId;

    //当前商品的详情
    private GreenBean.GreenDetailsBean goodsDetail;


    /**
     * initView must run first so that the bound views exist when the details callback fills them.
     */
    public PopWindBuy(Context context, String goodsId) {
        this.context = context;
        this.goodsId = goodsId;
        initView();
        //加载数据
        loadGoodsDetail();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        rootView = ViewUtils.inflateView(context, R.layout.layout_green_buy);
        // Binding must come before mQuantityView and llLayout are used below.
        ButterKnife.bind(this, rootView);

        //设置布局相关
        setContentView(rootView);
        //允许点击外部取消
        setOutsideTouchable(true);
        //设置可获得焦点
        setFocusable(true);
        //设置窗口大小
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, so the dim background covers the whole screen.
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        //实例化一个ColorDrawable颜色为半透明
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        //设置动画效果
        setAnimationStyle(R.style.AnimBottom);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) llLayout.getLayoutParams();
        // The division is integer, applied before the multiply. For a 1920 px screen, 1920/3 = 640
        // and 640*2 = 1280.
        linearParams.height = BaseApplication.getScreenHeight() / 3 * 2;//屏幕高度的 2/3

        //设置商品的数量变化状态
        mQuantityView.setOnQuantityChangeListener(new QuantityView.OnQuantityChangeListener() {
            @Override
            public void onQuantityChanged(int quantity, boolean programmatically) {
                // Only changes made by the user produce a toast, so the setQuantity calls in the
                // load callback stay silent.
                if (!programmatically) {
                    // The toast appears when the quantity lands exactly on a bound, telling the
                    // user that limit.
                    if (quantity == mQuantityView.getMaxQuantity()) {
                        ToastUtils.showToast(context, "最大购买量为" + mQuantityView.getMaxQuantity());
                    } else if (quantity == mQuantityView.getMinQuantity()) {
                        ToastUtils.showToast(context, "最小购买量为" + mQuantityView.getMinQuantity());
                    }
                }

            }

            @Override
            public void onLimitReached() {

            }
        });


    }

    /**
     * 加载商品详情
     */
    public void loadGoodsDetail() {
        PostRequest postRequest = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Good_buy.getUrlPath())
                .tag(this);
        // The product id is sent as the single "gid" parameter inside "data".
        postRequest.params("data", ApiParams.buildSingleParam("gid", goodsId))
                .execute(new DialogCallback<LzyResponse<GreenBean.GreenDetailsBean>>(NineGridViewClickAdapter.scanForActivity(context), null) {
                    @Override
                    public void onSuccess(LzyResponse<GreenBean.GreenDetailsBean> result, Call call, Response response) {
                        // Stored in a field because submitOrder needs the name, price, weight and
                        // picture later.
                        goodsDetail = result.data;
                        //设置商品信息
                        tvTitle.setText(goodsDetail.getGoods_name());
                        tvPrice.setText(goodsDetail.getGoods_price() + "");
                        tvSpecifications.setText(goodsDetail.getWeight() + "");
                        tv_widget.setText(goodsDetail.getSpec());
                        // The checked background and the cleared touch listener make the spec show
                        // as a selected tag that does not react to touches.
                        tv_widget.setBackgroundResource(R.drawable.tag_bg_checked);
                        tv_widget.setOnTouchListener(null);
                        //设置图片长宽
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivPc.getLayoutParams();
                        // The image is half of the screen width minus 60 dp, and two thirds as
                        // tall. For example, if 60 dp is 180 px on a 1080 px screen, the width is
                        // (1080-180)/2 = 450 and the height is 450/3*2 = 300.
                        layoutParams.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(context, 60.0F)) / 2;
                        layoutParams.height = layoutParams.width / 3 * 2;
                        //加载商品图片
                        ImageLoaderUtils.loadImage(context, ivPc, BaseUrl.BASE_IMAGE_URL + goodsDetail.getPicture(),
                                layoutParams.width, layoutParams.height, 0.0F, R.drawable.default_green_sm);

                        //设置商品购买量控件
                        mQuantityView.setQuantity(1);
                        //判断剩余数量
                        if (goodsDetail.getRemain() == 0) {//无商品
                            // With no stock, both the quantity and the minimum drop to 0 and the
                            // buy button is disabled.
                            mQuantityView.setQuantity(0);
                            mQuantityView.setMinQuantity(0);
                            btBuy.setBackgroundColor(ContextCompat.getColor(context, R.color.hint_e1));
                            btBuy.setEnabled(false);
                        } else {//有商品
                            // The maximum is the smaller of remaining stock and the parsed maxbuy
                            // string. With remain 3 and maxbuy "5", the maximum is 3. With remain
                            // 10, it is 5.
                            if (goodsDetail.getRemain() < Integer.valueOf(goodsDetail.getMaxbuy())) {//剩余量不够最大购买量
                                mQuantityView.setMaxQuantity(goodsDetail.getRemain());
                            }else{
                                mQuantityView.setMaxQuantity(Integer.valueOf(goodsDetail.getMaxbuy()));
                            }
                            //设置最小购买量
                            mQuantityView.setMinQuantity(1);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(context, e.getMessage());
                    }
                });
    }

    @OnClick({R.id.bt_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_buy://购买
                //判断是否登录
                if (PreferenceUtils.isLoggedIn()) {
                    //提交订单
                    submitOrder();
                } else {
                    // When the user is not logged in, only the login screen opens. The popup stays
                    // as it is and no order is sent.
                    LoginActivity.start(NineGridViewClickAdapter.scanForActivity(context));
                }

                break;
        }
    }

    /**
     * 生成订单
     */
    private void submitOrder() {

        // The total is quantity times the parsed price string. For example, 2 * "12.5" gives 25.0.
        // The same value is sent to the server and passed on in the Bundle.
        double totalPrice = mQuantityView.getQuantity() * Double.valueOf(goodsDetail.getGoods_price());

        PostRequest postRequest = OkGo.post(BaseUrl.BASE_URL + UrlMethods.Good_order.getUrlPath())
                .tag(this);
        postRequest.params("data", ApiParams.buildCreateOrderParams(goodsId, mQuantityView.getQuantity(), totalPrice))
                .execute(new StringDialogCallback(NineGridViewClickAdapter.scanForActivity(context), null) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        //JSON工具解析类
                        ResultItem r = JsonUtils.parseResultItem(result);
                        // The code is compared as the string "200". Any other value shows the
                        // server's msg instead of continuing.
                        if (r.getString("code").equals("200")) {

                            // These keys are what ConfirmOrderActivity receives. The order id,
                            // shipping text and address come from the response's nested "data"
                            // item.
                            Bundle bundle = new Bundle();
                            bundle.putInt("number", mQuantityView.getQuantity());
                            bundle.putString("good_name", goodsDetail.getGoods_name());
                            bundle.putString("picture", BaseUrl.BASE_IMAGE_URL + goodsDetail.getPicture());
                            bundle.putString("weight", goodsDetail.getWeight());
                            bundle.putString("price", goodsDetail.getGoods_price());
                            bundle.putDouble("total_price", totalPrice);
                            bundle.putString("order_id", r.getItem("data").getString("order_id"));
                            bundle.putString("shipping_desc", r.getItem("data").getString("shipping_desc"));
                            bundle.putString("address", r.getItem("data").getString("address"));
                            bundle.putString("address_id", r.getItem("data").getString("address_id"));
                            ConfirmOrderActivity.start(context, bundle);

                        } else {
                            ToastUtils.showToast(context, r.getString("msg"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The base error handling runs first. Then the exception message is shown
                        // as a toast.
                        ToastUtils.showToast(context, e.getMessage());
                    }
                });
    }

}
