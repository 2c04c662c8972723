/*
 * Stand-in for FlycoTabLayout 2.x (com.flyco.tablayout), written for this project: what one tab of
 * a CommonTabLayout shows (title and drawable ids of its selected/unselected icon).
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
