/*
 * Follows a new educator from login to the dashboard against a StubServer seeded from disk. Login
 * leaves application state 2 and hands over to the splash screen, which routes to the password
 * change screen. Changing the password sets state 6, stores a SHA-256 hash of the new password in
 * config and returns to the splash screen, which then routes to the dashboard. splashNext builds a
 * fresh splash screen each time and returns what it started, so each call reflects the state at
 * that moment.
 */
package com.torrarex.cipla.breathefree.ui.changepassword;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import app.data.repository.ConfigRepo;
import app.data.repository.UserSession;
import app.metrics.CryptoUtils;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * The account the test logs in with; PASSWORD is also typed as the old password in the change
     * form.
     */
    private static final String EMAIL = "new.educator@backend.example";
    private static final String PASSWORD = "Welcome@1";
    private static final String NEW_PASSWORD = "Welcome@2025";

    private StubServer server;
    private ActivityController<LoginActivity> login;
    private ActivityController<ChangePasswordActivity> change;

    @After
    public void close() {
        // Null when the test fails before the change screen opens.
        if (change != null) {
            change.pause().stop().destroy();
        }
        server.stop();
        UserSession.getInstance().clearUserData();
    }

    /** The splash screen's choice for the current application state. */
    private static Intent splashNext(Application app) {
        // Only the started intent matters, so the splash controller is not kept.
        Robolectric.buildActivity(SplashActivity.class).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void newEducatorChangesThePasswordAndReachesTheDashboard() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        login = LoginScreen.logIn(EMAIL, PASSWORD);
        // navigateHome finishes the login screen last; then it is done with the listeners
        await(() -> login.get().isFinishing());
        assertEquals(2, StateMachine.getApplicationState());
        // Login hands over to the splash screen, not straight to the change screen.
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        login.pause().stop().destroy();

        Intent next = splashNext(app);
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        // The splash screen's intent is passed on, so the change screen gets whatever extras it
        // set.
        change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup();
        ((EditText) change.get().findViewById(R.id.edt_old_password)).setText(PASSWORD);
        ((EditText) change.get().findViewById(R.id.edt_new_password)).setText(NEW_PASSWORD);
        change.get().findViewById(R.id.btn_change_password).performClick();

        // The change request runs asynchronously, so the test waits for the screen to finish.
        await(() -> change.get().isFinishing());
        assertEquals(6, StateMachine.getApplicationState());
        // Config keeps the hash under "password-hash", computed the same way as here from the new
        // password's UTF-8 bytes.
        assertEquals(CryptoUtils.sha256Bytes(NEW_PASSWORD.getBytes(StandardCharsets.UTF_8)),
                ConfigRepo.getInstance().findByKey("password-hash").getValue());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A new splash screen, now at state 6, routes to the dashboard.
        assertEquals("com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity", splashNext(app).getComponent().getClassName());
    }
}
