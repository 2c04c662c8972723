/*
 * Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written for this project: told when the
 * user taps a tab of a CommonTabLayout (another tab, or the one already selected).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
