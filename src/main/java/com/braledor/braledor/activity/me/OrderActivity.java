/*
 * Order list with four tabs built on CollectionActivity. It supplies its own tab titles from
 * ConfigBase.mTitlesOrder and one fragment per tab, each created with this activity and the same
 * Bundle.
 */
package com.braledor.braledor.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braledor.braledor.activity.me.fragment_order.FragmentOrderAll;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderComplete;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderNotPaying;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderPayment;
import com.braledor.braledor.adapter.TabViewPagerAdapter;
import com.braledor.braledor.mode.ConfigBase;

/**
 * 我的 —— 我的订单：全部 / 未付款 / 已付款 / 完成, hosted the way CollectionActivity hosts its tabs
 */
public class OrderActivity extends CollectionActivity {

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, OrderActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Returns the shared array itself, so the same titles are used for the tab labels and for the
     * pages added below.
     */
    @Override
    protected String[] titles() {
        return ConfigBase.mTitlesOrder;
    }

    @Override
    protected void addPages(TabViewPagerAdapter mAdapter, Bundle mBundle) {
        // Pages are added in the same order as the titles, so pager index i and mTitlesOrder[i]
        // describe the same tab; mTitlesOrder needs at least four entries or this throws.
        mAdapter.addFragment(FragmentOrderAll.newInstance(this, mBundle), ConfigBase.mTitlesOrder[0]);
        mAdapter.addFragment(FragmentOrderNotPaying.newInstance(this, mBundle), ConfigBase.mTitlesOrder[1]);
        mAdapter.addFragment(FragmentOrderPayment.newInstance(this, mBundle), ConfigBase.mTitlesOrder[2]);
        mAdapter.addFragment(FragmentOrderComplete.newInstance(this, mBundle), ConfigBase.mTitlesOrder[3]);
    }
}
