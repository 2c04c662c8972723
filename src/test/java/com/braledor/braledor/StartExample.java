/*
 * One test launches the app twice in the same process and screenshots each screen it walks
 * through. Each run starts from the launcher intent and waits 1.5 s per screen for replies. It
 * then follows the next activity that screen started, until none starts or nine screens are done.
 * The second run sees the app state left by the first.
 */
package com.braledor.braledor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): runs the app in its host here, Robolectric, against the replacement server on a
 * free loopback port. It starts the manifest's launcher activity, follows each activity that it starts, and saves
 * a screenshot of each screen to target/screens/, printing their names: once as a first start, once as a later one
 * (the app counts its starts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        System.out.println("server: " + Screens.server().apiUrl());
        run("first-start");
        run("later-start");
    }

    private void run(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // i runs from 1 to 9, so at most nine screens are shot. Files are named like
        // first-start-1-<activity class>.png, and the loop stops early if there is no launcher
        // intent.
        for (int i = 1; next != null && i < 10; i++) {
            Activity screen = Screens.open(next);
            Screens.settle(1500);
            System.out.println("screen: " + Screens.shot(screen, name + "-" + i + "-" + screen.getClass().getSimpleName()));
            next = Screens.nextStarted(screen);
        }
    }
}
