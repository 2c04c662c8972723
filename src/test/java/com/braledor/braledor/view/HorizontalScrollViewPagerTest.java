/*
 * Drives HorizontalScrollViewPager under Robolectric and checks where its scrolls settle. The
 * pager holds one row of three fixed 360px pages, and the mdpi qualifier makes a dp one pixel.
 * build lays everything out before each test. scrolled() advances the main looper and flushes
 * computeScroll, so the end of a smooth scroll can be read from getScrollX. Page n is expected at
 * scrollX 360 × n, which puts the last page at 720.
 */
package com.braledor.braledor.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The paging scroll view: three 360px pages in a 360px-wide pager on a 360px-wide screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class HorizontalScrollViewPagerTest {
    private HorizontalScrollViewPager pager;

    @Before
    public void build() {
        pager = new HorizontalScrollViewPager(RuntimeEnvironment.getApplication());
        // A LinearLayout is horizontal by default, so the three pages sit side by side at x = 0,
        // 360 and 720.
        LinearLayout pages = new LinearLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            View page = new View(RuntimeEnvironment.getApplication());
            page.setMinimumWidth(360);
            pages.addView(page, new LinearLayout.LayoutParams(360, 100));
        }
        pager.addView(pages);
        layOut();
    }

    /** A layout pass, twice: the page offsets are taken from pages already laid out. */
    private void layOut() {
        for (int i = 0; i < 2; i++) {
            pager.requestLayout();
            pager.measure(makeMeasureSpec(360, EXACTLY), makeMeasureSpec(100, EXACTLY));
            pager.layout(0, 0, 360, 100);
        }
    }

    /** Lets a started smooth scroll run to its end; returns where it stopped. */
    private int scrolled() {
        // Advancing the paused main looper by a second gives a started scroll time to finish; the
        // extra computeScroll call lets the pager apply any position still pending before it is
        // read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        return pager.getScrollX();
    }

    private void touch(int action, float x) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; y is fixed at 50, inside the 100px
        // height, with no meta keys.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 50, 0));
    }

    @Test
    public void selectPageTakesTheFirstAndLastPages() {
        assertTrue(pager.selectPage(2));
        // Page 2 starts at 2 × 360 = 720.
        assertEquals(720, scrolled());
        assertTrue(pager.selectPage(0));
        assertEquals(0, scrolled());
    }

    @Test
    public void nextPageAfterARelayoutGoesOnFromThePageShown() {
        pager.selectPage(1);
        assertEquals(360, scrolled());
        // The extra layout pass must not lose the page shown, so nextPage goes from page 1 to page
        // 2, at 720.
        layOut();
        pager.nextPage();
        assertEquals(720, scrolled());
    }

    @Test
    public void aShortDragOfTheFirstPageSnapsBack() {
        touch(MotionEvent.ACTION_DOWN, 200);
        // Moving the finger left from 200 to 150 drags the content 50px toward page 1, well under
        // a page, so the release should bring it back to 0.
        for (int x = 190; x >= 150; x -= 10) touch(MotionEvent.ACTION_MOVE, x);
        assertTrue(pager.getScrollX() > 0);
        touch(MotionEvent.ACTION_UP, 150);
        assertEquals(0, scrolled());
    }
}
