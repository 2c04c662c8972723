/*
 * Drives the social feed tab and the post details screen end to end under Robolectric. Each test
 * seeds its own posts by posting straight to the server through call, opens MainActivity, switches
 * to the feed tab and taps rows that it finds by position in the feed's RecyclerView. Activity
 * results are handed back by hand with receiveResult, and popups and shares are read from the
 * latest PopupWindow and ShareAction. openFeed sets main and list, which row, details and the
 * tests read, so it must run first. MeTest reuses the static helpers call, app, started,
 * failedFooter and withFailedCall.
 */
package com.braledor.braledor.social;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.careabout.CareAboutDetailsActivity;
import com.braledor.braledor.activity.careabout.adapter.CommentAdapter2;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.fragment.tab.CareAboutFragment;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.braledor.braledor.mode.CareComBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import static com.braledor.braledor.Screens.click;
import static com.braledor.braledor.Screens.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The social feed tab and publishing, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    /**
     * MainActivity opened by openFeed; null until then, so details() and receiveResult need
     * openFeed first.
     */
    private Activity main;
    /**
     * Feed RecyclerView found by openFeed; row() scrolls and reads it.
     */
    private RecyclerView list;

    /**
     * Starts the server once for the class, before any test posts to it.
     */
    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /** A post by seed user 2 straight to the server (so that each test starts from its own post); its say_id. */
    private static String newPost(String text, File... pictures) {
        // Posts as uid 2 whether or not anyone is logged in, then reads data.say_id from the
        // reply; a reply without a data object makes the parse throw.
        return JsonParser.parseString(call(UrlMethods.Care_releaseSay, "{\"uid\":\"2\",\"say_content\":\"" + text + "\"}", pictures))
                .getAsJsonObject().getAsJsonObject("data").get("say_id").getAsString();
    }

    /** The raw reply of the server to data (and file parts picture[]). */
    static String call(UrlMethods method, String data, File... pictures) {
        // One-element array so the anonymous callback can hand its reply out to this method.
        final Object[] r = new Object[1];
        // The JSON goes as the form field data, and each file becomes a part under picture[].
        OkGo.post(BaseUrl.BASE_URL + method.getUrlPath()).params("data", data)
                .addFileParams("picture[]", Arrays.asList(pictures)).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only a success writes the slot; an error leaves it null.
                r[0] = s;
            }
        });
        // A call that never succeeds fails the assertion here instead of returning null.
        assertTrue(Screens.waitFor(() -> r[0] != null));
        return (String) r[0];
    }

    private static File png(File dir, String name) throws Exception {
        File f = new File(dir, name);
        try (FileOutputStream o = new FileOutputStream(f)) {
            // A small 40x30 image, enough for the publish and details screens to accept and show
            // as a picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static PopupWindow popup() {
        // The most recent popup, so callers must read it right after the tap that opened it.
        return shadowOf(app()).getLatestPopupWindow();
    }

    static String started(Activity from) {
        // Class name of the next activity that from started, for asserting where a tap led.
        return Screens.nextStarted(from).getComponent().getClassName();
    }

    /** Opens the app on the feed tab and waits for its first page. */
    private View openFeed() {
        main = Screens.open(new Intent(app(), MainActivity.class));
        // Switches MainActivity to the feed tab so CareAboutFragment is created.
        click(main.findViewById(R.id.rb_care));
        View care = null;
        // Picks the feed fragment's view; if none is found care stays null and the next line
        // throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof CareAboutFragment) care = f.getView();
        list = care.findViewById(R.id.recyclerView);
        // More than one item means at least one post row besides the load-more footer.
        assertTrue(Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        return care;
    }

    private View row(int position) {
        // Scrolls first because findViewByPosition returns null for rows that are not laid out.
        list.scrollToPosition(position);
        Screens.settle(50);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private int zanIcon(View row) {
        // Resource the like button's background came from, which tells the liked icon_zan from the
        // unliked btn_2_01_zan.
        return shadowOf(row.findViewById(R.id.iv_zan).getBackground()).getCreatedFromResId();
    }

    @Test
    public void feedLikesOpensDetailsTakesItsResultAndShares() {
        // A fresh post sorts newest first, so it is row 0 for the rest of the test.
        String sayId = newPost("feed-job");
        Screens.login();
        View care = openFeed();
        assertEquals("趣友圈：分享你的田园生活", text(care, R.id.tv_title));
        assertEquals("feed-job", text(row(0), R.id.tv_content));
        // A post without likes hides the likers line.
        assertEquals(View.GONE, row(0).findViewById(R.id.people).getVisibility());

        click(row(0).findViewById(R.id.iv_zan));
        assertTrue(Screens.waitFor(() -> row(0).findViewById(R.id.people).getVisibility() == View.VISIBLE));
        // The likers line ends with the logged-in user's nickname and a count of 1.
        assertTrue(text(row(0), R.id.people), text(row(0), R.id.people).endsWith("果果 等1人"));
        assertEquals(R.drawable.icon_zan, zanIcon(row(0)));
        // A second tap on the same button undoes the like and hides the line again.
        click(row(0).findViewById(R.id.iv_zan));
        assertTrue(Screens.waitFor(() -> row(0).findViewById(R.id.people).getVisibility() == View.GONE));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());

        // The comment count opens details for this post, passing its say_id.
        click(row(0).findViewById(R.id.tv_commentNum));
        Intent go = Screens.nextStarted(main);
        assertEquals(sayId, go.getStringExtra("say_id"));
        Activity details = Screens.open(go);
        assertTrue(Screens.waitFor(() -> text(details.getWindow().getDecorView(), R.id.tv_content).equals("feed-job")));
        click(details.findViewById(R.id.tv_comment));
        send("真好");
        click(details.findViewById(R.id.iv_back));
        // Hands the details screen's result code and intent back to main, which patches row 0 with
        // the new comment.
        shadowOf(main).receiveResult(go, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        assertEquals("1", text(row(0), R.id.tv_commentNum));
        assertEquals(1, ((ViewGroup) row(0).findViewById(R.id.ll_comment)).getChildCount());

        // The share count opens a share popup; the chosen target builds a share with the post's
        // text and its page URL.
        click(row(0).findViewById(R.id.tv_shareNum));
        click(popup().getContentView().findViewById(R.id.tv_share_wechat));
        assertEquals("feed-job", ShareAction.last().getText());
        assertTrue(ShareAction.last().getTargetUrl().endsWith("/Html/say/" + sayId + ".html"));
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheEnd() {
        // Eleven posts overflow a 10-row page, so one of them can only arrive through load more.
        for (int k = 0; k < 11; k++) newPost("page-" + k);
        openFeed();
        assertEquals(11, list.getAdapter().getItemCount());    // 10 rows and the load-more footer
        assertTrue(Screens.waitFor(() -> {    // the footer shows: the next page, then the end
            View footer = row(list.getAdapter().getItemCount() - 1);
            return footer != null && footer.findViewById(R.id.tv_content) == null
                    && ((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString().equals("没有更多数据了");
        }));
        // More items than 11 rows plus the footer shows the next page was appended.
        assertTrue(list.getAdapter().getItemCount() > 12);
        // Newest first, page-10 to page-1 fill positions 0 to 9, so page-0 is the first row of the
        // appended page at position 10.
        assertEquals("page-0", text(row(10), R.id.tv_content));
    }

    /**
     * Like Runnable but may throw checked exceptions, so test steps can be passed as lambdas.
     */
    interface Steps {
        void run() throws Exception;
    }

    /** Runs steps with OkGo's client failing the n-th call to method (from now) as if offline. */
    static void withFailedCall(UrlMethods method, int n, Steps steps) throws Exception {
        // Swaps OkGo's private client by reflection, because the interceptor must sit in the
        // client that the app's own requests use.
        Field f = OkGo.class.getDeclaredField("okHttpClient");
        f.setAccessible(true);
        OkHttpClient client = (OkHttpClient) f.get(OkGo.getInstance());
        // Counts only requests whose path ends with method's path; other requests pass and do not
        // advance it.
        AtomicInteger calls = new AtomicInteger();
        f.set(OkGo.getInstance(), client.newBuilder().addInterceptor(chain -> {
            // With n = 2 the first matching request goes through and the second fails with
            // IOException; later ones go through again.
            if (chain.request().url().encodedPath().endsWith(method.getUrlPath()) && calls.incrementAndGet() == n)
                throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build());
        try {
            steps.run();
        } finally {
            // Restores the original client even when steps throw, so later tests get a working
            // network.
            f.set(OkGo.getInstance(), client);
        }
    }

    /** The load-more footer shows a failed page: tap to retry. */
    static boolean failedFooter(View footer) {
        // A footer is told from a post row by lacking tv_content; its second child carries the
        // status text.
        return footer != null && footer.findViewById(R.id.tv_content) == null
                && ((TextView) ((ViewGroup) footer).getChildAt(1)).getText().toString().equals("加载失败，点击重试");
    }

    /** A load-more page that fails is asked for again when the footer is tapped, not skipped. */
    @Test
    public void loadMoreRetriesAFailedPage() throws Exception {
        for (int k = 0; k < 11; k++) newPost("retry-" + k);
        // The first Care_index request (page 0) succeeds and the second (page 1) fails.
        withFailedCall(UrlMethods.Care_index, 2, () -> {    // page 1
            openFeed();
            // Ten rows fill positions 0 to 9, so the footer is at 10.
            assertTrue(Screens.waitFor(() -> failedFooter(row(10))));
            click(row(10));
            assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() > 11));
            // retry-0 at position 10 proves the failed page was fetched again, not skipped to the
            // next.
            assertEquals("retry-0", text(row(10), R.id.tv_content));
        });
    }

    @Test
    public void publishSendsTextAndUpToNinePicturesAndPutsThePostOnTop() throws Exception {
        // Ten images in the public pictures folder, one more than the picker may take.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int k = 0; k < 10; k++) png(dir, "p" + k + ".png");
        Screens.login();
        View care = openFeed();
        click(care.findViewById(R.id.tv_subway_hint));
        PopupWindow pop = popup();
        View pv = pop.getContentView();
        // Sending with no picture is refused with a toast and keeps the popup open.
        click(pv.findViewById(R.id.bt_send));
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());
        click(pv.findViewById(R.id.iv_garlly));
        RecyclerView images = pv.findViewById(R.id.recyclerView);
        // The gallery button takes nine of the ten images.
        assertTrue(Screens.waitFor(() -> images.getAdapter().getItemCount() == 9));
        // A further pick once nine are chosen is refused.
        click(pv.findViewById(R.id.iv_garlly));
        assertEquals("最多能选9张", ShadowToast.getTextOfLatestToast());
        ((EditText) pv.findViewById(R.id.et_msg)).setText("九张图");
        click(pv.findViewById(R.id.bt_send));
        assertTrue(Screens.waitFor(() -> !pop.isShowing()));
        // Progress reads 100.0% once the upload has finished and the popup has closed.
        assertEquals("100.0%", text(pv, R.id.tvProgress));
        assertEquals("九张图", text(row(0), R.id.tv_content));
        // All nine pictures show in the new top row's grid.
        assertEquals(9, ((ViewGroup) row(0).findViewById(R.id.nineGrid)).getChildCount());
        assertEquals("果果", text(row(0), R.id.tv_name));
    }

    private Intent details() {
        // Returns the intent without opening it, so a test can answer it with any result through
        // receiveResult.
        click(row(0).findViewById(R.id.tv_commentNum));
        return Screens.nextStarted(main);
    }

    private static Intent result(String count, String names, int thumb) {
        // Result extras the feed reads: thumb_b marks a like change, Thumb_up_ok the like count,
        // thumbs the likers' names and thumb the code.
        return new Intent().putExtra("thumb_b", true).putExtra("Thumb_up_ok", count).putExtra("thumbs", names).putExtra("thumb", thumb);
    }

    /** The result codes of the details screen (thumb 10/11 = not liked, 20/21 = liked; comments) patch the row. */
    @Test
    public void detailsResultCodesPatchTheRow() {
        newPost("result-codes");
        Screens.login();
        openFeed();
        // Code 20 means liked: the icon turns to icon_zan and the likers line takes the names and
        // count from the result.
        shadowOf(main).receiveResult(details(), 200, result("5", "甲、乙", 20));
        assertEquals(R.drawable.icon_zan, zanIcon(row(0)));
        assertTrue(text(row(0), R.id.people).endsWith("甲、乙 等5人"));
        CareComBean c = new Gson().fromJson("{nickname:'甲',comment_content:'好',parent_uid:'0'}", CareComBean.class);
        // Code 10 unlikes; common_b with comment_num and data also replaces the row's comments and
        // count.
        shadowOf(main).receiveResult(details(), 200, result("4", "乙", 10).putExtra("common_b", true).putExtra("comment_num", 3)
                .putExtra("comment_change", true).putExtra("data", new ArrayList<>(Arrays.asList(c))));
        assertEquals(R.drawable.btn_2_01_zan, zanIcon(row(0)));
        assertTrue(text(row(0), R.id.people).endsWith("乙 等4人"));
        // comment_num 3 drives the see-all-comments text.
        assertEquals("查看全部3条评论", text(row(0), R.id.tv_comment_more));
        // Code 21 is liked again; without common_b the comment count stays at the 3 set before.
        shadowOf(main).receiveResult(details(), 200, result("1", "果果", 21));
        assertEquals(R.drawable.icon_zan, zanIcon(row(0)));
        assertEquals("3", text(row(0), R.id.tv_commentNum));
    }

    @Test
    public void loggedOutPublishAndLikeGoToLoginAndALoginReloads() {
        newPost("logged-out");
        // No login, so publish and like both lead to the login screen.
        View care = openFeed();
        click(care.findViewById(R.id.tv_subway_hint));
        assertEquals(LoginActivity.class.getName(), started(main));
        click(row(0).findViewById(R.id.iv_zan));
        Intent login = Screens.nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The like was not made while logged out.
        assertEquals(View.GONE, row(0).findViewById(R.id.people).getVisibility());
        Screens.login();
        newPost("after-login");
        // Answering the login intent makes the feed reload, so the post made after login comes to
        // the top.
        shadowOf(main).receiveResult(login, 200, null);
        assertTrue(Screens.waitFor(() -> text(row(0), R.id.tv_content).equals("after-login")));
        click(row(0).findViewById(R.id.iv_zan));
        assertTrue(Screens.waitFor(() -> row(0).findViewById(R.id.people).getVisibility() == View.VISIBLE));
    }

    @Test
    public void detailsShowCommentReplyLikeCollectShareAndHandBack() throws Exception {
        // Two images attached to the post, checked below as two grid cells.
        File dir = app().getCacheDir();
        String sayId = newPost("details-job", png(dir, "a.png"), png(dir, "b.png"));
        Screens.login("13900000000", "123456");    // the author, who has no avatar
        Activity details = Screens.open(new Intent(app(), CareAboutDetailsActivity.class).putExtra("say_id", sayId));
        View d = details.getWindow().getDecorView();
        RecyclerView rows = d.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> text(d, R.id.tv_content).equals("details-job")));
        assertEquals("小蔬", text(d, R.id.tv_name));
        assertEquals(2, ((ViewGroup) d.findViewById(R.id.nineGrid)).getChildCount());
        // No comments and no likes yet.
        assertEquals("0)", text(d, R.id.rg_comment));
        assertEquals("0)", text(d, R.id.rg_link));

        click(d.findViewById(R.id.tv_comment));
        send("第一");
        assertTrue(Screens.waitFor(() -> text(d, R.id.rg_comment).equals("评论(1)")));
        // Tapping the first comment's text opens the reply popup for it.
        click(rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content));    // reply to it
        send("谢谢");
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() == 2));
        rows.scrollToPosition(1);
        Screens.settle(50);
        assertEquals("回复 小蔬:谢谢", text(rows.getLayoutManager().findViewByPosition(1), R.id.tv_content));
        // The reply adds a row but leaves the comment count at 1, since replies are not counted.
        assertEquals("评论(1)", text(d, R.id.rg_comment));

        click(d.findViewById(R.id.iv_zan));
        assertTrue(Screens.waitFor(() -> text(d, R.id.tv_zanNum).equals("1")));
        assertEquals("1)", text(d, R.id.rg_link));
        // The likes tab switches the list from comments to likers.
        click(d.findViewById(R.id.rg_link));
        assertEquals(1, rows.getAdapter().getItemCount());
        Screens.settle(50);
        View liker = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("小蔬", text(liker, R.id.tv_name));
        // A liker without an avatar shows the user_profile drawable.
        assertEquals(R.drawable.user_profile, shadowOf(((ImageView) liker.findViewById(R.id.imgPhoto)).getDrawable()).getCreatedFromResId());
        // Tapping the like count undoes the like and empties the likers list.
        click(d.findViewById(R.id.tv_zanNum));
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() == 0));
        assertEquals("0)", text(d, R.id.rg_link));
        click(d.findViewById(R.id.rg_comment));
        assertEquals(2, rows.getAdapter().getItemCount());

        // Request for uid 2's collections of type 3, used to check the server side of collecting.
        String mine = "{\"uid\":\"2\",\"collect_type_id\":3}";
        click(d.findViewById(R.id.iv_collection));
        assertTrue(Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
        // After collecting, the server lists the post.
        assertTrue(call(UrlMethods.My_collect, mine).contains("details-job"));
        click(d.findViewById(R.id.iv_collection));
        assertTrue(Screens.waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(call(UrlMethods.My_collect, mine).contains("details-job"));

        click(d.findViewById(R.id.iv_share));
        click(popup().getContentView().findViewById(R.id.tv_share_qq));
        assertEquals("details-job", ShareAction.last().getText());
        assertTrue(ShareAction.last().getTargetUrl().endsWith("/Html/say/" + sayId + ".html"));

        click(d.findViewById(R.id.iv_back));
        Intent back = shadowOf(details).getResultIntent();
        assertEquals(200, shadowOf(details).getResultCode());
        // The like was made and then undone, so thumb_b is false; common_b, comment_num 1 and two
        // comment rows report the comment and its reply.
        assertFalse(back.getBooleanExtra("thumb_b", true));
        assertTrue(back.getBooleanExtra("common_b", false));
        assertEquals(1, back.getIntExtra("comment_num", 0));
        assertEquals(2, ((java.util.List) back.getSerializableExtra("data")).size());
        Activity again = Screens.open(details.getIntent());    // the server counts as the app does: replies aside
        RecyclerView listed = again.findViewById(R.id.recyclerView);
        assertTrue(Screens.waitFor(() -> listed.getAdapter().getItemCount() == 2));
        assertEquals("1)", text(again.getWindow().getDecorView(), R.id.rg_comment));
    }

    /** Types text into the comment popup that was just opened and sends it. */
    private void send(String text) {
        // Reads the latest popup, so send must follow the tap that opened the comment popup.
        PopupWindow pop = popup();
        ((EditText) pop.getContentView().findViewById(R.id.et_msg)).setText(text);
        click(pop.getContentView().findViewById(R.id.bt_send));
        // The popup closes once the comment has been sent.
        assertTrue(Screens.waitFor(() -> !pop.isShowing()));
    }

    @Test
    public void detailsOfAMissingPostToastsTheServersMessage() {
        Screens.open(new Intent(app(), CareAboutDetailsActivity.class).putExtra("say_id", "999999"));
        // String.valueOf keeps the check from throwing while no toast has been shown yet.
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("说说不存在")));
    }

    @Test
    public void aLikeTappedBeforeTheDetailsArriveDoesNothing() {
        Screens.login();
        Activity details = Screens.open(new Intent(app(), CareAboutDetailsActivity.class).putExtra("say_id", "999999"));
        assertTrue(Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("说说不存在")));
        // The post never loaded, so the like tap has nothing to act on and the count stays empty.
        click(details.findViewById(R.id.iv_zan));
        assertEquals("", text(details, R.id.tv_zanNum));
    }

    /** A reply row bound into a holder that showed a top-level comment does not start a reply to that comment. */
    @Test
    public void aReplyRowInARecycledCommentRowTakesNoReplyTap() {
        Gson gson = new Gson();
        CareComBean top = gson.fromJson("{say_id:'5',uid:'2',nickname:'甲',head:'',comment_content:'好',parent_uid:'0'}", CareComBean.class);
        CareComBean reply = gson.fromJson("{say_id:'5',uid:'3',nickname:'乙',head:'',comment_content:'谢',parent_uid:'2',"
                + "parent_nickname:'甲',parent_head:'',parent_token_http:''}", CareComBean.class);
        ArrayList<String> replies = new ArrayList<>();
        // The reply listener records the uid it is asked to reply to.
        CommentAdapter2 adapter = new CommentAdapter2(new ArrayList<>(Arrays.asList(top, reply)), (say, uid) -> replies.add(uid));
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(app()), 0);
        // Binds the top-level comment first; its tap records uid 2.
        adapter.bindViewHolder(holder, 0);
        holder.getView(R.id.tv_content).performClick();
        // Rebinds the same holder to the reply; its tap must record nothing, so the list holds uid
        // 2 only once.
        adapter.bindViewHolder(holder, 1);
        holder.getView(R.id.tv_content).performClick();
        assertEquals(Arrays.asList("2"), replies);
    }
}
