/*
 * Drives the home-tab screens under Robolectric and checks what they show and which screens they
 * start. Each test opens activities through Screens.open and waits on asynchronous server loads
 * with Screens.waitFor before asserting on texts, extras or loaded URLs. The helpers find views by
 * the exact text they show, tap list rows with synthetic touch events, and set the device's last
 * known GPS fix so that farm distances come out as fixed numbers. SignUpJobsTest imports intent,
 * details, next, row, withText and tap, so changing one changes both classes.
 */
package com.braledor.braledor.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.MoreEventActivity;
import com.braledor.braledor.activity.home.SearchActivity;
import com.braledor.braledor.activity.home.TravelDetailsActivity;
import com.braledor.braledor.activity.login.RegisterActivity;
import com.braledor.braledor.activity.me.SettingActivity;
import com.braledor.braledor.fragment.adapter.HomeAdapter;
import com.braledor.braledor.fragment.tab.GreenFragment;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.ConfigParameter;
import com.braledor.braledor.mode.ListBean;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.braledor.braledor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing from the home tab (home, search, more, trip and farm details, share, web pages) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class BrowseJobsTest {

    /**
     * Runs once for the whole class, so every test talks to the same server setup and sees
     * whatever data earlier tests left behind.
     */
    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /** Lets ButterKnife's debounce (a static flag that a post sets back) end, so that later tests' clicks count. */
    @After
    public void settle() {
        Screens.settle(50);
    }

    /**
     * Builds an explicit intent on the application context rather than on an activity; callers
     * chain putExtra, which returns the same Intent, to add "ID" or "THEME".
     */
    static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Opens a trip's or farm's details and waits for them. */
    static Activity details(Class<?> screen, String id) {
        // tv_name is empty until the server's answer fills it, so a non-empty name means the
        // details have loaded; if waitFor gives up, the assertion fails here rather than in the
        // caller.
        Activity a = Screens.open(intent(screen).putExtra("ID", id));
        assertTrue(Screens.waitFor(() -> text(a, R.id.tv_name).length() > 0));
        return a;
    }

    /** The class name of the screen that from started last. */
    static String next(Activity from) {
        // If nothing was started, nextStarted yields null and getComponent throws, so callers use
        // this only where a start is expected.
        return Screens.nextStarted(from).getComponent().getClassName();
    }

    /** The views under root (itself included) that show text. */
    static List<View> withText(View root, String text) {
        // Walks the tree depth first and collects matches in pre-order; the comparison is on the
        // whole text, so "1.5km" does not match "浏览/1.5km", and a tree without a match gives an
        // empty list.
        List<View> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++)
            out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        return out;
    }

    /**
     * Returns the first direct child of list whose subtree shows text; only views that are
     * currently laid out count, which the tall h3000dp qualifier helps by laying out long lists
     * whole.
     */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (!withText(list.getChildAt(i), text).isEmpty()) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    /** Taps a list's row as a finger would (these lists listen to touches). */
    static void tap(RecyclerView list, int position) {
        // position is an index among the laid-out children, not an adapter position; the two agree
        // only while the list sits at its top.
        View child = list.getChildAt(position);
        // Touches 5 px inside the row's left edge at its vertical middle; for a row with top 200
        // and height 100, that is (left + 5, 250).
        float x = child.getLeft() + 5, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart reads as a single tap, not a scroll or a
        // long press, to the touch listeners on these lists.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Puts the device at lat,lng: Android's last known location, which the location stand-in reports. */
    private static void placeDevice(double lat, double lng) {
        // Grants the fine-location permission first so that the app's location code does not stop
        // at the permission check, then stamps the fix with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void homeTabShowsGreetingBannerSectionsAndOpensThem() {
        // Logs in first, because the greeting title checked below starts with the logged-in user's
        // name.
        Screens.login();
        Activity main = Screens.open(intent(MainActivity.class));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The home list must reach exactly five items; the two rows checked below are found by
        // their titles rather than by position.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 5));
        // Gives the banner and the nested pagers time to lay out before their children are
        // clicked.
        Screens.settle(300);
        assertTrue(text(main, R.id.tv_subway_title).startsWith("果果,"));
        assertEquals("这个周末，去田野里走走吧", text(main, R.id.tv_subway_hint));
        View farm = row(list, "绿源生态农场"), trips = row(list, "南山樱桃采摘一日游");
        assertEquals("济南市章丘区绿源路1号", text(farm, R.id.tv_time));
        assertEquals("05月10日-05月10日", text(trips, R.id.tv_time));

        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bagBanner)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(Screens.nextStarted(main).getStringExtra("url").endsWith("/Html/travel/1.html"));
        farm.findViewById(R.id.iv_pc).performClick();
        assertEquals(FarmDetailsActivity.class.getName(), next(main));
        trips.findViewById(R.id.tv_more).performClick();
        // The trips section's more button passes THEME "1" to the list it opens.
        assertEquals("1", Screens.nextStarted(main).getStringExtra("THEME"));
        ((ViewGroup) trips.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        assertEquals(TravelDetailsActivity.class.getName(), next(main));

        // No swipe gesture is simulated; the indicator is turned on by hand and the first
        // fragment, which must implement OnRefreshListener, is told to refresh, so the test waits
        // for the fragment itself to switch the indicator off.
        SwipeRefreshLayout pull = main.findViewById(R.id.refreshLayout);
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(Screens.waitFor(() -> !pull.isRefreshing()));
        // Still five items after the reload, so refreshing replaces the rows rather than appending
        // to them.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void homeRowReusedForATripShowsNoFarmDistance() {
        // Gson's fromJson reads these single-quoted, unquoted-key strings leniently; the first
        // item is a theme 3 farm with a distance, the second a theme 1 trip with none.
        Gson gson = new Gson();
        List<ListBean> items = Arrays.asList(
                gson.fromJson("{theme_id:'3',is_more:'1',img:[],farm_name:'绿源生态农场',distance:'1.5km'}", ListBean.class),
                gson.fromJson("{theme_id:'1',is_more:'1',img:[],travel_start:'2025-05-10 08:00:00',travel_end:'2025-05-10 18:00:00'}", ListBean.class));
        HomeAdapter adapter = new HomeAdapter(RuntimeEnvironment.getApplication(), items, null);
        // One holder is bound to position 0 and then to position 1, as RecyclerView does when it
        // recycles a row, so the second check fails if binding the trip leaves the farm's distance
        // in tv_location.
        HomeAdapter.HomeViewHolder row = adapter.createHolder(null, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        assertEquals("1.5km", text(row.itemView, R.id.tv_location));
        adapter.bindViewHolder(row, 1);
        assertEquals("", text(row.itemView, R.id.tv_location));
    }

    @Test
    public void homeIndexAsksForTheSiteGiven() {
        // The index request body carries the site passed in as a JSON string value.
        assertEquals("{\"site\":\"2\"}", ConfigParameter.getIndex("2"));
    }

    /**
     * Used for any screen whose list has the recyclerView id; it waits for an exact item count,
     * then settles so that the rows are laid out before callers read or tap them.
     */
    private static RecyclerView search(Activity search, int results) {
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == results));
        Screens.settle(100);
        return list;
    }

    @Test
    public void searchFromHomeAndGreenTabsRecommendsFindsByKeyboardOpensAResultAndCancelsBack() {
        MainActivity main = (MainActivity) Screens.open(intent(MainActivity.class));
        // Switches to the green tab, then clicks the search hint inside whichever fragment is a
        // GreenFragment; the search screen it starts is only checked, not opened.
        main.findViewById(R.id.rb_green).performClick();
        Screens.settle(100);
        for (Fragment tab : main.getSupportFragmentManager().getFragments())
            if (tab instanceof GreenFragment) tab.getView().findViewById(R.id.tv_subway_hint).performClick();
        assertEquals(SearchActivity.class.getName(), next(main));
        Screens.settle(50);
        // Searches a second time from the home tab's search icon, and this time opens the started
        // screen.
        main.findViewById(R.id.iv_search).performClick();
        Activity search = Screens.open(Screens.nextStarted(main));
        // With no query, the search screen shows six recommended items.
        search(search, 6);
        EditText box = search.findViewById(R.id.et_msg);
        box.setText("露营");
        // Sends the IME action as the keyboard's send key would; this runs the search without the
        // search button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView list = search(search, 1);
        assertEquals("搜索结果", text(search, R.id.tv_txt));
        assertEquals("黄河湿地露营", ((TextView) list.getChildAt(0)).getText().toString());
        // The single camping result must start its details with ID "4".
        tap(list, 0);
        assertEquals("4", Screens.nextStarted(search).getStringExtra("ID"));
        // Cancel clears the query and brings back the six recommendations under the recommendation
        // heading.
        search.findViewById(R.id.tv_cancal).performClick();
        search(search, 6);
        assertEquals("推荐", text(search, R.id.tv_txt));
    }

    @Test
    public void searchButtonRoutesEachResultByItsTheme() {
        Activity search = Screens.open(intent(SearchActivity.class));
        search(search, 6);
        ((EditText) search.findViewById(R.id.et_msg)).setText("山");
        assertEquals("搜索", text(search, R.id.tv_cancal));
        search.findViewById(R.id.tv_cancal).performClick();
        RecyclerView list = search(search, 5);
        String trip = TravelDetailsActivity.class.getName(), farm = FarmDetailsActivity.class.getName();
        String[][] results = {{"南山樱桃采摘一日游", trip}, {"冬日千佛山徒步", trip}, {"沂蒙山农家美食之旅", trip},    // themes 1, 1, 2
                {"山里红果园", farm}, {"微山湖大米", GreenProductDetailsActivity.class.getName()}};    // themes 3, 0
        // Every result for the query is checked in server order, and tapping it must start the
        // screen its theme calls for; the failure message names the result.
        for (int i = 0; i < 5; i++) {
            assertEquals(results[i][0], ((TextView) list.getChildAt(i)).getText().toString());
            tap(list, i);
            assertEquals(results[i][0], results[i][1], next(search));
        }
    }

    @Test
    public void moreFarmsAndTripsListTheirThemeFarmsNearestFirstWithDistance() {
        // Places the device so that the nearest farm of theme 3 comes out at 1.1km.
        placeDevice(34.80, 117.12);
        Activity more = Screens.open(intent(MoreEventActivity.class).putExtra("THEME", "3").putExtra("ID", "3"));
        // The first laid-out row must be the nearest farm, so the list is sorted by distance
        // ascending.
        View nearest = search(more, 3).getChildAt(0);
        assertEquals("农场", text(more, R.id.tv_title_view));
        assertEquals("湖畔稻田", text(nearest, R.id.tv_content));
        assertEquals("1.1km", text(nearest, R.id.tv_location));
        nearest.performClick();
        assertEquals("3", Screens.nextStarted(more).getStringExtra("ID"));

        // Theme 2 opens the trip-theme list with two entries; the matching row is found by its
        // title, and the ID passed on must be "5".
        Activity trips = Screens.open(intent(MoreEventActivity.class).putExtra("THEME", "2").putExtra("ID", "2"));
        row(search(trips, 2), "沂蒙山农家美食之旅").performClick();
        assertEquals("旅游主题", text(trips, R.id.tv_title_view));
        assertEquals("5", Screens.nextStarted(trips).getStringExtra("ID"));
    }

    @Test
    public void tripDetailsShowItsFieldsFirstCommentsSignUpButtonAndDescriptionPage() {
        Activity trip = details(TravelDetailsActivity.class, "1");
        // The trip's name is shown with its discount appended.
        assertEquals("南山樱桃采摘一日游8折", text(trip, R.id.tv_name));
        // Start and end are shown as month-day hour:minute, joined by a tilde.
        assertEquals("05-10 08:00～05-10 18:00", text(trip, R.id.tv_time));
        assertEquals("济南市历城区南山樱桃园", text(trip, R.id.tv_space));
        assertEquals("￥68.00", text(trip, R.id.tv_traver_price));
        assertEquals(1, withText(trip.findViewById(R.id.ll_comment), "去年去过，樱桃很甜！").size());
        assertEquals("报名", text(trip, R.id.bt_apply));
        // The description page URL is the API base with its api.php segment replaced by the trip's
        // HTML page.
        assertEquals(BaseUrl.BASE_URL.replace("api.php", "Html/travel/1.html"),
                shadowOf((WebView) trip.findViewById(R.id.mWebView)).getLastLoadedUrl());
    }

    @Test
    public void farmDetailsShowFieldsAndDistanceCallAndLocation() {
        // This position makes the farm show 1.5km after its browse count.
        placeDevice(36.70, 117.52);
        Activity farm = details(FarmDetailsActivity.class, "1");
        assertEquals("08:00～18:00", text(farm, R.id.tv_time));
        assertTrue(text(farm, R.id.tv_browseNum).endsWith("浏览/1.5km"));
        assertEquals("西红柿、黄瓜、散养鸡蛋", text(farm, R.id.tv_peopleNum));
        assertEquals(1, withText(farm.findViewById(R.id.ll_comment), "孩子很喜欢种菜体验。").size());

        // The phone button first shows a confirm dialog with the number; only its confirm button
        // starts the ACTION_CALL intent with a tel: URI.
        farm.findViewById(R.id.tv_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, withText(dialog.getWindow().getDecorView(), "0531-88880001").size());
        dialog.findViewById(R.id.confirm_button).performClick();
        Intent call = Screens.nextStarted(farm);
        assertEquals(Intent.ACTION_CALL + " tel:0531-88880001", call.getAction() + " " + call.getDataString());

        // Lets the click debounce end before the location button is clicked.
        Screens.settle(50);
        farm.findViewById(R.id.tv_location).performClick();
        Activity map = Screens.open(Screens.nextStarted(farm));
        assertEquals("绿源生态农场", text(map, R.id.tv_title_view));
        assertEquals("济南市章丘区绿源路1号", text(map, R.id.tv_location));
        // The map screen shows the farm's coordinates, which must contain the latitude seeded for
        // it.
        assertTrue(text(map, R.id.tv_map).contains("36.7128"));
    }

    @Test
    public void farmLocationTapBeforeAnyDetailsOpensNothing() {
        // ID 99 has no farm, so the screen never receives details.
        Activity farm = Screens.open(intent(FarmDetailsActivity.class).putExtra("ID", "99"));
        Screens.settle(300);    // the server answers that there is no such farm
        Screens.nextStarted(farm);    // the location permission request
        farm.findViewById(R.id.tv_location).performClick();
        // With the details still missing, a tap on the location button starts no screen at all.
        assertEquals(null, Screens.nextStarted(farm));
    }

    /**
     * Opens the share popup from the screen's share button, picks the WeChat entry, and returns
     * the last share action recorded; the settles between clicks keep them from being debounced.
     */
    private static ShareAction share(Activity item) {
        item.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.settle(50);
        popup.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        Screens.settle(50);
        assertEquals("WEIXIN 分享成功", ShadowToast.getTextOfLatestToast());
        return ShareAction.last();
    }

    @Test
    public void shareGivesTheShareServiceTitleTextImageAndLink() {
        ShareAction shared = share(details(TravelDetailsActivity.class, "4"));
        // The share title is a fixed invitation, while the text is the item's name with its
        // discount appended.
        assertEquals("朋友，您好，我们正在乐享平台上发起了主题活动，记得来参加哟！", shared.getTitle());
        assertEquals("黄河湿地露营8.5折", shared.getText());
        assertEquals(BaseUrl.BASE_IMAGE_URL + "/seed/travel4.png", shared.getMedia().toUrl());
        assertTrue(shared.getTargetUrl().endsWith("/Html/travel/4.html"));
        // A farm shares its own HTML page under the farm path rather than the travel path.
        assertTrue(share(details(FarmDetailsActivity.class, "2")).getTargetUrl().endsWith("/Html/farm/2.html"));
    }

    @Test
    public void agreementAndAboutPagesOpenFromTheServerSetting() {
        // The register screen's agreement link and the settings screen's about entry must both
        // open a web screen that loads the same about page under the API base.
        Activity register = Screens.open(intent(RegisterActivity.class));
        register.findViewById(R.id.tv_xieyi).performClick();
        Activity settings = Screens.open(intent(SettingActivity.class));
        settings.findViewById(R.id.ll_about).performClick();
        for (Activity from : new Activity[]{register, settings}) {
            Activity web = Screens.open(Screens.nextStarted(from));
            assertEquals(BaseUrl.BASE_URL + "/Home/Set/about", shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
