/*
 * Makes a HorizontalScrollView turn pages like a ViewPager. Its single LinearLayout child holds
 * the pages, and their left edges are recorded as scroll targets on every measure pass. Releasing
 * a swipe wider than a quarter of the screen turns one page in the swipe's direction, and anything
 * shorter snaps back. currentPage is shared by all paging methods and is recomputed from the
 * scroll position on each measure, so a measure pass has to run before any paging call.
 */
package com.braledor.braledor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.braledor.braledor.base.BaseApplication;
import com.braledor.braledor.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 模仿ViewPager分页滑动效果的HorizontalScrollView
 */
public class HorizontalScrollViewPager extends HorizontalScrollView {

    //这里面就是要实现模仿ViewPager的横向滑动效果，所需的属性和方法大致如下：
    private LinearLayout contentLayout;//包含所有子View的LinearLayout，因为HorizontalScrollView只能有一个子View，所以外面需要有个LinearLayout
    /**
     * Set from the first page that measures wider than zero with unspecified specs, then kept and
     * used as the width of every page.
     */
    private int childWidth;//子View(每一页)的宽度

    private int downX = 0;
    /**
     * Holds the last move position; on release the direction comes from it, while the distance
     * comes from the release event itself.
     */
    private int moveX = 0;//转为int避免误差
    private int currentPage = 0;//只需要用一个标志位存储当前页数
    private ArrayList<Integer> childOffsets = new ArrayList<Integer>();//每一页开头的位置，我们将滑动到坐标，就能滑动到任意页了（比如我们可以调用* smoothScrollTo（）方法，匀速滑向xxxx位置）

    private String logTag = "HorizontalScrollViewPager";

    public HorizontalScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();//兼容需要在xml中声明的控件
    }

    public HorizontalScrollViewPager(Context context) {
        super(context);
        initView();
    }

    public HorizontalScrollViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        this.setHorizontalScrollBarEnabled(false);
    }

    /**
     * 测量后重新计算每一页的位置
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every measure pass reruns the offset computation, which also sets currentPage to the page
        // that the scroll position shows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //该方法干了所有和计算每页子View位置有关的事情（包括清空旧数据、为contentLayout赋值、从而最终得到正确的每一页的位置）
        computeChildOffsets();
    }

    /**
     * 计算每一页开头的位置
     */
    public void computeChildOffsets() {

        //滚动位置校准：重新布局后滚动位置不变，当前页取滚动位置所在的页
        if (childWidth > 0) {
            // Rounds to the nearest page; e.g. with 1080 px pages and scrollX 1700, 1700 / 1080 ≈
            // 1.57 gives page 2.
            currentPage = Math.round((float) getScrollX() / childWidth);
        }

        //清空旧数据
        childOffsets.clear();

        //得到contentLayout
        contentLayout = (LinearLayout) this.getChildAt(0);
        //遍历contentLayout(其实也就是遍历每一页啦)，依次计算各个子View的位置
        if (contentLayout != null) {
            for (int i = 0; i < contentLayout.getChildCount(); i++) {
                //第一个只对第一个子View测量，后面的就无需测量啦（减少测量次数）
                if (childWidth == 0) {
                    //直接下手测量
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                    // Unspecified specs give the page its own preferred width, independent of this
                    // view's size.
                    contentLayout.getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);

                    //测量完毕，这就是每一页的宽度了
                    childWidth = contentLayout.getChildAt(i).getMeasuredWidth();
                }

                //记录每一页开头的位置
                if ((contentLayout.getChildAt(i).getWidth()) > 0) {
                    childOffsets.add(contentLayout.getChildAt(i).getLeft());
                }
            }
        }

    }

    /**
     * 我们需要在这个函数里面进行事件拦截
     * 嗯，只处理一件事，记录按下的坐标
     * @param ev
     * @return
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录初始按下的位置
                downX = (int) ev.getX();
                Log.i(logTag, "按下X坐标:" + downX);
                break;
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                //对应的，move时记录下当前点的位置（为了抬起时判断滑动方向、滑动距离）
                moveX = (int) ev.getX();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //需要判断滑动距离，对页面进行跳转
                Log.i(logTag, "滑动X：" + ev.getX() + "---按下X:" + downX + "---按下X--滑动X：" + (ev.getX() - downX));
                // e.g. on a 1080 px wide screen, 1080 / 4 = 270, so the finger must travel more
                // than 270 px to turn a page.
                if (Math.abs(ev.getX() - downX) > BaseApplication.getScreenWidth()/4) {

                    // A positive difference means the finger moved right, which shows the previous
                    // page.
                    if (moveX - downX > 0) {
                        //跳转至上一页
                        previousPage();
                    } else {
                        //跳转至下一页
                        nextPage();
                    }
                } else {
                    //保持在当前页
                    snapToCurrentPage();
                }

                // Up and cancel are consumed without calling the superclass, so its fling can't
                // carry the scroll away from the chosen page.
                return true;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * 暴露个接口吧，下一页
     */
    public void nextPage() {
        goToNextPage();
    }

    /**
     * 上一页没什么好说的，和nextPage一样
     */
    public void previousPage() {
        goToPreviousPage();
    }

    /**
     * 保持在当前页（嗯，只需要把页面归位即可）
     */
    private void snapToCurrentPage() {
        try {
            if (childOffsets.size() != 0 ){
                // An index past the recorded offsets throws, and the catch shows a toast instead
                // of scrolling.
                smoothScrollTo(childOffsets.get(currentPage), 0);
            }
        } catch (Exception e) {
            ToastUtils.showToast(getContext(), "没有图片");
            return;
        }
        Log.i(logTag, "没有滑动的页数坐标：" + currentPage);
    }

    /**
     * 跳转到下一页（这里的原理和snapToCurrentPage也差不多）
     */
    private void goToNextPage() {

        Log.i(logTag, "下一页开始坐标：" + currentPage);

        // contentLayout is only set by computeChildOffsets, so this needs a measure pass first.
        if (currentPage < (contentLayout.getChildCount() - 1)) {
            //滑动页面位置更新
            currentPage += 1;
            try {
                if (childOffsets.size() != 0) {
                    int x = childOffsets.get(currentPage);
                    // A zero offset skips the scroll, but currentPage has already advanced.
                    if (x != 0){
                        smoothScrollTo(x, 0);
                    }
                }
            } catch (Exception e) {
                ToastUtils.showToast(getContext(), "没有图片");
                return;
            }

        }
        Log.i(logTag, "下一页坐标：" + currentPage);

    }

    /**
     * 跳转到上一页（这里的原理和snapToCurrentPage也差不多）
     */
    private void goToPreviousPage() {

        Log.i(logTag, "上一页坐标:" + currentPage);

        if (currentPage > 0) {
            //滑动页面位置更新
            currentPage -= 1;
            try {
                if (childOffsets.size() != 0 ){

                    smoothScrollTo(childOffsets.get(currentPage), 0);
                }
            } catch (Exception e) {
                ToastUtils.showToast(getContext(), "没有图片");
                return;
            }
        }
        Log.i(logTag, "上一页开始坐标:" + currentPage);
    }

    /**
     * Scrolls to the page and makes it current, or returns false without moving when the page is
     * outside 0 to childCount - 1; it indexes childOffsets directly, so every page must already
     * have an offset.
     */
    public boolean selectPage(int page){
        //仅仅支持同一层级的切换
        boolean success = false;
        if (page>=0 && page<contentLayout.getChildCount() ){
            smoothScrollTo(childOffsets.get(page),0);
            currentPage = page;
            success = true;
        }
        return success;

    }
}
