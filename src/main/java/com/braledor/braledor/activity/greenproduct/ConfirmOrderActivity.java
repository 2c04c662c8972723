/*
 * Shows an order summary built entirely from intent extras and lets the user change the delivery
 * address and add a note. Each change opens another screen for a result, and onActivityResult
 * stores what comes back. Confirming posts the order, but only once an address id is present. On
 * success it opens payment with the returned order fields. When request code 202 comes back with
 * result 200, this screen returns 200 to its own caller and closes.
 */
package com.braledor.braledor.activity.greenproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.greenproduct.address.AddressActivity;
import com.braledor.braledor.activity.me.UpDataUserActivity;
import com.braledor.braledor.activity.pay.PayGreenProductActivity;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.GreenBean;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.OrderBean;
import com.braledor.braledor.utils.DeviceUtils;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.TitleView;

import okhttp3.Call;
import okhttp3.Response;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * A null value means no delivery address is chosen yet, and it blocks submission. It is set
     * from the "address_id" extra or from a 201 result.
     */
    private String addressId;
    private String shippingDesc;
    private String orderId;
    /**
     * Defaults to 1 when the "number" extra is absent, so the spec line reads "... x 1".
     */
    private int number;
    private GreenBean.GreenDetailsBean greenDetails;

    @Bind(R.id.title)
    TitleView title;
    @Bind(R.id.iv_pc)
    ImageView ivPc;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_specifications)
    TextView tvSpecifications;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_explain)
    TextView tvExplain;
    @Bind(R.id.tv_note)
    TextView tvNote;
    @Bind(R.id.bt_confirmOrder)
    Button btConfirmOrder;

    /**
     * The context may be a wrapper, so it is resolved to its Activity before starting this screen.
     * Request code 202 is the one onActivityResult treats as finished.
     */
    public static void start(Context context,Bundle bundle){
        Intent intent = new Intent(context,ConfirmOrderActivity.class);
        intent.putExtras(bundle);
        NineGridViewClickAdapter.scanForActivity(context).startActivityForResult(intent,202);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        loadIntentData();
    }

    private void loadIntentData() {
        orderId = getIntent().getStringExtra("order_id");
        Bundle bundle = getIntent().getExtras();
        addressId = bundle.getString("address_id",null);
        number = getIntent().getIntExtra("number",1);
        greenDetails = (GreenBean.GreenDetailsBean)getIntent().getSerializableExtra("data");
        tvTitle.setText(this.getIntent().getStringExtra("good_name"));
        tvPrice.setText("￥"+this.getIntent().getStringExtra("price"));
        // A "weight" of "250" with number 2 gives "250g x 2". A missing weight extra shows as
        // "nullg x 2".
        tvSpecifications.setText(getIntent().getStringExtra("weight") + "g" + " x " + number);
        // The total is read as a double and appended as is, so 12.5 shows as "(￥12.5)" rather than
        // two decimals. A missing extra shows as "0.0".
        btConfirmOrder.setText("确认订单" +" (￥" + getIntent().getDoubleExtra("total_price",0.00) +")");
        // Without an address the screen still opens and only shows a toast. The confirm button
        // repeats this check.
        if (addressId != null) {
            tvAddress.setText(this.getIntent().getStringExtra("address"));
        }else {
            ToastUtils.showToast(this,"请添加收货地址");
        }
        tvExplain.setText(this.getIntent().getStringExtra("shipping_desc"));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPc.getLayoutParams();
        // Width is half of (screen width minus 60dp). Height divides before multiplying,
        // e.g. 1080 and 60dp = 180px give width 450 and height 300.
        params.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(this, 60)) / 2;
        params.height = (params.width / 3) * 2;
        ImageLoaderUtils.loadImage(this, ivPc, getIntent().getStringExtra("picture"),
                params.width, params.height, 0, R.drawable.default_green_sm);

    }

    @OnClick({R.id.tv_address, R.id.tv_note, R.id.bt_confirmOrder})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
                AddressActivity.launch(this);
                break;
            case R.id.tv_note:
                // Request code -1 is passed along with a title and an empty initial value. The
                // note itself comes back under request code 200 with the key "value".
                UpDataUserActivity.start(this,-1,"填写备注","");
                break;
            case R.id.bt_confirmOrder:
                if (addressId != null) {
                    submitOrder();
                }else {
                    ToastUtils.showToast(this,"请添加收货地址");
                }
                break;
        }
    }

    /**
     * Sends the order id, the chosen address id and the note text as one "data" parameter. The
     * request is tagged with this activity so onDestroy can cancel it.
     */
    private void submitOrder() {

        PostRequest request = OkGo.post(BaseUrl.BASE_URL+UrlMethods.Good_makeOrder.getUrlPath()).tag(this);
        request.params("data",ApiParams.buildOrderNoteParams(orderId,addressId,tvNote.getText().toString()));
        request.execute(new DialogCallback<LzyResponse<OrderBean>>(this,null){
            @Override
            public void onSuccess(LzyResponse<OrderBean> data, Call call, Response response) {
                // The order is read from the response's data field, and its id, number and total
                // are forwarded to payment as strings.
                OrderBean order = data.data;

                Bundle bundle = new Bundle();
                bundle.putString("order_id",order.getOrder_id());
                bundle.putString("order_sn",order.getOrder_sn());
                bundle.putString("total_price",order.getTotal_price());
                PayGreenProductActivity.start(ConfirmOrderActivity.this,bundle);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The toast shows the exception's own message.
                ToastUtils.showToast(ConfirmOrderActivity.this, e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 200 with request code 201 carries a new address. It replaces both the id used for
        // submission and the shown text. A null intent leaves both unchanged.
        if (requestCode == 201 && resultCode == 200){
            if (data != null) {
                addressId = data.getStringExtra("address_id");
                tvAddress.setText(data.getStringExtra("address"));
            }
        }
        else if (requestCode == 200 && resultCode == 200) {
            if (data != null) {
                String note = data.getStringExtra("value");
                tvNote.setText(note);
            }
        }else if (requestCode == 202 && resultCode == 200){
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels any order request still tagged with this activity, so its callback does not run
        // against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name goes to onPagePause, so each resume and pause is reported in pairs.
        DeviceUtils.onPageResume(this,"确认订单");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this,"确认订单");
    }

}
