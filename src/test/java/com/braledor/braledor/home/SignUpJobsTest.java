/*
 * Covers a user's actions on trip and farm details: commenting, collecting, signing up, paying,
 * and listing the user's own sign-ups. Some steps go through the screens (popups opened by
 * buttons, activity results fed back with receiveResult), while others post straight to server
 * routes with OkHttp as a form field "data" holding JSON, either to create sign-ups for the second
 * seed user or to read that user's collections. Server state lasts for the whole class, so tests
 * use unique comment texts and read the current collect state from the server instead of assuming
 * it.
 */
package com.braledor.braledor.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.TravelDetailsActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.activity.me.ApplyActivity;
import com.braledor.braledor.activity.pay.PayActivity;
import com.braledor.braledor.fragment.tab.UserFragment;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.utils.PreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.braledor.braledor.Screens.text;
import static com.braledor.braledor.home.BrowseJobsTest.details;
import static com.braledor.braledor.home.BrowseJobsTest.intent;
import static com.braledor.braledor.home.BrowseJobsTest.next;
import static com.braledor.braledor.home.BrowseJobsTest.row;
import static com.braledor.braledor.home.BrowseJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's jobs on trips and farms: comment, collect, sign up and pay, my sign-ups; against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SignUpJobsTest {

    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /** As in BrowseJobsTest. */
    @After
    public void settle() {
        Screens.settle(50);
    }

    /**
     * Settles before the click so that a click right after another one is not debounced, then
     * returns the content of the latest popup, which the click is expected to have opened.
     */
    private static View popup(Activity screen, int button) {
        Screens.settle(50);
        screen.findViewById(button).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Writes text in the comment popup that the screen's comment button opens, and sends it. */
    private static void comment(Activity screen, String text) {
        View popup = popup(screen, R.id.tv_comment);
        ((EditText) popup.findViewById(R.id.et_msg)).setText(text);
        Screens.settle(50);
        popup.findViewById(R.id.bt_send).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup closing is taken as the sign that the comment was sent.
        assertTrue(Screens.waitFor(() -> !window.isShowing()));
    }

    /**
     * Waits for an exact item count, then returns the first two rows' texts joined by a bar, for
     * example "second|first".
     */
    private static String firstComments(RecyclerView list, int count) {
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == count));
        Screens.settle(100);
        return text(list.getChildAt(0), R.id.tv_content) + "|" + text(list.getChildAt(1), R.id.tv_content);
    }

    @Test
    public void commentOnATripShowsOnTopAndAllCommentsTakeOneMore() {
        Activity farm = details(FarmDetailsActivity.class, "3");
        // Before Screens.login is called in this test, the comment button leads to the login
        // screen instead of opening a popup.
        farm.findViewById(R.id.tv_comment).performClick();
        assertEquals(LoginActivity.class.getName(), next(farm));

        Screens.login();
        Activity trip = details(TravelDetailsActivity.class, "2");
        // nanoTime makes both texts unique on every run, so withText finds exactly one match even
        // on a server that kept older comments.
        String first = "草莓园值得一去 " + System.nanoTime(), second = "再去一次 " + System.nanoTime();
        comment(trip, first);
        // The new comment must be the first entry in the details' comment block.
        assertEquals(1, withText(((ViewGroup) trip.findViewById(R.id.ll_comment)).getChildAt(0), first).size());
        Screens.settle(50);
        trip.findViewById(R.id.tv_commentNum).performClick();
        // The intent is kept so that the all-comments screen can be opened again at the end, which
        // shows whether the server itself stored the order.
        Intent more = Screens.nextStarted(trip);
        Activity all = Screens.open(more);
        RecyclerView list = all.findViewById(R.id.mListView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0));
        int count = list.getAdapter().getItemCount();
        comment(all, second);
        // Newest first: the second comment sits above the first, and the list grew by exactly one.
        assertEquals(second + "|" + first, firstComments(list, count + 1));
        assertEquals(second + "|" + first, firstComments((RecyclerView) Screens.open(more).findViewById(R.id.mListView), count + 1));
    }

    /**
     * Runs the request synchronously and parses the body as a JSON object; a network failure
     * throws IOException, and a body that is not an object fails the parse.
     */
    private static JsonObject post(String route, String json) throws IOException {
        okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(BaseUrl.BASE_URL + route)
                .post(new FormBody.Builder().add("data", json).build()).build()).execute();
        return JsonParser.parseString(r.body().string()).getAsJsonObject();
    }

    private static boolean collectIcon(Activity screen) {
        // Tells the icon apart by the drawable's source resource; title_like means collected, and
        // any other resource fails the assertion.
        int icon = shadowOf(((ImageView) screen.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
        assertTrue(icon == R.drawable.title_like || icon == R.drawable.topbar_like);
        return icon == R.drawable.title_like;
    }

    /**
     * Asks for the user's collection list of type "2" and checks whether its JSON text contains
     * the trip's id; the uid is read from the stored preferences.
     */
    private static boolean inCollections(String travelId) throws IOException {
        return post("/Home/My/collect", "{\"uid\":\"" + PreferenceUtils.getValue("uid", "") + "\",\"collect_type_id\":\"2\"}")
                .get("data").toString().contains("\"travel_id\":\"" + travelId + "\"");
    }

    @Test
    public void collectAndUncollectATripOrAFarmFollowTheServer() throws IOException {
        Activity trip = details(TravelDetailsActivity.class, "5");
        assertFalse(collectIcon(trip));
        trip.findViewById(R.id.iv_collection).performClick();
        // The collect button was started for a result, so logging in and then feeding code 200
        // back with receiveResult brings the trip screen back as if the login screen had returned.
        Intent login = shadowOf(trip).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Screens.login("13900000000", "123456");
        shadowOf(trip).receiveResult(login, 200, null);
        Screens.settle(500);
        // The starting state is read from the server, because earlier runs may have left this trip
        // collected.
        boolean collected = inCollections("5");
        assertEquals(collected, collectIcon(trip));
        // Toggles twice so that the trip ends as it started; each toggle must agree on the server,
        // on this screen, and on a freshly opened details screen.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            Screens.settle(50);
            trip.findViewById(R.id.iv_collection).performClick();
            assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
            collected = !collected;
            assertEquals(collected, inCollections("5"));
            assertEquals(collected, collectIcon(trip));
            assertEquals(collected, collectIcon(details(TravelDetailsActivity.class, "5")));
        }
        Activity farm = details(FarmDetailsActivity.class, "3");
        boolean farmCollected = collectIcon(farm);
        Screens.settle(50);
        farm.findViewById(R.id.iv_collection).performClick();
        // For the farm, only the icon is checked, here and on a fresh details screen, since
        // inCollections reads trip ids only.
        assertTrue(Screens.waitFor(() -> collectIcon(farm) != farmCollected));
        assertEquals(!farmCollected, collectIcon(details(FarmDetailsActivity.class, "3")));
    }

    /** Opens the sign-up form of a trip's screen and waits for its forms and persons. */
    private static View signUpForm(Activity trip) {
        View form = popup(trip, R.id.bt_apply);
        // Four person-count tags mean the form's options and persons have arrived from the server.
        assertTrue(Screens.waitFor(() -> ((ViewGroup) form.findViewById(R.id.mTagFlowLayoutNum)).getChildCount() == 4));
        return form;
    }

    @Test
    public void signUpForATripPaysItAndOffersMySignUp() {
        Screens.login();
        Activity trip = details(TravelDetailsActivity.class, "1");
        View form = signUpForm(trip);
        // Name and phone are prefilled from the logged-in user.
        assertEquals("果果", text(form, R.id.et_name));
        assertEquals("13800000000", text(form, R.id.et_phone));
        ((ViewGroup) form.findViewById(R.id.mTagFlowLayoutForm)).getChildAt(0).performClick();
        ((ViewGroup) form.findViewById(R.id.mTagFlowLayoutNum)).getChildAt(1).performClick();
        assertEquals("136.0", text(form, R.id.tv_money));    // 2 x 68.00, the total sent
        form.findViewById(R.id.bt_registration).performClick();
        // Sending the form starts the pay screen for a result once the server has accepted the
        // sign-up.
        assertTrue(Screens.waitFor(() -> shadowOf(trip).peekNextStartedActivityForResult() != null));
        Intent toPay = shadowOf(trip).getNextStartedActivityForResult().intent;
        Activity pay = Screens.open(toPay);
        assertEquals("￥136.00", text(pay, R.id.tv_price));

        pay.findViewById(R.id.bt_pay).performClick();
        // The first payment does not complete, which shows a toast and leaves the trip in the
        // go-to-pay state.
        assertTrue(Screens.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("去支付完成报名", text(details(TravelDetailsActivity.class, "1"), R.id.bt_apply));
        // From here on, PayTask reports the payment as paid.
        PayTask.answerPaidForTests(true);
        pay.findViewById(R.id.bt_pay).performClick();
        assertTrue(Screens.waitFor(pay::isFinishing));
        assertEquals(200, shadowOf(pay).getResultCode());
        // The pay screen's result is delivered to the trip by hand, after which the button turns
        // to viewing the user's sign-up.
        shadowOf(trip).receiveResult(toPay, 200, null);
        assertTrue(Screens.waitFor(() -> "查看我的报名信息".equals(text(trip, R.id.bt_apply))));
        Screens.settle(50);
        trip.findViewById(R.id.bt_apply).performClick();
        assertEquals(ApplyActivity.class.getName(), next(trip));
    }

    /** Signs the seed user 13900000000 (uid 2) up for a trip, one person, and pays it from the balance if asked. */
    private static void signUpUser2(String travelId, String price, boolean paid) throws IOException {
        // Submits one person with sid 1 and form "1" for the given price, the way the form would.
        JsonObject r = post("/Home/Sign/submitSign", "{\"uid\":\"2\",\"travel_id\":\"" + travelId + "\",\"sid\":1,\"fid\":\"1\","
                + "\"sign_name\":\"小蔬\",\"sign_phone\":\"13900000000\",\"travel_total_price\":\"" + price + "\"}");
        // Pays only when the submission returned code 200; any other code skips payment without
        // failing the caller.
        if (paid && r.get("code").getAsInt() == 200)
            post("/Home/Sign/cost", "{\"uid\":\"2\",\"sign_id\":\"" + r.getAsJsonObject("data").get("sign_id").getAsString() + "\"}");
    }

    @Test
    public void mySignUpsFromTheUserTabListCodeTitlePlaceTimesAndCountdown() throws IOException {
        // The sign-up is created and paid through the server before logging in, so the list opened
        // below already contains it.
        signUpUser2("1", "68.00", true);
        Screens.login("13900000000", "123456");
        Activity main = Screens.open(intent(MainActivity.class));
        main.findViewById(R.id.rb_user).performClick();
        Screens.settle(200);
        for (Fragment tab : ((MainActivity) main).getSupportFragmentManager().getFragments())
            if (tab instanceof UserFragment) BrowseJobsTest.tap((RecyclerView) tab.getView().findViewById(R.id.recyclerView), 2);
        RecyclerView list = Screens.open(Screens.nextStarted(main)).findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 0));
        Screens.settle(100);
        View signUp = row(list, "南山樱桃采摘一日游");
        // The code line must be the label followed by exactly six digits.
        assertTrue(text(signUp, R.id.tv_code).matches("活动验证码: \\d{6}"));
        assertEquals("济南市历城区南山樱桃园", text(signUp, R.id.tv_loaction));
        assertTrue(text(signUp, R.id.tv_registration_atime).contains("2031-05-10 08:00"));
        assertEquals("￥68.00", text(signUp, R.id.tv_registration_price));
        // The countdown shows whole days to the start.
        assertTrue(text(signUp, R.id.tv_time).matches("距离\\d+天"));
    }

    @Test
    public void signUpButtonGoesToLoginOrPayOrNowhereByIsSignAndIsOverdue() throws IOException {
        // Without a login, sign-up goes to the login screen for a result.
        Activity loggedOut = details(TravelDetailsActivity.class, "4");
        loggedOut.findViewById(R.id.bt_apply).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivityForResult().intent.getComponent().getClassName());
        signUpUser2("5", "199.00", false);
        Screens.login("13900000000", "123456");
        // Trip 3 is over: its button says so and is disabled.
        Activity ended = details(TravelDetailsActivity.class, "3");
        assertEquals("已结束", text(ended, R.id.bt_apply));
        assertFalse(ended.findViewById(R.id.bt_apply).isEnabled());
        // An unpaid sign-up for trip 5 turns the button into a pay link whose intent carries the
        // submitted price as total_price.
        Activity unpaid = details(TravelDetailsActivity.class, "5");
        assertEquals("去支付完成报名", text(unpaid, R.id.bt_apply));
        Screens.settle(50);
        unpaid.findViewById(R.id.bt_apply).performClick();
        Intent pay = shadowOf(unpaid).getNextStartedActivityForResult().intent;
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("199.00", pay.getStringExtra("total_price"));
    }

    @Test
    public void signUpFormChecksNameTelephoneFormAndPersonsBeforeSending() {
        Screens.login("13900000000", "123456");
        Activity trip = details(TravelDetailsActivity.class, "2");
        View form = signUpForm(trip);
        // Each step gives a name, a phone and the toast expected after sending.
        String[][] steps = {{"", "13900000000", "姓名不能为空"}, {"小蔬", "", "喵，请输入手机号"}, {"小蔬", "1390000", ""},
                {"小蔬", "13900000000", ""}, {"小蔬", "13900000000", "至少选择一个报名人数"}};    // blank: texts blanked
        for (int i = 0; i < steps.length; i++) {
            // Only the last step picks a form first, so the one check it can still fail is the
            // number of persons.
            if (i == 4) ((ViewGroup) form.findViewById(R.id.mTagFlowLayoutForm)).getChildAt(1).performClick();
            ((EditText) form.findViewById(R.id.et_name)).setText(steps[i][0]);
            ((EditText) form.findViewById(R.id.et_phone)).setText(steps[i][1]);
            ShadowToast.reset();
            Screens.settle(20);
            form.findViewById(R.id.bt_registration).performClick();
            assertEquals(steps[i][2], ShadowToast.getTextOfLatestToast());
        }
        Screens.settle(300);
        // No step passes every check, so the pay screen is never started.
        assertNull(shadowOf(trip).peekNextStartedActivityForResult());
    }
}
