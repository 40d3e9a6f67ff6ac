/*
 * Launches the app through the package's own launch intent and runs the main looper for a while.
 * It then reports the screen a person would see: the activity's class and visible texts, plus
 * those of a dialog when one is showing. It saves the activity, with that dialog drawn centred
 * over it, to target/screen.png.
 */
package com.talnobex.evcharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): the stand-in server, then the launcher through its MAIN/LAUNCHER
 * intent. Prints the screen that shows and its texts, and saves it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchProgram extends AppTestBase {
    @Test
    public void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.talnobex.evcharge");
        Activity activity = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        // The wait comes from the launch.millis system property and is 2000 ms when unset, so a
        // slow start can be given longer with -Dlaunch.millis.
        idle(Long.getLong("launch.millis", 2000));
        Dialog dialog = latestDialog();
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName() + (shown != activity.getWindow().getDecorView() ? " + dialog" : ""));
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("  text: " + text);
        }
        if (shown != activity.getWindow().getDecorView()) {
            for (String text : texts(shown)) {
                System.out.println("  dialog text: " + text);
            }
        }
        snapshot(activity, shown, "target/screen.png");
        System.out.println("saved target/screen.png");
    }
}
