/*
 * Hosts the collection screen as three fragment pages in a ViewPager, with a CommonTabLayout above
 * them. onCreate builds the pages before the tabs. Listeners on both widgets keep them in step:
 * tapping a tab moves the pager, and swiping the pager selects the matching tab. titles and
 * addPages are protected, so a subclass can supply other titles and fragments and reuse the same
 * wiring.
 */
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
import com.braledor.braledor.activity.me.fragment_collection.FragmentProduct;
import com.braledor.braledor.activity.me.fragment_collection.FragmentTalkAbout;
import com.braledor.braledor.activity.me.fragment_collection.FragmentTheme;
import com.braledor.braledor.adapter.TabViewPagerAdapter;
import com.braledor.braledor.base.BaseActivity;
import com.braledor.braledor.mode.ConfigBase;
import com.braledor.braledor.mode.TabEntity;
import com.braledor.braledor.utils.DeviceUtils;

import java.util.ArrayList;

/**
 * 我的 —— 我的收藏
 */
public class CollectionActivity extends BaseActivity {

    @Bind(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.vp_order)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Filled by initTabs with one entry per title, then handed to the tab layout.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, CollectionActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_order);
        ButterKnife.bind(this);

        tv_title.setText("");
        initPages();
        initTabs();
    }

    //初始化选项卡
    private void initTabs() {
        // Creates one tab per title, so the icon array needs at least as many entries as titles.
        // The same unselected icon is passed for both the selected and unselected states.
        for (int i = 0; i < titles().length; i++) {
            tabEntities.add(new TabEntity(titles()[i],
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
        // One empty bundle is shared by all three fragments.
        Bundle mBundle = new Bundle();

        //配置适配器
        TabViewPagerAdapter mAdapter = new TabViewPagerAdapter(getSupportFragmentManager());
        addPages(mAdapter, mBundle);

        mViewPager.setAdapter(mAdapter);

        //全部加载
        mViewPager.setOffscreenPageLimit(titles().length - 1);
        mViewPager.setCurrentItem(0);

        // -------------------滑动监听-------------------
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the tab so it matches the page shown.
                mTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /** The tabs' titles; OrderActivity hosts its own tabs the same way. */
    protected String[] titles() {
        // Sets both the tab count and the off-screen limit, so it must have as many entries as
        // addPages adds fragments.
        return ConfigBase.mTitlesCollection;
    }

    protected void addPages(TabViewPagerAdapter mAdapter, Bundle mBundle) {
        FragmentProduct fragmentProduct = FragmentProduct.newInstance(this, mBundle);
        FragmentTheme fragmentTheme = FragmentTheme.newInstance(this, mBundle);
        FragmentTalkAbout fragmentTalkAbout = FragmentTalkAbout.newInstance(this, mBundle);
        // Titles come straight from mTitlesCollection at indexes 0 to 2, not from titles(), so
        // that array needs at least three entries.
        mAdapter.addFragment(fragmentProduct, ConfigBase.mTitlesCollection[0]);
        mAdapter.addFragment(fragmentTheme, ConfigBase.mTitlesCollection[1]);
        mAdapter.addFragment(fragmentTalkAbout, ConfigBase.mTitlesCollection[2]);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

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
