/*
 * PayActivity reused for a product order. It changes only the request code given at start (202),
 * the order string handed to PayTask and the server call made after a successful payment.
 */
package com.braledor.braledor.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.UrlMethods;

/**
 * 支付绿品订单: the same screen as PayActivity for an order (extras order_id, order_sn,
 * total_price); tells the server with Good_cost and returns 200 to the caller (request code 202).
 */
public class PayGreenProductActivity extends PayActivity {

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PayGreenProductActivity.class);
        intent.putExtras(bundle);
        NineGridViewClickAdapter.scanForActivity(context).startActivityForResult(intent, 202);
    }

    @Override
    protected String orderInfo() {
        // With order_sn "A1" and total_price "30" this gives "order_sn=A1&total_price=30".
        return "order_sn=" + getIntent().getStringExtra("order_sn") + "&total_price=" + totalPrice;
    }

    @Override
    protected void notifyPaid(String payId) {
        // Both order_id and order_sn are sent, along with the price, the payment result and "0"
        // for the last argument.
        postPaid(UrlMethods.Good_cost, ApiParams.buildPayOrderParams(getIntent().getStringExtra("order_id"),
                getIntent().getStringExtra("order_sn"), totalPrice, payId, "0"));
    }
}
