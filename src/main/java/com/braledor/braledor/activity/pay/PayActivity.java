/*
 * Payment screen for a sign-up fee. start launches it for a result with request code 200; onCreate
 * shows the price, and a tap on bt_pay runs PayTask on a background thread. Only a result status
 * of "9000" leads on, on the main thread, to notifyPaid, which posts the payment to the server
 * through postPaid; that call's success sets result 200 and closes the screen. orderInfo and
 * notifyPaid are the steps a subclass overrides for other kinds of payment, and any request still
 * in flight is cancelled by tag in onDestroy.
 */
package com.braledor.braledor.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.lzy.okgo.OkGo;
import com.braledor.braledor.R;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.callback.DialogCallback;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.utils.ToastUtils;
import com.braledor.braledor.view.TitleView;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 支付报名费用: shows the amount, pays it through the payment service (PayTask), then tells the
 * server with Sign_cost and returns 200 to the caller (request code 200).
 */
public class PayActivity extends BaseActivity {

    /**
     * Read once in onCreate and shared with subclasses, which use it in both the order string and
     * the server notice.
     */
    protected String totalPrice;

    public static void start(Context context, String totalPrice, String signId) {
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra("total_price", totalPrice);
        intent.putExtra("sign_id", signId);
        // startActivityForResult needs an Activity, so scanForActivity looks one up from the given
        // context; the caller gets 200 back in onActivityResult only after a confirmed server
        // notice.
        NineGridViewClickAdapter.scanForActivity(context).startActivityForResult(intent, 200);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ((TitleView) findViewById(R.id.title)).setTitle("支付");
        totalPrice = getIntent().getStringExtra("total_price");
        ((TextView) findViewById(R.id.tv_price)).setText("￥" + totalPrice);
        // Each tap starts a new payment thread; nothing here blocks a second tap while one is
        // running.
        findViewById(R.id.bt_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * The payment service blocks, so it runs off the main thread; its answer comes back on it.
     */
    private void pay() {
        // Built on the main thread before the worker starts, so subclasses may read the intent and
        // views in orderInfo.
        final String orderInfo = orderInfo();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(PayActivity.this).payV2(orderInfo, true);
                // The result is handled on the main thread because it shows toasts and starts a
                // request tied to this activity.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any status other than "9000", including a missing one, only shows 支付未完成
                        // and leaves the screen open.
                        if ("9000".equals(result.get("resultStatus"))) {
                            notifyPaid(result.get("result"));
                        } else {
                            ToastUtils.showToast(PayActivity.this, "支付未完成");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * With sign_id "12" and total_price "9.9" this gives "sign_id=12&total_price=9.9".
     */
    protected String orderInfo() {
        return "sign_id=" + getIntent().getStringExtra("sign_id") + "&total_price=" + totalPrice;
    }

    /**
     * payId is the payment service's result; no balance (credit) is used.
     */
    protected void notifyPaid(String payId) {
        postPaid(UrlMethods.Sign_cost, ApiParams.buildPaySignParams(getIntent().getStringExtra("sign_id"),
                totalPrice, payId, "0"));
    }

    protected void postPaid(UrlMethods method, String params) {
        // Tagging the request with this activity lets onDestroy cancel it.
        OkGo.post(BaseUrl.BASE_URL + method.getUrlPath())
                .tag(this)
                .params("data", params)
                .execute(new DialogCallback<LzyResponse<Object>>(this, null) {
                    @Override
                    public void onSuccess(LzyResponse<Object> response, Call call, Response response1) {
                        // The result code is set before finish so the caller sees 200; errors
                        // leave the result unset.
                        setResult(200);
                        finish();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The parent handler runs first, then the exception message is shown as a
                        // toast.
                        super.onError(call, response, e);
                        ToastUtils.showToast(PayActivity.this, e.getMessage());
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so no reply arrives after the screen is
        // gone.
        OkGo.getInstance().cancelTag(this);
    }
}
