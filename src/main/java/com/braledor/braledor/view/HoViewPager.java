/*
 * A ViewPager that passes a gesture's moves to the pager only once the finger has gone more than
 * 20 px sideways while staying within 5 px vertically. From then on the whole gesture goes to the
 * pager, and the parent is told not to intercept it until the finger lifts.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * viewpager 支持横屏滚动
 */
public class HoViewPager extends ViewPager {
    private boolean dragging = false;

    private float moveX;
    private float downX;
    private float moveY, downY;


    public HoViewPager(Context context) {
        super(context);
    }

    public HoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getRawX();
            downY= ev.getRawY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            moveX = ev.getRawX();
            moveY= ev.getRawY();
            // Once dragging, later moves skip the threshold test, so vertical drift no longer
            // drops events.
            if (dragging == true) {
                getParent().requestDisallowInterceptTouchEvent(true);
                return super.dispatchTouchEvent(ev);
            }
            // Returning false means the pager never sees these early moves, so it can't start
            // scrolling on them.
            if (!(Math.abs(moveX - downX) > 20 && Math.abs(moveY - downY) < 5)) {
                //不是横向滑动，不分发事件
                return false;
            }
            //往左右滑动 将受ViewPager事件截获
            dragging=true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP){
            dragging = false;
        }

        return super.dispatchTouchEvent(ev);
    }
}
