/*
 * Static helpers shared by the Robolectric tests. server() starts the ApiServer once and publishes
 * its URLs as system properties, which the HTTP and SMS helpers rely on. Activities are built from
 * intents with open(), and the intents they start are taken with nextStarted(). Clicks, waits and
 * settles all run the main looper, because server replies are posted there from other threads. The
 * account helpers create users on the server directly and read SMS codes out of its private store,
 * and shot() writes screenshots under target/screens.
 */
package com.braledor.braledor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braledor.braledor.activity.login.LoginActivity;
import com.braledor.braledor.http.BaseUrl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;

import com.google.gson.JsonObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the replacement server on 127.0.0.1 behind BaseUrl, and driving the app's screens. */
public final class Screens {
    /**
     * Shared by every test class in the run; it stays null until the first server() call.
     */
    private static ApiServer server;

    private Screens() {
    }

    /** Starts the replacement server once and points BaseUrl at it (before BaseUrl is loaded). */
    public static ApiServer server() {
        if (server == null) {
            try {
                // A start failure is rethrown unchecked, so @BeforeClass methods need no throws
                // clause.
                server = ApiServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Set only after a successful start and only once, so later calls never change the
            // URLs.
            System.setProperty("braledor.baseUrl", server.apiUrl());
            System.setProperty("braledor.imageUrl", server.uploadUrl());
        }
        return server;
    }

    public interface Condition {
        boolean holds();
    }

    /** Runs the main looper until the condition holds (replies come back on OkHttp's threads), at most 10 s. */
    public static boolean waitFor(Condition condition) {
        // The deadline is 10000 ms, which with 20 ms sleeps is roughly 500 polls. The condition is
        // checked right after each idle, so a condition met on the last round still returns true.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }

    /** Runs what is posted for a while, so that pending replies arrive. */
    public static void settle(long millis) {
        // The clock is checked before idling, so millis 0 runs nothing and settle(50) runs about
        // three idle rounds.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component, or getComponent() is null. setup() then
            // creates, starts and resumes the activity.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The next activity started by this activity or through the application context, or null. */
    public static Intent nextStarted(Activity from) {
        // getNextStartedActivity consumes the intent, so each start is returned once. Starts made
        // through the application context are queued on the application's shadow, hence the second
        // lookup.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A click as the user gives it, with what it posts run. */
    public static void click(View v) {
        // performClick runs the listener directly, and idle then runs what it posted.
        v.performClick();
        shadowOf(getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        // The view must be a TextView or a subclass such as EditText, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Logs in through the app's own login screen, as a user would; returns the finished screen. */
    public static Activity login(String phone, String password) {
        Activity login = open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.login).performClick();
        // The wait's result is ignored: after 10 s without finishing, the still-open login screen
        // is returned anyway.
        waitFor(login::isFinishing);
        return login;
    }

    /** Logs in as the seeded user 13800000000. */
    public static Activity login() {
        return login("13800000000", "123456");
    }

    /** A phone number that no account has yet. */
    public static String newPhone() {
        // Microseconds modulo 10^8, zero-padded. For example, nanoTime 123456789012345 gives
        // 56789012, so the phone is 13756789012; the result is always 11 digits.
        return "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** A new account (password 123456, nickname 新来的) made on the server directly; returns its phone. */
    public static String newAccount() throws IOException {
        String phone = newPhone();
        // The code request must come first, because sms() reads the code that this request makes
        // the server store.
        post("/Home/User/code", "{\"phone\":\"" + phone + "\"}");
        post("/Home/User/register", "{\"phone\":\"" + phone + "\",\"password\":\"123456\",\"nickname\":\"新来的\",\"code\":\"" + sms(phone) + "\"}");
        return phone;
    }

    /** The SMS code the server sent to phone (what the user reads on the phone). */
    public static String sms(String phone) {
        try {
            Field store = ApiServer.class.getDeclaredField("store"), sms = store.getType().getDeclaredField("sms");
            store.setAccessible(true);
            sms.setAccessible(true);
            // If no code was stored for the phone, get(phone) returns null and this throws a
            // NullPointerException; server() may start the server first.
            return ((Map<String, JsonObject>) sms.get(store.get(server()))).get(phone).get("code").getAsString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(String path, String json) throws IOException {
        // Each call builds a new client, sends the JSON as the form field data, and closes the
        // response without checking its status.
        new OkHttpClient().newCall(new Request.Builder().url(BaseUrl.BASE_URL + path)
                .post(new FormBody.Builder().add("data", json).build()).build()).execute().close();
    }

    /** Saves a PNG of the activity's window. */
    public static File shot(Activity activity, String name) throws IOException {
        View v = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a window that has not been laid out still gets a 1×1
        // bitmap.
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The path is relative to the working directory, and an existing file of the same name is
        // overwritten.
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream o = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        return f;
    }
}
