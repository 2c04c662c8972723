package com.braledor.braledor.adapter.adapter;

/**
 * Page-change callbacks; select receives the position of the newly selected page.
 */
public interface OnPageSelectListener {//页面切换的方法

    void onPageScrolled(int position, float v, int i1);
    void select(int position);
    void onPageScrollStateChanged(int state);
}
