/*
 * Callbacks for a paging view: scroll progress, the newly selected page, and a removed page.
 */
package com.braledor.braledor.adapter.adapter;

/**
 * Page-change callbacks; onItemSelected receives the position of the newly selected page.
 */
public interface ItemListener {//页面切换的方法

    void onItemScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onItemSelected(int position);
    void onItemRemoved(int position);
}
