/*
 * Exercises the user tab's menu screens under Robolectric against the same server as FeedTest,
 * reusing its static helpers call, app, started, failedFooter and withFailedCall. Tests log in,
 * often as a fresh account so lists start empty, and seed data by posting straight to the server.
 * They reach a screen through menu, which opens MainActivity once, switches to the user tab, taps
 * a menu row and opens the activity that tap started. Rows are found by scrolling a RecyclerView
 * to a position; lists that react to item touches get synthetic down and up events instead of
 * clicks.
 */
package com.braledor.braledor.social;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.WebActivity;
import com.braledor.braledor.activity.careabout.CareAboutDetailsActivity;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.TravelDetailsActivity;
import com.braledor.braledor.activity.me.HelpActivity;
import com.braledor.braledor.activity.me.fragment_collection.FragmentProduct;
import com.braledor.braledor.activity.me.fragment_collection.FragmentTalkAbout;
import com.braledor.braledor.activity.me.fragment_collection.FragmentTheme;
import com.braledor.braledor.fragment.tab.CareAboutFragment;
import com.braledor.braledor.fragment.tab.UserFragment;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.utils.PreferenceUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import static android.os.Looper.getMainLooper;
import static com.braledor.braledor.Screens.click;
import static com.braledor.braledor.Screens.text;
import static com.braledor.braledor.social.FeedTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The user tab's social jobs: my posts, collections, messages and settings, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    /**
     * Opened once by openMain or menu and reused, so several menu calls in one test share one
     * MainActivity.
     */
    private Activity main;

    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /**
     * Scrolls first because findViewByPosition returns null for rows that are not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Screens.settle(50);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A tap on a row, for the lists that take clicks through an item-touch listener. */
    private static void tap(RecyclerView list, int position) {
        View row = row(list, position);
        // Centre of the row in the list's coordinates, the point both touch events use.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a tap rather
        // than a drag or long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs what the touch listener posted to the main looper before the caller checks the
        // result.
        shadowOf(getMainLooper()).idle();
    }

    private static View fragmentView(Activity activity, Class<?> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        // Null when no fragment of that type exists, so callers then throw on findViewById.
        return null;
    }

    private void openMain() {
        main = Screens.open(new Intent(app(), MainActivity.class));
    }

    /** Taps item n of the user tab's menu (0 messages, 1 my posts, 4 collections, 5 settings); the screen it starts. */
    private Activity menu(int n) {
        if (main == null) openMain();
        click(main.findViewById(R.id.rb_user));
        // A touch tap rather than a click, because the menu list reacts to item touches.
        tap((RecyclerView) fragmentView(main, UserFragment.class).findViewById(R.id.recyclerView), n);
        // Opens the started intent as a live activity so the test can drive it.
        return Screens.open(Screens.nextStarted(main));
    }

    @Test
    public void myPostsListOpenDeleteAndTheFeedReloads() {
        Screens.login();
        // Posted as uid 1, which the test expects to be the logged-in user's, so it shows under my
        // posts.
        call(UrlMethods.Care_releaseSay, "{\"uid\":\"1\",\"say_content\":\"my-post\"}");
        openMain();
        click(main.findViewById(R.id.rb_care));
        RecyclerView feed = fragmentView(main, CareAboutFragment.class).findViewById(R.id.recyclerView);
        // Waits until the feed shows the new post on top before leaving the tab.
        assertTrue(Screens.waitFor(() -> feed.getAdapter().getItemCount() > 1 && text(row(feed, 0), R.id.tv_content).equals("my-post")));

        Activity talk = menu(1);
        RecyclerView list = talk.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 1));
        assertEquals("my-post", text(row(list, 0), R.id.tv_content));
        click(row(list, 0));
        assertEquals(CareAboutDetailsActivity.class.getName(), started(talk));
        // Deleting is checked on the server, on the list and, below, on the feed.
        click(row(list, 0).findViewById(R.id.iv_delete));
        assertTrue(Screens.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(call(UrlMethods.My_mySay, ApiParams.buildMySayListParams("0")).contains("my-post"));
        assertTrue(list.getAdapter().getItemCount() == 0 || !text(row(list, 0), R.id.tv_content).equals("my-post"));
        talk.finish();

        // Coming back to the feed tab makes it reload, so the deleted post leaves the top.
        click(main.findViewById(R.id.rb_care));
        assertTrue(Screens.waitFor(() -> !text(row(feed, 0), R.id.tv_content).equals("my-post")));
    }

    @Test
    public void myPostsRetryAFailedPageInsteadOfSkippingIt() throws Exception {
        // A fresh account owns only the eleven posts made next.
        Screens.login(Screens.newAccount(), "123456");
        for (int k = 0; k < 11; k++)
            call(UrlMethods.Care_releaseSay, "{\"uid\":\"" + PreferenceUtils.getValue("uid", "") + "\",\"say_content\":\"mine-" + k + "\"}");
        // The first My_mySay request (page 0) succeeds and the second (page 1) fails.
        withFailedCall(UrlMethods.My_mySay, 2, () -> {    // page 1
            Activity talk = menu(1);
            RecyclerView list = talk.findViewById(R.id.recyclerView);
            assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 1 && failedFooter(row(list, 10))));
            click(row(list, 10));
            assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 11));
            // mine-0, the oldest, lands at position 10 only if page 1 was fetched again.
            assertEquals("mine-0", text(row(list, 10), R.id.tv_content));
        });
    }

    @Test
    public void collectionsListTheCollectedOpenTheirDetailsAndReloadAfterUncollecting() throws Exception {
        Screens.login(Screens.newAccount(), "123456");
        // Four collect requests by the fresh account; the lists below expect one product, two
        // themes and one post from them.
        for (String[] c : new String[][]{{"", "1"}, {"1", "1"}, {"3", "1"}, {"4", "1"}})
            call(UrlMethods.Collect_index, ApiParams.buildCollectParams(c[0], c[1], "1"));
        Activity collection = menu(4);
        RecyclerView products = fragmentView(collection, FragmentProduct.class).findViewById(R.id.recyclerView);
        RecyclerView themes = fragmentView(collection, FragmentTheme.class).findViewById(R.id.recyclerView);
        RecyclerView posts = fragmentView(collection, FragmentTalkAbout.class).findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> products.getAdapter().getItemCount() == 1 && themes.getAdapter().getItemCount() == 2
                && posts.getAdapter().getItemCount() == 1));
        tap(products, 0);
        Intent product = Screens.nextStarted(collection);
        assertEquals(GreenProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1", product.getStringExtra(""));
        click(row(posts, 0));
        assertEquals("1", Screens.nextStarted(collection).getStringExtra("say_id"));

        // Themes are tapped before any is uncollected, so their positions are still fixed.
        tap(themes, 1);    // newest first: the farm, then the trip
        Intent trip = Screens.nextStarted(collection);
        assertEquals(TravelDetailsActivity.class.getName(), trip.getComponent().getClassName());
        tap(themes, 0);
        Intent farm = Screens.nextStarted(collection);
        assertEquals(FarmDetailsActivity.class.getName(), farm.getComponent().getClassName());
        assertEquals("1", farm.getStringExtra("ID"));
        // Uncollects the trip and then the farm from their details screens, handing each result
        // back so the themes list reloads.
        for (Intent details : new Intent[]{trip, farm}) {
            Activity screen = Screens.open(details);
            // Lets the details screen load before its collect button is tapped.
            Screens.settle(300);
            click(screen.findViewById(R.id.iv_collection));
            assertTrue(Screens.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));
            // Clears the toast so the next round waits for its own toast, not this one.
            ShadowToast.reset();
            click(screen.findViewById(R.id.iv_back));
            shadowOf(collection).receiveResult(details, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            String left = details == trip ? "绿源生态农场" : null;    // the farm's row, then the empty view
            assertTrue(Screens.waitFor(() -> themes.getAdapter().getItemCount() == 1 && (left == null
                    ? row(themes, 0).findViewById(R.id.tv_content) == null : left.equals(text(row(themes, 0), R.id.tv_content)))));
        }
        // The server's type 2 collection list is empty once both themes are uncollected.
        assertTrue(call(UrlMethods.My_collect, ApiParams.buildCollectTypeParams(2)).contains("\"data\":[]"));
    }

    @Test
    public void messagesShowTheNoticesNewestFirst() {
        Screens.login();
        Activity messages = menu(0);
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        // Other tests' payments add notices for this user, so check the order rather than the count.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() >= 3));
        int n = list.getAdapter().getItemCount();
        for (int i = 1; i < n; i++) {
            // Timestamps of the same fixed format compare as strings in time order, so each row's
            // time must not be earlier than the next.
            assertTrue(text(row(list, i - 1), R.id.tv_time).compareTo(text(row(list, i), R.id.tv_time)) >= 0);
        }
        // Indexed from the end, because notices added by other tests are newer and come first.
        assertEquals("2024-05-20 08:00:00", text(row(list, n - 3), R.id.tv_time));
        assertEquals("绿品满99元包邮，快去看看吧。", text(row(list, n - 3), R.id.tv_content));
        assertEquals("2024-03-01 09:00:00", text(row(list, n - 1), R.id.tv_time));
    }

    @Test
    public void settingsPushIsRememberedAndTheRowsOpenTheirScreens() {
        Screens.login();
        Activity settings = menu(5);
        assertEquals("1.1.1", text(settings.getWindow().getDecorView(), R.id.tv_versionName));
        CheckBox push = settings.findViewById(R.id.rb_push);
        click(push);
        // Checking push stores push as true and leaves push running.
        assertTrue(push.isChecked() && PreferenceUtils.getValue("push", false));
        assertFalse(JPushInterface.isPushStopped(settings));
        click(push);
        // Unchecking stops push.
        assertTrue(JPushInterface.isPushStopped(settings));
        // A new settings screen reads the stored choice, so it opens unchecked.
        assertFalse(((CheckBox) menu(5).findViewById(R.id.rb_push)).isChecked());
        // Taps the first settings screen's box again; the next screen opened then shows it
        // checked.
        click(push);
        assertTrue(((CheckBox) menu(5).findViewById(R.id.rb_push)).isChecked());

        click(settings.findViewById(R.id.ll_about));
        Intent about = Screens.nextStarted(settings);
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // About opens WebActivity on the server's about page.
        assertEquals(BaseUrl.BASE_URL + "/Home/Set/about", about.getStringExtra("url"));
        click(settings.findViewById(R.id.ll_help));
        assertEquals(HelpActivity.class.getName(), started(settings));
        // The call row asks in a dialog first; confirming starts ACTION_CALL with the number as a
        // tel: URI.
        click(settings.findViewById(R.id.ll_call));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        Intent call = Screens.nextStarted(settings);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:000-00000000", call.getDataString());
    }
}
