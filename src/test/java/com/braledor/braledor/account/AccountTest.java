/*
 * Robolectric tests that drive the login, WeChat sign-in, registration, password reset, logout,
 * profile editing and user-tab screens through their views, against the ApiServer started once in
 * server(). Each test builds activities with open() and next(), hands results back by hand with
 * back(), and waits on the main looper for server replies through Screens. Tests that change an
 * account create a fresh one with Screens.newAccount(); the others use the seeded user, whose
 * stored profile the assertions check. Outcomes are read from started intents, toasts, dialogs and
 * PreferenceUtils.
 */
package com.braledor.braledor.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.login.ForGetPwdActivity;
import com.braledor.braledor.activity.login.InformationActivity;
import com.braledor.braledor.activity.login.InterestActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.activity.login.RegisterActivity;
import com.braledor.braledor.activity.me.ApplyActivity;
import com.braledor.braledor.activity.me.CollectionActivity;
import com.braledor.braledor.activity.me.MsgActivity;
import com.braledor.braledor.activity.me.OrderActivity;
import com.braledor.braledor.activity.me.PersonalInformationActivity;
import com.braledor.braledor.activity.me.SettingActivity;
import com.braledor.braledor.activity.me.TalkAboutActivity;
import com.braledor.braledor.activity.me.UpDataUserActivity;
import com.braledor.braledor.fragment.tab.UserFragment;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.utils.PreferenceUtils;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static android.os.Looper.getMainLooper;
import static com.braledor.braledor.Screens.click;
import static com.braledor.braledor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs through the app's screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Runs before any test builds an activity, so the system properties holding the server's URLs
     * are already set.
     */
    @BeforeClass
    public static void server() {
        Screens.server();
    }

    // --- log in

    @Test
    public void logInFromTheUserTabFillsItsHeader() {
        MainActivity main = main();
        View tab = userTab(main).getView();
        // Logged out, the tab shows the login button and hides the avatar; logging in reverses
        // both.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_login).getVisibility());
        click(tab.findViewById(R.id.iv_login));
        Activity login = next(main, LoginActivity.class);
        assertTrue(logIn(login, "13800000000", "123456"));
        // The login screen reports success with result code 200 and stores the user's sex as the
        // string 1.
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals("1", PreferenceUtils.getValue("sex", ""));
        // Robolectric does not deliver results between activities itself, so back() passes the
        // login's result to MainActivity, which then refreshes the tab.
        back(main, login);
        assertEquals("果果", text(tab, R.id.tv_title));
        assertEquals("喜欢周末去农场", text(tab, R.id.tv_introduce));
        // Sex 1 is drawn with the female selector icon, matching the 女 shown by the profile test.
        assertEquals(R.drawable.icon_femal_selector, shadowOf(((ImageView) tab.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.cv_img).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.iv_login).getVisibility());
    }

    @Test
    public void loginRejectsBadFieldsWithoutSendingAndShowsTheServersRefusal() {
        Activity login = open(LoginActivity.class);
        // Each case holds a phone, a password and the expected toast. The 7-digit phone expects a
        // toast whose text is empty, not the absence of a toast.
        String[][] cases = {{"", "123456", "喵，请输入手机号"}, {"1380000", "123456", ""},
                {"13800000000", "", "喵，密码没填呢"}, {"13800000000", "12345", "喵，密码长度少于6位"}};
        for (String[] c : cases) {
            // Reset for each case, so each assertion reads only this click's toast.
            ShadowToast.reset();
            type(login, R.id.et_phone, c[0]);
            type(login, R.id.et_password, c[1]);
            click(login.findViewById(R.id.login));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // No dialog appeared during the four rejected attempts, which the test takes as no request
        // having been sent.
        assertNull(ShadowDialog.getLatestDialog());
        // The seeded account's password is 123456, so the server refuses 654321 and the user stays
        // logged out.
        assertFalse(logIn(login, "13800000000", "654321"));
        assertFalse(PreferenceUtils.isLoggedIn());
    }

    // --- WeChat login

    @Test
    public void wechatLoginRunsThroughTheSignInStandInAndAnUnknownAccountGoesToRegister() throws Exception {
        Activity login = open(LoginActivity.class);
        // Pressing the WeChat button alone must neither finish the screen nor log anyone in.
        click(login.findViewById(R.id.other_login_wechat));
        Screens.settle(200);
        assertFalse(login.isFinishing());
        assertFalse(PreferenceUtils.isLoggedIn());
        // what the sign-in service would hand back for an account that has no phone here yet
        Map<String, String> data = new HashMap<>();
        // A unionid based on nanoTime is new to the server, so no phone is bound to it.
        data.put("unionid", "wx-" + System.nanoTime());
        data.put("screen_name", "微信用户");
        data.put("profile_image_url", "http://wx.example/head.png");
        data.put("gender", "1");
        // The private listener field is read by reflection, and its onComplete is called directly
        // with this data.
        Field f = LoginActivity.class.getDeclaredField("wechatAuthListener");
        f.setAccessible(true);
        ((UMAuthListener) f.get(login)).onComplete(SHARE_MEDIA.WEIXIN, 2, data);
        // peekNextStartedActivity leaves the intent queued, so nextStarted can take it on the next
        // line.
        assertTrue(Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent register = Screens.nextStarted(login);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("weixin", register.getStringExtra("type"));
        // The gender 1 in the data arrives as the int extra sex 0; -1 would mean the extra is
        // missing.
        assertEquals(0, register.getIntExtra("sex", -1));
        assertEquals("微信用户", register.getStringExtra("nickname"));
    }

    // --- register

    @Test
    public void registerThroughTheThreeScreensThenLogIn() throws Exception {
        assertFalse(open(InformationActivity.class).isFinishing());    // opened without a type: no WeChat fields
        Activity login = open(LoginActivity.class);
        click(login.findViewById(R.id.register));
        Activity register = next(login, RegisterActivity.class);
        TextView send = (TextView) register.findViewById(R.id.tv_sendCode);
        // Kept to show that an invalid phone does not start the countdown.
        String label = send.getText().toString();
        type(register, R.id.et_phone, "12345");
        click(send);
        // The five-digit phone is rejected with no dialog, and the button keeps its label.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(label, send.getText().toString());
        String phone = Screens.newPhone();
        type(register, R.id.et_phone, phone);
        click(send);
        // Once the code has been sent, the label turns into a countdown number of one or two
        // digits up to 69, such as 59.
        assertTrue(Screens.waitFor(() -> send.getText().toString().matches("[1-6]?[0-9]")));
        String code = Screens.sms(phone);
        type(register, R.id.et_password, "123456");
        type(register, R.id.et_code, code);
        // A valid code with an invalid phone: confirm must start no next screen.
        type(register, R.id.et_phone, "12345");
        click(register.findViewById(R.id.confirm));
        assertNull(Screens.nextStarted(register));
        type(register, R.id.et_phone, phone);
        click(register.findViewById(R.id.confirm));

        Activity info = next(register, InformationActivity.class);
        // Written before the album button is pressed, so the gallery has a picture to hand back.
        picture();
        click(info.findViewById(R.id.iv_head_portrait));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAlbum));
        // Nickname length is checked by character count. An empty name, 2 characters (under 4) and
        // 7 characters (over 6) each get their toast; 小满同学, with 4 characters, passes.
        String[][] names = {{"", "主人，您的昵称还没输入呢"}, {"小满", "主人，昵称长度不能少于4位"}, {"小满小满小满小", "主人，昵称长度不能大于6位"}};
        for (String[] n : names) {
            type(info, R.id.et_name, n[0]);
            click(info.findViewById(R.id.bt_nextUp));
            assertEquals(n[1], ShadowToast.getTextOfLatestToast());
            assertNull(Screens.nextStarted(info));
        }
        type(info, R.id.et_name, "小满同学");
        // Choosing rb_nv is what later makes the stored sex 1.
        click(info.findViewById(R.id.rb_nv));
        click(info.findViewById(R.id.bt_nextUp));

        Activity interest = next(info, InterestActivity.class);
        ViewGroup circle = (ViewGroup) interest.findViewById(R.id.id_menulayout);
        // The interest circle fills from the server, so the test waits for at least six items
        // before tapping the last one.
        assertTrue(Screens.waitFor(() -> circle.getChildCount() >= 6));
        click(circle.getChildAt(circle.getChildCount() - 1));
        click(interest.findViewById(R.id.complete));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        // Confirming the success dialog finishes all three registration screens at once.
        assertTrue(register.isFinishing() && info.isFinishing() && interest.isFinishing());

        assertTrue(logIn(open(LoginActivity.class), phone, "123456"));
        assertEquals("小满同学", PreferenceUtils.getNickname());
        assertEquals("1", PreferenceUtils.getValue("sex", ""));
        // The uploaded avatar is stored as a URL under the image server.
        assertTrue(((String) PreferenceUtils.getValue("head", "")).startsWith(BaseUrl.BASE_IMAGE_URL + "/"));
    }

    // --- reset the password

    @Test
    public void resetThePasswordThenOnlyTheNewOneLogsIn() throws Exception {
        // A fresh account, so changing its password cannot affect other tests that use the seeded
        // user.
        String phone = Screens.newAccount();
        Activity login = open(LoginActivity.class);
        click(login.findViewById(R.id.forget_pwd));
        Activity reset = next(login, ForGetPwdActivity.class);
        type(reset, R.id.et_phone, phone);
        click(reset.findViewById(R.id.tv_sendCode));
        // The label ends in 秒 once the countdown has started after the code request.
        assertTrue(Screens.waitFor(() -> text(reset.getWindow().getDecorView(), R.id.tv_sendCode).endsWith("秒")));
        String code = Screens.sms(phone);
        type(reset, R.id.et_password, "654321");
        // A three-digit code is refused by the screen itself with a local toast, which is why this
        // assertion needs no wait.
        type(reset, R.id.et_code, "123");
        click(reset.findViewById(R.id.confirm));
        assertEquals("喵，验证码错误，请重新输入", ShadowToast.getTextOfLatestToast());
        // A wrong code of the right length: 0000, or 1111 when the real code happens to be 0000.
        // Only the server can reject it, hence the error-code toast.
        type(reset, R.id.et_code, code.equals("0000") ? "1111" : "0000");    // the server checks the code
        click(reset.findViewById(R.id.confirm));
        // waitFor is needed because this toast arrives with the server reply, unlike the local one
        // above.
        assertTrue(Screens.waitFor(() -> "错误代码：1000，错误信息：验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        type(reset, R.id.et_code, code);
        click(reset.findViewById(R.id.confirm));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        assertTrue(reset.isFinishing());
        assertFalse(logIn(open(LoginActivity.class), phone, "123456"));
        assertTrue(logIn(open(LoginActivity.class), phone, "654321"));
    }

    // --- log out

    @Test
    public void logOutFromSettingsClearsTheLoginAndTheLoginScreensResultReachesTheUserTab() {
        // Logs in first, so the settings row opens the settings screen instead of the login.
        Screens.login();
        MainActivity main = main();
        UserFragment user = userTab(main);
        View tab = user.getView();
        // Row 5 of the user tab's menu is the settings row.
        tapRow((RecyclerView) tab.findViewById(R.id.recyclerView), 5);
        Activity settings = next(main, SettingActivity.class);
        click(settings.findViewById(R.id.ll_exit));
        assertFalse(PreferenceUtils.isLoggedIn());
        assertTrue(settings.isFinishing());
        // Taken from the for-result queue, because the settings screen starts the login for a
        // result and then finishes.
        Intent toLogin = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        // The flag is checked because the test below routes the result by hand, the way that flag
        // would.
        assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        Activity login = Screens.open(toLogin);
        // Only ACTION_DOWN is sent; pressing back on the login screen is enough to finish it.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        // forwarded: the login's result goes to the caller of the settings screen
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(login).getResultCode(), null);
        // settings.getIntent() is the request MainActivity made, so the result is matched to that
        // request; settle then lets the tab update.
        Screens.settle(50);
        // The tab is back in its logged-out state, with an empty title.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.cv_img).getVisibility());
        assertEquals("", text(tab, R.id.tv_title));
    }

    // --- edit the profile

    @Test
    public void editTheProfileAndSaveIt() throws Exception {
        // A new account, so the profile save below cannot change the seeded user's data.
        String phone = Screens.newAccount();
        assertTrue(logIn(open(LoginActivity.class), phone, "123456"));
        MainActivity main = main();
        View tab = userTab(main).getView();
        click(tab.findViewById(R.id.iv_edit));
        Activity pia = next(main, PersonalInformationActivity.class);
        View shown = pia.getWindow().getDecorView();
        // Each row lists the row to click, the editor field it opens, and the text view that shows
        // the saved value.
        int[][] rows = {{R.id.ll_nickname, R.id.et_text, R.id.tv_nickname}, {R.id.ll_zheye, R.id.et_text, R.id.tv_zhiye},
                {R.id.ll_xiaoqu, R.id.et_text, R.id.tv_xiaoqu}, {R.id.ll_jieshao, R.id.et_introduce, R.id.tv_jieshao}};
        String[] values = {"新名字", "园艺师", "桃源小区", "爱种菜"};
        for (int i = 0; i < rows.length; i++) {
            click(pia.findViewById(rows[i][0]));
            Activity edit = next(pia, UpDataUserActivity.class);
            // typeInto is used so the text goes in character by character at the cursor.
            typeInto(edit.findViewById(rows[i][1]), values[i]);
            // The back icon returns the edited value as the editor's result, which back() then
            // hands to the profile screen.
            click(edit.findViewById(R.id.iv_back));
            back(pia, edit);
            assertEquals(values[i], text(shown, rows[i][2]));
        }
        click(pia.findViewById(R.id.ll_sex));
        // The sex chooser is a PopupWindow, found through the application's shadow.
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sex.getContentView().findViewById(R.id.tv_woman));
        click(pia.findViewById(R.id.ll_age));
        // Three wheels in layout order are set to year, month and day; the age field then shows
        // 1990_05_20.
        pick(1990, 5, 20);
        click(pia.findViewById(R.id.ll_kouwei));
        // One wheel is set to 3, which the taste field shows as 香辣.
        pick(3);
        picture();
        click(pia.findViewById(R.id.ll_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnAlbum));
        // Checked before saving: the choices appear at once on the profile screen.
        assertEquals("女 1990_05_20 香辣", text(shown, R.id.tv_sex) + " " + text(shown, R.id.tv_age) + " " + text(shown, R.id.tv_kouwei));
        click(pia.findViewById(R.id.iv_save));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
        back(main, pia);
        assertEquals("新名字", text(tab, R.id.tv_title));
        assertEquals("爱种菜", text(tab, R.id.tv_introduce));
        // After the tab refreshes, the woman choice is drawn with the female selector icon.
        assertEquals(R.drawable.icon_femal_selector, shadowOf(((ImageView) tab.findViewById(R.id.iv_sex)).getDrawable()).getCreatedFromResId());
        assertTrue(((String) PreferenceUtils.getValue("head", "")).startsWith(BaseUrl.BASE_IMAGE_URL + "/"));
        // Logging in again reloads the profile from the server, so the stored values below are
        // what the save sent.
        assertTrue(logIn(open(LoginActivity.class), phone, "123456"));
        // The order is nickname, sex, age, profession, taste and community; 女 is stored as 1.
        assertEquals("新名字 1 1990_05_20 园艺师 香辣 桃源小区", profile());
    }

    @Test
    public void profileShowsWhatLoginStoredAndAnUntouchedSaveKeepsIt() {
        Screens.login();
        // The seeded user's profile as stored by this login, kept to compare after the save.
        String stored = profile();
        Activity pia = open(PersonalInformationActivity.class);
        View v = pia.getWindow().getDecorView();
        assertEquals("果果 女 1995_06_01 设计师 酸甜 阳光小区 喜欢周末去农场", text(v, R.id.tv_nickname) + " " + text(v, R.id.tv_sex)
                + " " + text(v, R.id.tv_age) + " " + text(v, R.id.tv_zhiye) + " " + text(v, R.id.tv_kouwei) + " "
                + text(v, R.id.tv_xiaoqu) + " " + text(v, R.id.tv_jieshao));
        click(pia.findViewById(R.id.ll_zheye));
        // The profession editor opens with the current value; it is left open and nothing is
        // typed.
        assertEquals("设计师", text(next(pia, UpDataUserActivity.class).getWindow().getDecorView(), R.id.et_text));
        // Saving with no change must leave the server's profile as it was.
        click(pia.findViewById(R.id.iv_save));
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        // A second login fetches the profile from the server again.
        Screens.login();
        assertEquals(stored, profile());
    }

    @Test
    public void fieldEditorKeepsToItsLimitAndAsksBeforeLeavingEmpty() {
        // Each row holds the tag extra, the maximum length and the field id. Tag 0 allows 6
        // characters, tag 3 allows 12, tag 5 allows 16, and tag 6 allows 30 in the introduction
        // field.
        int[][] limits = {{0, 6, R.id.et_text}, {3, 12, R.id.et_text}, {5, 16, R.id.et_text}, {6, 30, R.id.et_introduce}};
        for (int[] l : limits) {
            Activity edit = Screens.open(new Intent(RuntimeEnvironment.getApplication(), UpDataUserActivity.class)
                    .putExtra("tag", l[0]).putExtra("key", "").putExtra("value", "原值"));
            EditText et = edit.findViewById(l[2]);
            assertEquals("原值", et.getText().toString());
            // 33 characters, more than the largest limit, so each field must stop at its own
            // limit.
            typeInto(et, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三");
            assertEquals(l[1], et.length());
            // Replacing the text with one space is enough to make the editor ask before leaving.
            typeInto(et, " ");
            click(edit.findViewById(R.id.iv_back));
            // While the text is blank, neither the back icon nor a full back key press finishes
            // the editor; a dialog asks instead.
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertFalse(edit.isFinishing());
            click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button));
            assertTrue(edit.isFinishing());
            // Leaving through the dialog gives any result code except 200.
            assertFalse(shadowOf(edit).getResultCode() == 200);
        }
    }

    // --- the user tab

    @Test
    public void userTabRowsAndAvatarOpenTheirScreensOrTheLogin() {
        MainActivity main = main();
        RecyclerView menu = userTab(main).getView().findViewById(R.id.recyclerView);
        // Logged out, each of the six rows opens the login screen. next() consumes each intent, so
        // every row is checked on its own.
        for (int row = 0; row < 6; row++) {
            tapRow(menu, row);
            next(main, LoginActivity.class);
        }
        Screens.login();
        // Rebuilt after logging in, so the tab is created in its logged-in state.
        main = main();
        View tab = userTab(main).getView();
        menu = tab.findViewById(R.id.recyclerView);
        // The menu's row order once logged in.
        Class<?>[] screens = {MsgActivity.class, TalkAboutActivity.class, ApplyActivity.class, OrderActivity.class,
                CollectionActivity.class, SettingActivity.class};
        for (int row = 0; row < 6; row++) {
            tapRow(menu, row);
            assertEquals(screens[row].getName(), Screens.nextStarted(main).getComponent().getClassName());
        }
        click(tab.findViewById(R.id.cv_img));
        Intent preview = Screens.nextStarted(main);
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        ArrayList<?> info = (ArrayList<?>) preview.getSerializableExtra("IMAGE_INFO");
        // The preview gets the seeded user's avatar URL as the large image.
        assertEquals(BaseUrl.BASE_IMAGE_URL + "/seed/head1.png", ((ImageInfo) info.get(0)).bigImageUrl);
        // The preview screen must open without finishing at once.
        assertFalse(Screens.open(preview).isFinishing());
    }

    // --- helpers

    private static MainActivity main() {
        return (MainActivity) open(MainActivity.class);
    }

    private static Activity open(Class<?> type) {
        // Builds and resumes an activity from a bare intent with no extras.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static UserFragment userTab(MainActivity main) {
        click(main.findViewById(R.id.rb_user));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));    // a frame: the rows are laid out
        // Searches the attached fragments, since the tab's fragment is found only by its type.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) return (UserFragment) f;
        }
        throw new AssertionError("no user tab");
    }

    /** The activity that from started next, built as the system would; it must be of the given type. */
    private static Activity next(Activity from, Class<?> type) {
        // Consumes the started intent, so a second call gives the start after it.
        Intent intent = Screens.nextStarted(from);
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Screens.open(intent);
    }

    /** Hands the finished screen's result back to the screen that started it for a result. */
    private static void back(Activity caller, Activity done) {
        // The result is routed by matching done's starting intent to the caller's request for a
        // result, then settled so the caller can update.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        Screens.settle(50);
    }

    /** Logs in on the login screen; true once it finishes, false once the server refuses. */
    private static boolean logIn(Activity login, String phone, String password) {
        // Cleared first, so only a toast from this attempt counts as a refusal.
        ShadowToast.reset();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login.findViewById(R.id.login));
        // Any toast counts, including the screen's own field checks. If neither a finish nor a
        // toast happens within 10 s, the test fails here.
        assertTrue(Screens.waitFor(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null));
        return login.isFinishing();
    }

    /** A click, then what it posted (ButterKnife re-enables clicks through a posted runnable). */
    private static void tapRow(RecyclerView list, int position) {
        // Scrolled so the row is laid out; findViewByPosition returns null for rows that are not,
        // and the next lines would then throw.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));    // laid out, and no double tap
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre of the row in the list's coordinates, where the touch lands.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP 20 ms apart at the same point form a tap, not a long press or a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Sets the wheels of the open picker dialog and confirms. */
    private static void pick(int... values) {
        // The picker must be the latest dialog shown.
        Dialog picker = ShadowDialog.getLatestDialog();
        ArrayList<View> wheels = new ArrayList<>(), ok = new ArrayList<>();
        // The confirm button is found by its text 确定; ok.get(0) throws if there is none.
        picker.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        collect(picker.getWindow().getDecorView(), wheels);
        // Values go to the first wheels in depth-first layout order; wheels beyond values.length
        // keep their values.
        for (int i = 0; i < values.length; i++) ((NumberPicker) wheels.get(i)).setValue(values[i]);
        click(ok.get(0));
    }

    private static void collect(View v, ArrayList<View> wheels) {
        // NumberPicker is itself a ViewGroup, so the else keeps the search from descending into
        // its children.
        if (v instanceof NumberPicker) wheels.add(v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), wheels);
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Types as a keyboard does: replaces the text with the cursor at its end. */
    private static void typeInto(EditText et, String s) {
        et.getText().clear();
        // Each character is inserted at the current selection end, so input filters such as a
        // length limit apply to each insert.
        for (char c : s.toCharArray()) et.getText().insert(et.getSelectionEnd(), String.valueOf(c));
    }

    /** The stored profile: nickname, sex, age, profession, taste, community. */
    private static String profile() {
        // The same order as the expected strings in the tests; each value is read as a String.
        String[] keys = {"sex", "age", "profess", "taste", "community"};
        StringBuilder b = new StringBuilder(PreferenceUtils.getNickname());
        for (String k : keys) b.append(' ').append((String) PreferenceUtils.getValue(k, ""));
        return b.toString();
    }

    /** A picture in the device's Pictures folder for the gallery to hand back. */
    private static void picture() throws Exception {
        // The public Pictures folder; the same me.png is overwritten on each call.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            // A blank 40×40 image; its content is never checked.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

}
