/*
 * Binds each order to an item_order row: a status message and pay/cancel button bar chosen by
 * order_status, the order and delivery text, and a product image sized so two fit across the
 * screen. Tapping pay opens PayGreenProductActivity with the order's id, number and total in a
 * Bundle. Tapping cancel hands the order id and row position to the OnCancelListener given at
 * construction. Once the caller has cancelled the order, removeOrder drops the matching row by id.
 */
package com.braledor.braledor.activity.me.fragment_order.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.pay.PayGreenProductActivity;
import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.mode.OrderBean;
import com.braledor.braledor.utils.DimensionUtils;
import com.braledor.braledor.utils.ImageLoaderUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Optional; when it is null, tapping cancel does nothing.
     */
    private OnCancelListener onCancelOrder;

    public OrderAdapter(List<OrderBean> data, OnCancelListener onCancelOrder) {
        super(R.layout.item_order, data);
        this.onCancelOrder = onCancelOrder;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderBean item) {
        String order_status = item.getOrder_status();
        LinearLayout ll_bt = helper.getView(R.id.ll_bt);
        TextView tv_msg = helper.getView(R.id.tv_msg);
        // order_status must be a decimal integer string, or Integer.valueOf throws
        // NumberFormatException. Only status 0 shows the button bar; 1 and 2 hide it, and any
        // other value leaves both views as the bound view already had them.
        switch (Integer.valueOf(order_status)) {
            case 0:
                ll_bt.setVisibility(View.VISIBLE);
                tv_msg.setText("现在完成支付，预计下午3点前发货");
                break;
            case 1:
                tv_msg.setText("你的订单已支付，正在送来的路上");
                ll_bt.setVisibility(View.GONE);
                break;
            case 2:
                ll_bt.setVisibility(View.GONE);
                tv_msg.setText("你的订单完成");
                break;
        }
        helper.setText(R.id.tv_code, "订单编号: " + item.getOrder_sn())
                .setText(R.id.tv_time, "￥" + item.getTotal_price())
                .setText(R.id.tv_title, item.getGoods_name())
                .setText(R.id.tv_price, "￥" + item.getGoods_price())
                .setText(R.id.tv_specifications, item.getWeight() + "g" + " x " + item.getGoods_number())
                .setText(R.id.tv_name_phone, item.getConsignee() + "    " + item.getMobile())
                .setText(R.id.tv_loaction, item.getAddress());

        ImageView ivPc = helper.getView(R.id.iv_pc);
        RelativeLayout.LayoutParams ivPcparams = (RelativeLayout.LayoutParams) ivPc.getLayoutParams();
        // Two images fit per screen width after 70dp of spacing: a 1080px screen at density 3
        // gives (1080 - 210) / 2 = 435px wide.
        ivPcparams.width = (BaseApplication.getScreenWidth() - DimensionUtils.dpToPx(ivPc.getContext(), 70)) / 2;
        // Height is 3/4 of the width with the division done first, so 435 gives 108 * 3 = 324px.
        ivPcparams.height = (ivPcparams.width / 4) * 3;
        ImageLoaderUtils.loadImage(ivPc.getContext(), ivPc, BaseUrl.BASE_IMAGE_URL + item.getPicture(), ivPcparams.width, ivPcparams.height, 0.f, R.drawable.default_green_sm);
        Button bt_order_pay = helper.getView(R.id.bt_order_pay);
        Button bt_order_cancal = helper.getView(R.id.bt_order_cancal);
        bt_order_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The three values travel to PayGreenProductActivity under these keys.
                bundle.putString("order_id", item.getOrder_id());
                bundle.putString("order_sn", item.getOrder_sn());
                bundle.putString("total_price", item.getTotal_price());
                PayGreenProductActivity.start(mContext, bundle);
            }
        });
        bt_order_cancal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OrderAdapter.this.onCancelOrder!=null) {
                    // The position is read at click time, not at bind time, so it reflects later
                    // inserts or removals; it is -1 once the row is no longer bound.
                    OrderAdapter.this.onCancelOrder.onCancel(item.getOrder_id(),helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Removes the row of that order, found by id: when the cancel reply comes, the position of the
     * click may be -1 or stale.
     */
    public void removeOrder(String orderId) {
        // Only the first row with an equal id is removed. A null orderId throws
        // NullPointerException, and an id with no match leaves the list unchanged.
        for (int i = 0; i < mData.size(); i++) {
            if (orderId.equals(mData.get(i).getOrder_id())) {
                mData.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    public interface OnCancelListener {
        void onCancel(String order_id,int position);
    }
}
