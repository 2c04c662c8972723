/*
 * A ViewPager with no fading edge whose touch interception catches any exception from the
 * superclass, prints it and reports no interception.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context,attrs);
        //取消ViewPager的边框渐显效果
        this.setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean ret = false;
        // If the check fails, false is returned, so the event goes on to the children.
        try{
           ret =  super.onInterceptTouchEvent(ev);
        }catch(Exception e){
            e.printStackTrace();
        }
        return ret;
    }
}
