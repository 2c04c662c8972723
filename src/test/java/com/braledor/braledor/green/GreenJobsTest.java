/*
 * Drives the green-product screens end to end: the category tab, product details, the buy popup,
 * order confirmation with address and note, payment, the address list and form, and the order
 * tabs. Helpers wrap Robolectric idioms. click() idles the main looper first, tap() sends a touch
 * pair, started() polls for the next intent, and answer() delivers a finished screen's result to
 * its caller. rows() and tab() poll until a list or fragment is ready. call() and newOrder() talk
 * to the server directly to set up and check orders apart from the UI. Tests run in any order
 * against one server, so each creates the orders it needs.
 */
package com.braledor.braledor.green;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.activity.MainActivity;
import com.braledor.braledor.activity.greenproduct.ConfirmOrderActivity;
import com.braledor.braledor.activity.greenproduct.GreenProductDetailsActivity;
import com.braledor.braledor.activity.greenproduct.address.AddTheAddressActivity;
import com.braledor.braledor.activity.greenproduct.address.AddressActivity;
import com.braledor.braledor.activity.home.FarmDetailsActivity;
import com.braledor.braledor.activity.home.SearchActivity;
import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.activity.me.OrderActivity;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderAll;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderComplete;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderNotPaying;
import com.braledor.braledor.activity.me.fragment_order.FragmentOrderPayment;
import com.braledor.braledor.activity.pay.PayGreenProductActivity;
import com.braledor.braledor.fragment.tab.GreenFragment;
import com.braledor.braledor.fragment.tab.UserFragment;
import com.braledor.braledor.http.ApiParams;
import com.braledor.braledor.http.BaseUrl;
import com.braledor.braledor.http.UrlMethods;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import cn.pedant.SweetAlert.SweetAlertDialog;
import okhttp3.Call;
import okhttp3.Response;

import static android.os.Looper.getMainLooper;
import static com.braledor.braledor.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Green products, buying, addresses and orders through the app's screens against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class GreenJobsTest {

    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /** Lets the replies still on their way arrive in this test, not in the next one. */
    @After
    public void finishReplies() {
        // The cast relies on the client's dispatcher running calls on a ThreadPoolExecutor; an
        // active count of zero means no request is still in flight.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) OkGo.getInstance().getOkHttpClient().dispatcher().executorService();
        Screens.waitFor(() -> pool.getActiveCount() == 0);
        // Callbacks that those threads posted to the main looper run only when it is idled, so the
        // drain alone would leave them pending.
        shadowOf(getMainLooper()).idle();
    }

    private static Activity open(Class<? extends Activity> type) {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A tap after what is posted has run (ButterKnife takes one click per looper turn). */
    private static void click(View v) {
        shadowOf(getMainLooper()).idle();
        v.performClick();
    }

    /** A tap on a list row: the lists' item-touch listeners see touches, not clicks. */
    private static void tap(RecyclerView list, View row) {
        // getLeft and getTop are relative to the list, so this is the row's centre in the
        // RecyclerView's own coordinates, where the events are dispatched.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP follows DOWN by 50 ms at the same point, well under the long-press timeout and
        // with no movement, so it reads as a tap and not as a scroll.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String toastAfter(View v) {
        // Reset first so a toast left by an earlier step cannot satisfy the wait.
        ShadowToast.reset();
        click(v);
        // The wait's result is not asserted: if no toast comes, null is returned and the caller's
        // comparison fails there.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity that this one starts, once it is started. */
    private static Intent started(Activity from) {
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the intent from the poll that succeeded, since a
        // lambda can only hand a value out through the array.
        assertTrue(Screens.waitFor(() -> (next[0] = Screens.nextStarted(from)) != null));
        return next[0];
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void answer(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        // Robolectric does not route a finished activity's result on its own; its result code and
        // intent are read from its shadow and given to the caller's onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** A list screen's RecyclerView, once it has rows. */
    private static RecyclerView rows(View list) {
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerView);
        // Waits until the adapter is set and has rows, then settles briefly so child views exist
        // before callers read them by index.
        assertTrue(Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0));
        Screens.settle(100);
        return rows;
    }

    /** The view of the tab fragment of that type, once it is shown. */
    private static View tab(Activity host, Class<?> type) {
        View[] view = new View[1];
        // The wait's outcome is not asserted, so this returns null if no fragment of that type
        // shows a view in time.
        Screens.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments())
                if (type.isInstance(f)) view[0] = f.getView();
            return view[0] != null;
        });
        return view[0];
    }

    /** The view of the tab fragment of that type once it is shown, after that fragment's view is destroyed and made again. */
    private static View rebuilt(Activity host, Class<?> type) {
        tab(host, type);
        for (Fragment f : ((FragmentActivity) host).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) {
                // Detach then attach, each with commitNow, destroys and recreates the fragment's
                // view at once while the fragment instance and its fields survive. The rebuild
                // tests use this to check that a list refilled on view creation does not keep its
                // earlier rows next to the new ones.
                f.getFragmentManager().beginTransaction().detach(f).commitNow();
                f.getFragmentManager().beginTransaction().attach(f).commitNow();
            }
        return tab(host, type);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Activity details(String gid) {
        Activity a = Screens.open(new Intent(RuntimeEnvironment.getApplication(), GreenProductDetailsActivity.class)
                .putExtra("", gid));
        assertTrue(Screens.waitFor(() -> text(a, R.id.tv_name).length() > 0));
        return a;
    }

    private static int collectIcon(Activity details) {
        // Identifies the icon by the resource id Robolectric records when a drawable is loaded
        // from a resource, since drawable instances cannot be compared.
        return shadowOf(((ImageView) details.findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId();
    }

    /** Opens the buy popup on a details screen, once its data has come. */
    private static View buy(Activity details) {
        click(details.findViewById(R.id.bt_buy));
        View pop = popup().getContentView();
        // The popup's title is filled only once the product data has arrived, so later reads of
        // price or count would otherwise see an empty popup.
        assertTrue(Screens.waitFor(() -> text(pop, R.id.tv_title).length() > 0));
        return pop;
    }

    /** The buy popup's quantity picker: "-", the number, "+". */
    private static View quantity(View pop, int cell) {
        return ((ViewGroup) pop.findViewById(R.id.edit_query)).getChildAt(cell);
    }

    private static String count(View pop) {
        return ((TextView) quantity(pop, 1)).getText().toString();
    }

    /** Posts to the server as the app does, for the logged-in user; the reply's data. */
    private static JsonElement call(UrlMethods method, String data) {
        List<JsonObject> out = new ArrayList<>();
        OkGo.post(BaseUrl.BASE_URL + method.getUrlPath()).tag("test").params("data", data).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                out.add(JsonParser.parseString(body).getAsJsonObject());
            }
        });
        // onError is not overridden, so a failed request leaves out empty and the wait's assertion
        // fails instead of hanging.
        assertTrue(Screens.waitFor(() -> !out.isEmpty()));
        // The whole reply is the failure message, so a non-200 code shows the server's msg.
        assertEquals(out.get(0).toString(), 200, out.get(0).get("code").getAsInt());
        return out.get(0).get("data");
    }

    /** Whether the server lists the order among the user's orders of that status. */
    private static boolean serverHas(int status, String sn) {
        // A plain substring search of the serialized list. Callers pass an order_sn or a quoted
        // pair such as "order_id":"<id>" so that one id cannot match inside a longer one.
        return call(UrlMethods.My_orderStatus, ApiParams.buildOrderStatusParams(status)).toString().contains(sn);
    }

    /** A new order of one piece of a good made on the server (paid from the balance if asked); its order_sn. */
    private static String newOrder(String gid, boolean paid) {
        // The reply's data carries both order_id, which paying needs, and order_sn, which the
        // order screens show.
        JsonObject o = call(UrlMethods.Good_order, ApiParams.buildCreateOrderParams(gid, 1, 0.0)).getAsJsonObject();
        if (paid) call(UrlMethods.Good_cost, ApiParams.buildPayOrderParams(o.get("order_id").getAsString(), "", "", "", "0"));
        return o.get("order_sn").getAsString();
    }

    /** The row of an order in an order tab's list, or null. */
    private static View orderRow(View tab, String sn) {
        RecyclerView rows = (RecyclerView) tab.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            // findViewByPosition returns only rows that are laid out, so each position is scrolled
            // into view and the looper idled before the row is looked up.
            rows.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            View row = rows.getLayoutManager().findViewByPosition(i);
            // Rows without tv_code, such as the adapter's empty view, are skipped; endsWith allows
            // text ahead of the order number in the row.
            if (row != null && row.findViewById(R.id.tv_code) != null && text(row, R.id.tv_code).endsWith(sn)) return row;
        }
        return null;
    }

    /** Picks a region in SelectRecordsActivity, opened from the address form by a tap on the field. */
    private static void pick(Activity form, int field, String name) {
        click(form.findViewById(field));
        Intent request = started(form);
        Activity select = Screens.open(request);
        RecyclerView rows = rows(select.findViewById(android.R.id.content));
        // Only the children currently laid out are searched, so the region must be among the first
        // rows shown.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (text(rows.getChildAt(i), R.id.tv_txt).equals(name)) tap(rows, rows.getChildAt(i));
        answer(form, request, select);
        assertEquals(name, text(form, field));
    }

    /** Answers a region field's request as SelectRecordsActivity does. */
    private static void region(Activity form, int field, int type, String id, String name) {
        click(form.findViewById(field));
        // Result code 200 with extras type, id and title gives the reply the region list would
        // give, without opening it; in this class type is 0 for province, 1 for city and 2 for
        // area.
        shadowOf(form).receiveResult(started(form), 200,
                new Intent().putExtra("type", type).putExtra("", id).putExtra("title", name));
    }

    /** Saves the address form, confirms the success dialog and hands the result to the list. */
    private static void save(Activity list, Intent request, Activity form) {
        click(form.findViewById(R.id.bt_config));
        // The form shows a SweetAlertDialog once the save succeeds; confirming it finishes the
        // form, which answer() then asserts.
        assertTrue(Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog));
        click(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        answer(list, request, form);
    }

    @Test
    public void greenTabShowsCategoriesAndOpensGoodsMoreAndSearch() {
        Activity main = open(MainActivity.class);
        click(main.findViewById(R.id.rb_green));
        View tab = tab(main, GreenFragment.class);
        RecyclerView list = rows(tab);
        assertEquals(3, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("时令水果", text(row, R.id.tv_title));
        assertEquals(Color.parseColor("#FF7043"), ((TextView) row.findViewById(R.id.tv_title)).getCurrentTextColor());
        // The horizontal scroll view holds one container, and each child of that container is one
        // good of the category.
        ViewGroup strip = (ViewGroup) ((ViewGroup) row.findViewById(R.id.item_horizontalScroView)).getChildAt(0);
        assertEquals("肥城蟠桃", text(strip.getChildAt(0), R.id.tv_title));
        click(strip.getChildAt(1));
        // A good in the strip opens its details directly, with the good's id carried in the intent
        // extras.
        assertEquals("4", started(main).getExtras().getString(""));
        click(row.findViewById(R.id.tv_more));
        Activity grid = Screens.open(started(main));
        RecyclerView goods = rows(grid.findViewById(android.R.id.content));
        assertEquals(2, goods.getAdapter().getItemCount());
        // Grid rows respond to touches, not clicks, so tap() is used here.
        tap(goods, goods.getChildAt(0));
        Intent good = started(grid);
        assertEquals(GreenProductDetailsActivity.class.getName(), good.getComponent().getClassName());
        assertEquals("3", good.getExtras().getString(""));
        click(tab.findViewById(R.id.tv_subway_hint));
        assertEquals(SearchActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void greenTabShowsEachCategoryOnceWhenItsViewIsRebuilt() {
        Activity main = open(MainActivity.class);
        click(main.findViewById(R.id.rb_green));
        rows(tab(main, GreenFragment.class));
        RecyclerView list = rows(rebuilt(main, GreenFragment.class));
        // Both the first load's replies and the rebuild's must have arrived before counting; more
        // than three rows would mean the categories were added again.
        finishReplies();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsShowFieldsCommentCollectShareAndFarm() {
        Screens.login();
        Activity a = details("1");
        assertEquals("有机西红柿", text(a, R.id.tv_name));
        assertEquals("产地：章丘", text(a, R.id.tv_traver_price));
        click(a.findViewById(R.id.tv_comment));
        View pop = popup().getContentView();
        ((EditText) pop.findViewById(R.id.et_msg)).setText("很新鲜");
        click(pop.findViewById(R.id.bt_send));
        assertTrue(Screens.waitFor(() -> !popup().isShowing()));
        assertEquals("很新鲜", text(((ViewGroup) a.findViewById(R.id.ll_comment)).getChildAt(0), R.id.tv_content));
        click(a.findViewById(R.id.tv_commentNum));
        Activity more = Screens.open(started(a));
        RecyclerView all = (RecyclerView) more.findViewById(R.id.mListView);
        assertTrue(Screens.waitFor(() -> all.getAdapter().getItemCount() > 0));
        Screens.settle(100);
        assertEquals("很新鲜", text(all.getChildAt(0), R.id.tv_content));
        // Two rounds cover both directions of the toggle. The icon must match what the toast
        // reports, and a newly opened details screen must show the same icon, so the state
        // outlives this screen.
        for (int n = 0; n < 2; n++) {
            boolean collected = toastAfter(a.findViewById(R.id.iv_collection)).equals("收藏成功");
            assertEquals(collected ? R.drawable.title_like : R.drawable.topbar_like, collectIcon(a));
            assertEquals(collectIcon(a), collectIcon(details("1")));
        }
        click(a.findViewById(R.id.iv_share));
        click(popup().getContentView().findViewById(R.id.tv_share_qq));
        // The share sent through QQ must carry the product name as text and a target URL ending in
        // the good's own page path.
        assertEquals("有机西红柿", ShareAction.last().getText());
        assertTrue(ShareAction.last().getTargetUrl().endsWith("/Html/good/1.html"));
        click(a.findViewById(R.id.tv_join));
        Intent farm = started(a);
        assertEquals(FarmDetailsActivity.class.getName(), farm.getComponent().getClassName());
        assertEquals("1", farm.getStringExtra("ID"));
    }

    @Test
    public void buyChoosesQuantityAndCreatesTheOrder() {
        Screens.login();
        Activity a = details("1");
        View pop = buy(a);
        assertEquals("有机西红柿", text(pop, R.id.tv_title));
        assertEquals("12.80", text(pop, R.id.tv_price));
        assertEquals("500g/份", text(pop, R.id.tv_text));
        // Two taps on "+" from the initial 1 give 3, and at 12.80 each the confirm screen gets
        // total_price 3 × 12.80 = 38.4.
        click(quantity(pop, 2));
        click(quantity(pop, 2));
        assertEquals("3", count(pop));
        click(pop.findViewById(R.id.bt_buy));
        Intent confirm = started(a);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(3, confirm.getIntExtra("number", 0));
        assertEquals(38.4, confirm.getDoubleExtra("total_price", 0), 0.001);
        assertEquals("1", confirm.getStringExtra("address_id"));
        // The order already exists on the server as unpaid (status 0) when the confirm screen
        // opens, matched by its quoted order_id.
        assertTrue(serverHas(0, "\"order_id\":\"" + confirm.getStringExtra("order_id") + "\""));
    }

    @Test
    public void confirmTakesChosenAddressAndNoteThenPays() {
        Screens.login();
        Activity a = details("3");
        click(buy(a).findViewById(R.id.bt_buy));
        Intent toConfirm = started(a);
        Activity confirm = Screens.open(toConfirm);
        click(confirm.findViewById(R.id.tv_address));
        Intent toList = started(confirm);
        Activity list = Screens.open(toList);
        View row = rows(list.findViewById(android.R.id.content)).getChildAt(0);
        String chosen = text(row, R.id.tv_address);
        // Tapping the address border finishes the list with that address as its result.
        click(row.findViewById(R.id.ll_address_border));
        answer(confirm, toList, list);
        assertEquals(chosen, text(confirm, R.id.tv_address));
        click(confirm.findViewById(R.id.tv_note));
        Intent toNote = started(confirm);
        Activity note = Screens.open(toNote);
        ((EditText) note.findViewById(R.id.et_introduce)).setText("请下午送");
        // The note is handed back by leaving the note screen through its back arrow, with no
        // separate save step.
        click(note.findViewById(R.id.iv_back));
        answer(confirm, toNote, note);
        assertEquals("请下午送", text(confirm, R.id.tv_note));
        click(confirm.findViewById(R.id.bt_confirmOrder));
        Intent toPay = started(confirm);
        assertEquals(PayGreenProductActivity.class.getName(), toPay.getComponent().getClassName());
        String sn = toPay.getStringExtra("order_sn");
        Activity pay = Screens.open(toPay);
        // The first attempt is made before the payment is set to succeed: a toast must appear and
        // the order must still be unpaid on the server.
        assertEquals("支付未完成", toastAfter(pay.findViewById(R.id.bt_pay)));
        assertTrue(serverHas(0, sn));
        PayTask.answerPaidForTests(true);
        // The second attempt must finish the pay screen and move the order to status 1, with the
        // note from the confirm screen stored on it.
        click(pay.findViewById(R.id.bt_pay));
        assertTrue(Screens.waitFor(pay::isFinishing));
        assertTrue(serverHas(1, sn) && serverHas(1, "请下午送"));
        // Results go back in the reverse order of opening, pay to confirm and then confirm to
        // details, after which the buy popup must be closed.
        answer(confirm, toPay, pay);
        answer(a, toConfirm, confirm);
        assertFalse(popup().isShowing());
    }

    @Test
    public void addressesListAddWithRegionsAndEditKeepingDefault() {
        Screens.login();
        Activity list = open(AddressActivity.class);
        RecyclerView rows = rows(list.findViewById(android.R.id.content));
        // The row count before adding fixes where the new address must land: at index before, the
        // end of the list, while the default address stays in row 0.
        int before = rows.getAdapter().getItemCount();
        assertEquals("默认收货地址", text(rows.getChildAt(0), R.id.tv_title));
        click(list.findViewById(R.id.bt_address));
        Intent toAdd = started(list);
        Activity form = Screens.open(toAdd);
        ((EditText) form.findViewById(R.id.et_name)).setText("小绿");
        ((EditText) form.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) form.findViewById(R.id.et_address)).setText("花园路2号");
        pick(form, R.id.tv_province, "北京市");
        pick(form, R.id.tv_city, "北京市");
        pick(form, R.id.tv_area, "海淀区");
        save(list, toAdd, form);
        assertTrue(Screens.waitFor(() -> rows.getAdapter().getItemCount() == before + 1));
        Screens.settle(100);
        assertEquals("默认收货地址", text(rows.getChildAt(0), R.id.tv_title));
        // The row joins province, city, area and the detail with no separators.
        assertEquals("北京市北京市海淀区花园路2号", text(rows.getChildAt(before), R.id.tv_address));
        click(rows.getChildAt(0).findViewById(R.id.bt_editor));
        Intent toEdit = started(list);
        form = Screens.open(toEdit);
        // Editing the default address opens the form with the default box checked, and saving must
        // leave row 0 titled as the default.
        assertTrue(((CompoundButton) form.findViewById(R.id.cb_default)).isChecked());
        ((EditText) form.findViewById(R.id.et_address)).setText("泉城路9号");
        save(list, toEdit, form);
        assertTrue(Screens.waitFor(() -> text(rows.getChildAt(0), R.id.tv_address).endsWith("泉城路9号")));
        assertEquals("默认收货地址", text(rows.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void ordersTabsFromServerCancelAndPay() {
        Screens.login();
        // Three orders of good 5: one left unpaid for cancelling, one paid from the balance, and
        // one to be paid later through the screens.
        String unpaid = newOrder("5", false), paid = newOrder("5", true), toPay = newOrder("5", false);
        Activity main = open(MainActivity.class);
        click(main.findViewById(R.id.rb_user));
        RecyclerView menu = rows(tab(main, UserFragment.class));
        // The fourth row of the user tab's menu opens the order screen.
        tap(menu, menu.getChildAt(3));
        Activity orders = Screens.open(started(main));
        View all = tab(orders, FragmentOrderAll.class), notPaid = tab(orders, FragmentOrderNotPaying.class);
        View payment = tab(orders, FragmentOrderPayment.class);
        // Waits until the first order has loaded, then checks the rest: unpaid orders appear in
        // the all and not-paying tabs only, paid ones in the all and payment tabs only.
        assertTrue(Screens.waitFor(() -> orderRow(all, unpaid) != null));
        assertNotNull(orderRow(all, paid));
        assertNotNull(orderRow(notPaid, unpaid));
        assertNull(orderRow(notPaid, paid));
        assertNotNull(orderRow(payment, paid));
        assertNull(orderRow(payment, unpaid));
        RecyclerView complete = rows(tab(orders, FragmentOrderComplete.class));
        // The complete tab has no orders; its one item is the adapter's empty view, which is why
        // rows() found a count above zero.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, complete.getAdapter().getItemViewType(0));
        click(orderRow(notPaid, unpaid).findViewById(R.id.bt_order_cancal));
        // A cancelled order must leave the not-paying tab and the server's unpaid list.
        assertTrue(Screens.waitFor(() -> orderRow(notPaid, unpaid) == null));
        assertFalse(serverHas(0, unpaid));
        // Paying from the all tab goes through the same pay screen and must move the order to
        // status 1.
        click(orderRow(all, toPay).findViewById(R.id.bt_order_pay));
        Activity pay = Screens.open(started(orders));
        PayTask.answerPaidForTests(true);
        click(pay.findViewById(R.id.bt_pay));
        assertTrue(Screens.waitFor(pay::isFinishing));
        assertTrue(serverHas(1, toPay));
    }

    @Test
    public void orderTabsShowEachOrderOnceWhenTheirViewsAreRebuilt() {
        Screens.login();
        newOrder("5", false);
        newOrder("5", true);
        Activity orders = Screens.open(new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class));
        for (Class<?> type : new Class<?>[]{FragmentOrderAll.class, FragmentOrderNotPaying.class, FragmentOrderPayment.class}) {
            // Counts the rows before the rebuild, after at least one order in each of the two
            // states has been made, so a list that repeats rows on rebuild would show more.
            int before = rows(tab(orders, type)).getAdapter().getItemCount();
            RecyclerView list = rows(rebuilt(orders, type));
            finishReplies();
            assertEquals(before, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void buyQuantityStaysWithinStockAndPerOrderLimitAndNeedsLogin() {
        View pop = buy(details("1"));
        // "-" at 1 keeps the count at 1, so the quantity never drops below one while stock
        // remains.
        click(quantity(pop, 0));
        assertEquals("1", count(pop));
        // Six taps on "+" from 1 stop at 5, the per-order limit, and the limit's toast is the
        // latest one.
        for (int i = 0; i < 6; i++) click(quantity(pop, 2));
        assertEquals("5", count(pop));
        assertEquals("最大购买量为5", ShadowToast.getTextOfLatestToast());
        View byStock = buy(details("2"));
        // For good 2 four taps stop at 3, below the per-order limit, so stock caps the count here.
        for (int i = 0; i < 4; i++) click(quantity(byStock, 2));
        assertEquals("3", count(byStock));
        View soldOut = buy(details("4"));
        // A sold-out good starts at 0 and its buy button is disabled.
        assertEquals("0", count(soldOut));
        assertFalse(soldOut.findViewById(R.id.bt_buy).isEnabled());
        // No login happens in this test, so buying and commenting start LoginActivity, and
        // collecting starts a screen for a result with request code 201.
        Activity a = details("2");
        click(buy(a).findViewById(R.id.bt_buy));
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        click(a.findViewById(R.id.tv_comment));
        assertEquals(LoginActivity.class.getName(), started(a).getComponent().getClassName());
        click(a.findViewById(R.id.iv_collection));
        assertEquals(201, shadowOf(a).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void confirmWithoutAddressAsksForOneAndSendsNothing() {
        // Logs in as an account with no saved address, so the confirm screen has none to fill in.
        Screens.login("13900000000", "123456");
        Activity a = details("5");
        View pop = buy(a);
        ShadowToast.reset();
        click(pop.findViewById(R.id.bt_buy));
        Activity confirm = Screens.open(started(a));
        assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(confirm, R.id.tv_address));
        assertEquals("请添加收货地址", toastAfter(confirm.findViewById(R.id.bt_confirmOrder)));
        // After a short settle no screen may have been started, so confirming without an address
        // sends nothing on to payment.
        Screens.settle(300);
        assertNull(Screens.nextStarted(confirm));
    }

    @Test
    public void addressFormChecksEachFieldThenTheServer() {
        Screens.login();
        Activity form = open(AddTheAddressActivity.class);
        View save = form.findViewById(R.id.bt_config);
        assertEquals("请输入收货人姓名", toastAfter(save));
        ((EditText) form.findViewById(R.id.et_name)).setText("小绿");
        assertEquals("请输入手机号", toastAfter(save));
        ((EditText) form.findViewById(R.id.et_phone)).setText("123");
        // With a name and any phone text, the region checks come next; each of these saves must
        // show a toast with empty text.
        assertEquals("", toastAfter(save));
        // Tapping the city field before a province only shows a toast and opens no picker.
        assertEquals("", toastAfter(form.findViewById(R.id.tv_city)));
        assertNull(Screens.nextStarted(form));
        region(form, R.id.tv_province, 0, "370000", "山东省");
        assertEquals("", toastAfter(save));
        region(form, R.id.tv_city, 1, "370100", "济南市");
        assertEquals("", toastAfter(save));
        region(form, R.id.tv_area, 2, "370102", "历下区");
        assertEquals("请完善详细地址", toastAfter(save));
        ((EditText) form.findViewById(R.id.et_address)).setText("花园路2号");
        // The phone "123" passes the local checks; the toast ending in the format message comes
        // after the save is sent, and the form stays open.
        assertTrue(toastAfter(save).endsWith("手机号码格式不正确"));
        assertFalse(form.isFinishing());
        // Choosing a new province clears the city, so saving stops at the region check again.
        region(form, R.id.tv_province, 0, "110000", "北京市");
        assertEquals("", text(form, R.id.tv_city));
        assertEquals("", toastAfter(save));
    }
}
