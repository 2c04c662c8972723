/*
 * Checks the callback chain that turns server replies into typed beans or errors, and the
 * loading-dialog manager, relative times and the third-party login's reg_time field. login() posts
 * the login parameters through OkGo with a callback that stores the parsed bean in result[0] or
 * the exception in result[1]. It then polls until one of the two is set, and each test asserts
 * which slot was filled. ResponseParser and JsonConvert are also fed hand-built OkHttp responses
 * directly, so code handling is checked without the network.
 */
package com.braledor.braledor.callback;

import android.app.Activity;
import android.app.Dialog;

import com.braledor.braledor.Screens;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.LzyResponse;
import com.braledor.braledor.mode.UsersBean;
import com.braledor.braledor.utils.DateUtils;
import com.braledor.braledor.utils.JsonUtils;
import com.braledor.braledor.mode.ResultItem;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The response handling that every job rests on, through the OkGo stand-in against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ResponseHandlingTest {
    /**
     * Slot 0 holds what onSuccess received and slot 1 what onError received. JUnit builds a new
     * instance for each test method, so both slots start out null.
     */
    private final Object[] result = new Object[2];

    @BeforeClass
    public static void server() {
        Screens.server();
    }

    private JsonCallback<LzyResponse<UsersBean>> loginCallback() {
        return new JsonCallback<LzyResponse<UsersBean>>() {
            @Override
            public void onSuccess(LzyResponse<UsersBean> r, Call call, Response response) {
                result[0] = r;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                result[1] = e;
            }
        };
    }

    private void login(String password) {
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_login.getUrlPath()).tag(this)
                .params("data", ApiParams.buildLoginParams("13800000000", password)).execute(loginCallback());
        // Waits for either slot, so a rejected login returns here rather than timing out; the
        // caller then asserts which slot was set.
        assertTrue(Screens.waitFor(() -> result[0] != null || result[1] != null));
    }

    @Test
    public void code200ReachesOnSuccessAsTheTypedBean() {
        login("123456");
        assertNull(result[1]);
        // The cast is unchecked because result holds plain Objects; a wrong bean type would show
        // up only when its getters are read.
        UsersBean user = ((LzyResponse<UsersBean>) result[0]).data;
        assertEquals("13800000000", user.getPhone());
        assertTrue(user.getUid().length() > 0);
    }

    @Test
    public void anotherCodeReachesOnErrorWithTheServersMsg() {
        login("wrong");
        assertNull(result[0]);
        String msg = ((Exception) result[1]).getMessage();
        // For the password "wrong" the server's code 1003 must appear in the exception's message,
        // not only in the reply.
        assertTrue(msg, msg.contains("1003"));
    }

    @Test
    public void voidDataTakesTheSimpleResponseShapeAndOtherCodesStillFail() throws Exception {
        ResponseParser<LzyResponse<Void>> parser = new ResponseParser<>();
        parser.setType(new TypeToken<LzyResponse<Void>>() {}.getType());
        // A data value of "3" under a Void type must not break parsing; only msg is read. The
        // check runs through ResponseParser with an explicit type and through JsonConvert, whose
        // type comes from the anonymous subclass's type argument.
        assertEquals("ok", parser.convertSuccess(reply("{\"code\":200,\"msg\":\"ok\",\"data\":\"3\"}")).msg);
        assertEquals("ok", new JsonConvert<LzyResponse<Void>>() {}
                .convertSuccess(reply("{\"code\":200,\"msg\":\"ok\",\"data\":\"3\"}")).msg);
        try {
            // Any code other than 200 must throw IllegalStateException even when data is empty,
            // and fail() catches a parser that returns normally.
            parser.convertSuccess(reply("{\"code\":1003,\"msg\":\"no\",\"data\":\"\"}"));
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("1003"));
        }
    }

    private static Response reply(String body) {
        // Builds a complete 200 response around a JSON body; Response.Builder needs request,
        // protocol, code and message before build() succeeds.
        return new Response.Builder().request(new Request.Builder().url("http://localhost/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
    }

    @Test
    public void aSecondLoadingDialogDismissesTheFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogManager.getInstance().showLoading(activity, null);
        Dialog first = ShadowDialog.getLatestDialog();
        LoadingDialogManager.getInstance().showLoading(activity, null);
        // One hide follows two shows, so finding the first dialog closed shows that the second
        // show dismissed it instead of stacking a second dialog.
        LoadingDialogManager.getInstance().hideLoading();
        assertFalse(first.isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void stringDialogCallbackGetsTheRawBody() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OkGo.post(BaseUrl.BASE_URL + UrlMethods.user_code.getUrlPath()).tag(this)
                .params("data", ApiParams.buildSmsCodeParams("13912345678"))
                .execute(new StringDialogCallback(activity, null) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        result[0] = s;
                    }
                });
        assertTrue(Screens.waitFor(() -> result[0] != null));
        // The callback's string is parsed here, which shows StringDialogCallback hands over the
        // raw body unconverted.
        ResultItem item = JsonUtils.parseResultItem((String) result[0]);
        assertEquals(200, item.getIntValue("code"));
        assertNotNull(item.getItem("data").getString("RequestId"));
    }

    @Test
    public void relativeTimesCountWholeUnits() {
        long now = System.currentTimeMillis();
        // Each unit is counted whole: 59 minutes and one second stays 59 minutes rather than
        // rounding up to an hour, 45 days is 1 month, and 800 days is 2 years.
        assertEquals("59分钟前", DateUtils.describeRelativeTime(now - 59 * 60000L - 1000));
        assertEquals("1月前", DateUtils.describeRelativeTime(now - 45 * 86400000L));
        assertEquals("2年前", DateUtils.describeRelativeTime(now - 800 * 86400000L));
    }

    @Test
    public void thirdPartLoginSendsARegistrationTimeTheServerReads() {
        String json = ApiParams.buildThirdPartLoginParams("t", "n", "h", 1);
        String regTime = JsonUtils.parseResultItem(json).getString("reg_time");
        // reg_time must be a yyyy-MM-dd HH:mm:ss string, the form the pattern matches.
        assertTrue(regTime, regTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
