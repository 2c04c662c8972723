/*
 * Drives the app from its launch intent along the first-start and later-start routes under
 * Robolectric, checking which screen each one starts. launch() resolves the package's launcher
 * intent and opens it. follow() asserts the class of the next started intent and opens that
 * screen, so each test chains screens in order. Because every test starts as a new install,
 * laterStartGoesThroughLoading must itself launch twice.
 */
package com.braledor.braledor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.braledor.braledor.R;
import com.braledor.braledor.Screens;
import com.braledor.braledor.utils.AppConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start: launcher, guide on the first start, loading on later ones, and the four tabs filled from the server. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        Screens.server();
    }

    /** AppConfig keeps the first test Application's preferences in a static: each test starts as a new install. */
    @Before
    public void newInstall() throws Exception {
        // Clears the static singleton so AppConfig is rebuilt from this test's Application;
        // without it, preferences left by an earlier test would decide which screen the launcher
        // opens.
        Field instance = AppConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return Screens.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private static Activity follow(Activity from, Class<?> expected) {
        Intent next = Screens.nextStarted(from);
        // Compares class names, since the started intent carries only a ComponentName and not the
        // Class itself.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Screens.open(next);
    }

    private static int rows(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // A list whose adapter is not yet set counts as zero rows, so a tab still waiting for the
        // server reads as empty instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void firstStartShowsTheGuideThenTheFourTabsFillFromTheServer() {
        Activity guide = follow(launch(), Guide2Activity.class);
        guide.findViewById(R.id.tv_guide_skip).performClick();
        MainActivity main = (MainActivity) follow(guide, MainActivity.class);
        int[] tabs = {R.id.rb_home, R.id.rb_care, R.id.rb_green, R.id.rb_user};
        // One slot more than there are tabs: shown[0] stays null as the "previous" fragment of the
        // first tab. For example, at i = 2 the wait demands that shown[3] differ from shown[2], so
        // every click must bring in a new fragment instance.
        Fragment[] shown = new Fragment[tabs.length + 1];
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // The lambda needs an effectively final copy of i.
            final int tab = i;
            assertTrue("tab " + i, Screens.waitFor(() -> {
                shown[tab + 1] = main.getSupportFragmentManager().findFragmentById(R.id.fl_content);
                return shown[tab + 1] != shown[tab] && shown[tab + 1].isVisible() && rows(shown[tab + 1]) > 0;
            }));
        }
    }

    @Test
    public void laterStartGoesThroughLoading() {
        // The first launch of this install goes through the guide, so the second launch is the
        // later start that must be routed through LoadingActivity.
        follow(launch(), Guide2Activity.class);
        Activity loading = follow(launch(), LoadingActivity.class);
        follow(loading, MainActivity.class);
    }
}
