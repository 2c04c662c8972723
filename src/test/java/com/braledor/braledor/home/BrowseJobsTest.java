package com.braledor.braledor.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.WebActivity;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.MoreEventActivity;
import com.braledor.braledor.activity.login.RegisterActivity;
import com.braledor.braledor.activity.me.SettingActivity;
import com.braledor.braledor.activity.home.SearchActivity;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.activity.home.TravelDetailsActivity;
import com.braledor.braledor.http.BaseUrl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browsing jobs of the home tab, through the app's screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowseJobsTest {

    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /** The views under root (itself included) that show exactly text. */
    static List<View> withText(View root, String text) {
        List<View> out = new ArrayList<>();
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) out.add(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(withText(((ViewGroup) root).getChildAt(i), text));
        return out;
    }

    /** The child of a list that shows text. */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (!withText(list.getChildAt(i), text).isEmpty()) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeTabShowsGreetingBannerSectionsAndOpensThem() {
        Screens.login();
        Activity main = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        RecyclerView list = main.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0));
        Screens.settle(300);
        assertTrue(text(main, R.id.tv_subway_title).startsWith("果果,"));
        assertEquals("这个周末，去田野里走走吧", text(main, R.id.tv_subway_hint));
        int rows = list.getAdapter().getItemCount();
        assertEquals(1, withText(row(list, "绿源生态农场"), "济南市章丘区绿源路1号").size());
        View trips = row(list, "南山樱桃采摘一日游");
        assertEquals(1, withText(trips, "05月10日-05月10日").size());
        // the banner's page opens its address
        View page = ((ViewGroup) ((ViewGroup) main.findViewById(R.id.bagBanner)).getChildAt(0)).getChildAt(0);
        page.performClick();
        Intent web = Screens.nextStarted(main);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/Html/travel/1.html"));

        row(list, "绿源生态农场").findViewById(R.id.iv_pc).performClick();
        Intent details = Screens.nextStarted(main);
        assertEquals(FarmDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("ID"));

        trips.findViewById(R.id.tv_more).performClick();
        Intent more = Screens.nextStarted(main);
        assertEquals(MoreEventActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("THEME"));
        ((ViewGroup) trips.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        details = Screens.nextStarted(main);
        assertEquals(TravelDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1", details.getStringExtra("ID"));

        ((SwipeRefreshLayout) main.findViewById(R.id.refreshLayout)).setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ((MainActivity) main).getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(Screens.waitFor(() -> !((SwipeRefreshLayout) main.findViewById(R.id.refreshLayout)).isRefreshing()));
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    /** Taps a list's row as a finger would (the search list listens to touches). */
    static void tap(RecyclerView list, int position) {
        View child = list.getChildAt(position);
        float x = child.getLeft() + 5, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static Activity search() {
        Activity search = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class));
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 6));
        return search;
    }

    @Test
    public void searchShowsRecommendationsFindsByKeyboardOpensAResultAndCancelsBack() {
        Activity search = search();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        EditText box = search.findViewById(R.id.et_msg);
        box.setText("露营");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1));
        Screens.settle(100);
        assertEquals("搜索结果", text(search, R.id.tv_txt));
        assertEquals("黄河湿地露营", ((TextView) list.getChildAt(0)).getText().toString());
        tap(list, 0);
        Intent trip = Screens.nextStarted(search);
        assertEquals(TravelDetailsActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals("4", trip.getStringExtra("ID"));
        search.findViewById(R.id.tv_cancal).performClick();
        Screens.settle(100);
        assertEquals("推荐", text(search, R.id.tv_txt));
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void searchButtonRoutesEachResultByItsTheme() {
        Activity search = search();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.et_msg)).setText("山");
        assertEquals("搜索", text(search, R.id.tv_cancal));
        search.findViewById(R.id.tv_cancal).performClick();
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 5));
        Screens.settle(100);
        Map<String, Class<?>> screens = new HashMap<>();
        screens.put("南山樱桃采摘一日游", TravelDetailsActivity.class);    // theme 1
        screens.put("冬日千佛山徒步", TravelDetailsActivity.class);
        screens.put("沂蒙山农家美食之旅", TravelDetailsActivity.class);    // theme 2
        screens.put("山里红果园", FarmDetailsActivity.class);    // theme 3
        screens.put("微山湖大米", GreenProductDetailsActivity.class);    // theme 0
        for (int i = 0; i < 5; i++) {
            tap(list, i);
            String title = ((TextView) list.getChildAt(i)).getText().toString();
            assertEquals(title, screens.get(title).getName(), Screens.nextStarted(search).getComponent().getClassName());
        }
    }

    /** Puts the device (Android's last known location, which the location stand-in reports) at lat,lng. */
    static void placeDevice(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @Test
    public void moreFarmsListsTheFarmsNearestFirstWithTheirDistanceAndOpensOne() {
        placeDevice(34.80, 117.12);
        Activity more = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MoreEventActivity.class)
                .putExtra("THEME", "3").putExtra("ID", "3"));
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 3));
        Screens.settle(100);
        assertEquals("农场", ((TextView) more.findViewById(R.id.tv_title_view)).getText().toString());
        View nearest = list.getChildAt(0);
        assertEquals("湖畔稻田", ((TextView) nearest.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("1.1km", ((TextView) nearest.findViewById(R.id.tv_location)).getText().toString());
        nearest.performClick();
        Intent farm = Screens.nextStarted(more);
        assertEquals(FarmDetailsActivity.class.getName(), farm.getComponent().getClassName());
        assertEquals("3", farm.getStringExtra("ID"));
    }

    @Test
    public void tripDetailsShowItsFieldsFirstCommentsSignUpButtonAndDescriptionPage() {
        Activity trip = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TravelDetailsActivity.class).putExtra("ID", "1"));
        assertTrue(Screens.waitFor(() -> text(trip, R.id.tv_name).length() > 0));
        assertEquals("南山樱桃采摘一日游8折", text(trip, R.id.tv_name));
        assertEquals("05-10 08:00～05-10 18:00", text(trip, R.id.tv_time));
        assertEquals("济南市历城区南山樱桃园", text(trip, R.id.tv_space));
        assertEquals("￥68.00", text(trip, R.id.tv_traver_price));
        assertEquals("30", text(trip, R.id.tv_total_person));
        assertEquals(1, withText(trip.findViewById(R.id.ll_comment), "去年去过，樱桃很甜！").size());
        assertEquals("报名", text(trip, R.id.bt_apply));
        String page = shadowOf((WebView) trip.findViewById(R.id.mWebView)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(BaseUrl.BASE_URL.replace("api.php", "Html/travel/1.html")));
    }

    @Test
    public void farmDetailsShowFieldsAndDistanceCallAndLocation() {
        placeDevice(36.70, 117.52);
        Activity farm = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FarmDetailsActivity.class).putExtra("ID", "1"));
        assertTrue(Screens.waitFor(() -> text(farm, R.id.tv_name).length() > 0));
        assertEquals("08:00～18:00", text(farm, R.id.tv_time));
        assertTrue(text(farm, R.id.tv_browseNum), text(farm, R.id.tv_browseNum).endsWith("浏览/1.5km"));
        assertEquals("周末开放亲子种菜体验", text(farm, R.id.tv_price));
        assertEquals("西红柿、黄瓜、散养鸡蛋", text(farm, R.id.tv_peopleNum));
        assertEquals(1, withText(farm.findViewById(R.id.ll_comment), "孩子很喜欢种菜体验。").size());

        farm.findViewById(R.id.tv_phone).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(1, withText(dialog.getWindow().getDecorView(), "0531-88880001").size());
        dialog.findViewById(R.id.confirm_button).performClick();
        Intent call = Screens.nextStarted(farm);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0531-88880001", call.getDataString());

        Screens.settle(50);
        farm.findViewById(R.id.tv_location).performClick();
        Activity map = Screens.open(Screens.nextStarted(farm));
        assertEquals("绿源生态农场", text(map, R.id.tv_title_view));
        assertEquals("济南市章丘区绿源路1号", text(map, R.id.tv_location));
        assertTrue(text(map, R.id.tv_map).contains("36.7128"));
    }

    private static ShareAction share(Activity item) {
        item.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        Screens.settle(50);
        popup.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        Screens.settle(50);
        assertEquals("WEIXIN 分享成功", ShadowToast.getTextOfLatestToast());
        return ShareAction.last();
    }

    @Test
    public void shareGivesTheShareServiceTitleTextImageAndLink() {
        Activity trip = Screens.open(new Intent(RuntimeEnvironment.getApplication(), TravelDetailsActivity.class).putExtra("ID", "4"));
        assertTrue(Screens.waitFor(() -> text(trip, R.id.tv_name).length() > 0));
        ShareAction shared = share(trip);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals("朋友，您好，我们正在乐享平台上发起了主题活动，记得来参加哟！", shared.getTitle());
        assertEquals("黄河湿地露营8.5折", shared.getText());
        assertEquals(BaseUrl.BASE_IMAGE_URL + "/seed/travel4.png", shared.getMedia().toUrl());
        assertTrue(shared.getTargetUrl().endsWith("/Html/travel/4.html"));

        Activity farm = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FarmDetailsActivity.class).putExtra("ID", "2"));
        assertTrue(Screens.waitFor(() -> text(farm, R.id.tv_name).length() > 0));
        shared = share(farm);
        assertEquals("山里红果园", shared.getText());
        assertTrue(shared.getMedia().toUrl().startsWith(BaseUrl.BASE_IMAGE_URL));
        assertTrue(shared.getTargetUrl().endsWith("/Html/farm/2.html"));
    }

    @Test
    public void agreementAndAboutPagesOpenFromTheServerSetting() throws Exception {
        Activity register = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        register.findViewById(R.id.tv_xieyi).performClick();
        Activity settings = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        settings.findViewById(R.id.ll_about).performClick();
        for (Activity from : new Activity[]{register, settings}) {
            Activity web = Screens.open(Screens.nextStarted(from));
            String url = shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(BaseUrl.BASE_URL + "/Home/Set/about", url);
            okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            assertEquals(200, page.code());
            assertTrue(page.body().string().contains("<h3>"));
        }
    }
}
