package com.braledor.braledor.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.braledor.braledor.R;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderAll;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderComplete;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderNotPaying;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderPayment;
import com.braledor.braledor.adapter.TabViewPagerAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.mode.ConfigBase;
import com.braledor.braledor.mode.TabEntity;
import com.braledor.braledor.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 我的 —— 我的订单：全部 / 未付款 / 已付款 / 完成
 */
public class OrderActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.vp_order)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView tv_title;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, OrderActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_order);
        ButterKnife.bind(this);

        tv_title.setText("我的订单");
        initPages();
        initTabs();
    }

    //初始化选项卡
    private void initTabs() {
        for (int i = 0; i < ConfigBase.mTitlesOrder.length; i++) {
            tabEntities.add(new TabEntity(ConfigBase.mTitlesOrder[i],
                    ConfigBase.mIconUnselectIds[i],
                    ConfigBase.mIconUnselectIds[i]));
        }

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mTabLayout.setCurrentTab(position);
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mTabLayout.setTabData(tabEntities);
        mTabLayout.setCurrentTab(0);        //默认选中第一项
    }

    //初始化数据视图
    private void initPages() {
        Bundle mBundle = new Bundle();

        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment(FragmentOrderAll.newInstance(this, mBundle), ConfigBase.mTitlesOrder[0]);
        mAdapter.addFragment(FragmentOrderNotPaying.newInstance(this, mBundle), ConfigBase.mTitlesOrder[1]);
        mAdapter.addFragment(FragmentOrderPayment.newInstance(this, mBundle), ConfigBase.mTitlesOrder[2]);
        mAdapter.addFragment(FragmentOrderComplete.newInstance(this, mBundle), ConfigBase.mTitlesOrder[3]);

        mViewPager.setAdapter(mAdapter);

        //全部加载
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.setCurrentTab(position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.onPageResume(this, "我的订单");
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceUtils.onPagePause(this, "我的订单");
    }
}
