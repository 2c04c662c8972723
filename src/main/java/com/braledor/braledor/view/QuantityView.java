/*
 * Builds three square text cells in code: minus, the current number, and plus. A click on minus or
 * plus works out the next value. If that value stays inside [minQuantity, maxQuantity], the click
 * applies it and reports it with programmatically false. Otherwise the click leaves the number
 * unchanged and calls onLimitReached. setQuantity writes any value without checking the limits and
 * reports it with programmatically true.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity picker: "-", the number, "+". The number stays between the min and max quantity; a
 * click past either limit reports onLimitReached instead.
 */
public class QuantityView extends LinearLayout implements View.OnClickListener {

    private final TextView tvMinus, tvQuantity, tvPlus;
    /**
     * The defaults allow any quantity from 0 up to Integer.MAX_VALUE.
     */
    private int quantity = 0, minQuantity = 0, maxQuantity = Integer.MAX_VALUE;
    private OnQuantityChangeListener listener;

    public QuantityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvMinus = addCell("-");
        // The middle cell starts out showing the initial quantity, 0.
        tvQuantity = addCell(String.valueOf(quantity));
        tvPlus = addCell("+");
        tvMinus.setOnClickListener(this);
        tvPlus.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView tv = new TextView(getContext());
        // Every cell is a 36 dp square converted to pixels for the current display.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics());
        tv.setLayoutParams(new LayoutParams(size, size));
        tv.setGravity(Gravity.CENTER);
        // A plain setTextSize value is read as sp.
        tv.setTextSize(16);
        tv.setTextColor(Color.DKGRAY);
        tv.setBackgroundColor(0xFFEEEEEE);
        tv.setText(text);
        addView(tv);
        return tv;
    }

    @Override
    public void onClick(View v) {
        // Any click other than on plus counts as minus; only the minus and plus cells have this
        // listener.
        int next = v == tvPlus ? quantity + 1 : quantity - 1;
        // For example, with quantity 1 and minQuantity 1, minus gives 0, which is below 1, so only
        // onLimitReached fires and the text stays "1".
        if (next > maxQuantity || next < minQuantity) {
            if (listener != null) listener.onLimitReached();
            return;
        }
        quantity = next;
        tvQuantity.setText(String.valueOf(quantity));
        if (listener != null) listener.onQuantityChanged(quantity, false);
    }

    public void setOnQuantityChangeListener(OnQuantityChangeListener listener) {
        this.listener = listener;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Not checked against minQuantity or maxQuantity.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        tvQuantity.setText(String.valueOf(quantity));
        if (listener != null) listener.onQuantityChanged(quantity, true);
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    /**
     * Changing a limit does not adjust the current quantity; it only affects later clicks.
     */
    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public interface OnQuantityChangeListener {
        void onQuantityChanged(int newQuantity, boolean programmatically);

        void onLimitReached();
    }
}
