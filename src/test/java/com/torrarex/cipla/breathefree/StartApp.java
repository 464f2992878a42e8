/*
 * Starts from the launcher intent and builds each screen it leads to in turn, taking the next
 * started activity as the following intent, for at most five screens. It then prints the last
 * screen's class and the text of every visible text view under its decor view. The stub server
 * runs for the whole walk and is stopped in finally, even if building a screen throws.
 */
package com.torrarex.cipla.breathefree;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * Starts the app in Robolectric from the manifest's launcher, with the stand-in server
 * (stubs/stubserver) answering as backend.example, follows the screens it opens, and prints what the
 * first screen that stays shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        try {
            show();
        } finally {
            server.stop();
        }
    }

    private static void show() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        // The five-screen bound stops screens that keep forwarding to one another; screen keeps
        // the last one built, and that is the one printed.
        for (int i = 0; intent != null && i < 5; i++) {
            // The intent's component names the activity class, which is loaded by name and checked
            // to be an Activity subclass.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built once, and null ends the loop.
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(screen);
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // GONE and INVISIBLE both return here, so a hidden container hides its whole subtree from
        // the printout.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint in brackets instead, so blank inputs still show what
            // they are for.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in child order, so the output follows the view
            // tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
