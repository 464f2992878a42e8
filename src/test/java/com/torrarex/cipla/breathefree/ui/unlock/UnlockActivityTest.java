/*
 * Checks the inactivity lock. After a login against StubServer, a ContactUsActivity is put in the
 * background, last_usage is moved six days back and the app receives TRIM_MEMORY_UI_HIDDEN. On
 * resume the app is expected to start UnlockActivity. A wrong password must keep that screen open
 * and clear the field. The right password must finish it, leave the state machine at 6 and refresh
 * last_usage to within a minute of now.
 */
package com.torrarex.cipla.breathefree.ui.unlock;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.ui.contactus.ContactUsActivity;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import app.data.repository.UserSession;
import app.sharedprefs.SharedPrefs;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UnlockActivityTest {

    private static final String EMAIL = "educator@backend.example";
    private static final String PASSWORD = "Field@2024";

    private StubServer server;
    private ActivityController<ContactUsActivity> screen;
    private ActivityController<UnlockActivity> unlock;

    @After
    public void close() {
        // unlock comes first in the array, so the screen on top is destroyed before the one under
        // it. Either controller can be null if the test failed early.
        for (ActivityController<?> controller : new ActivityController<?>[]{unlock, screen}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
        // No null check here: the test creates the server as its first step.
        server.stop();
        UserSession.getInstance().clearUserData();
    }

    @Test
    public void afterTheInactivityLimitTheUnlockScreenTakesOnlyThePassword() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> login = LoginScreen.logIn(EMAIL, PASSWORD);
        // showSyncScreen finishes the login screen last; then it is done with the listeners
        await(() -> login.get().isFinishing());
        // The login screen is destroyed here because close handles only the unlock and contact-us
        // controllers.
        login.pause().stop().destroy();
        // Drops the intents the login started, so that the next lookup finds the one launched on
        // resume.
        shadowOf(app).clearNextStartedActivities();

        screen = Robolectric.buildActivity(ContactUsActivity.class).setup();
        // Paused and stopped, which puts the app in the background before the timestamp is moved
        // back.
        screen.pause().stop();
        // unused for six days (XDaysForPasswordEntry is 5), then back from the background
        SharedPrefs.getInstance().putLong("last_usage", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
        // Sends the trim signal the framework gives when the app's UI is hidden.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // Brings the screen back; this is the point where the unlock screen is expected to be
        // started.
        screen.restart().resume();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UnlockActivity.class.getName(), next.getComponent().getClassName());
        unlock = Robolectric.buildActivity(UnlockActivity.class, next).setup();
        EditText password = unlock.get().findViewById(R.id.edt_password);

        password.setText("not-the-password");
        unlock.get().findViewById(R.id.btn_unlock).performClick();
        assertFalse(unlock.get().isFinishing());
        // A wrong password leaves the screen open and empties the field for another try.
        assertEquals("", password.getText().toString());

        password.setText(PASSWORD);
        unlock.get().findViewById(R.id.btn_unlock).performClick();
        assertTrue(unlock.get().isFinishing());
        assertEquals(6, StateMachine.getApplicationState());
        // Under a minute old shows that a successful unlock writes the current time back into
        // last_usage.
        assertTrue(System.currentTimeMillis() - SharedPrefs.getInstance().getLong("last_usage", 0L) < TimeUnit.MINUTES.toMillis(1));
    }
}
