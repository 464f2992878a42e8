/*
 * Tests the login screen and what a login sets off. The cases are the launcher routing when no
 * user is stored, an empty email, a successful login that stores tokens and a password hash, a
 * login whose screen is destroyed before the reply comes, the server's refusal of a wrong
 * password, and the refresh-token alert dialog. Only the tests that need the backend call
 * startServer. close() stops the server and clears the user data only when a server was started.
 * findSnackbarText walks a window's view tree to find the snackbar's message text.
 */
package com.torrarex.cipla.breathefree.ui.login;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import app.data.repository.ConfigRepo;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.CryptoUtils;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String EMAIL = "educator@backend.example";
    private static final String PASSWORD = "Field@2024";

    private ActivityController<LoginActivity> controller;
    private StubServer server;

    /**
     * Keeps the controller in the field so that close() destroys this screen.
     */
    private LoginActivity openLogin() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private void startServer() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
            // logs out again: the preferences outlive the application in this JVM
            UserSession.getInstance().clearUserData();
        }
    }

    /**
     * Depth-first search in child order that returns the first view whose id is the snackbar text
     * id, or null when there is none.
     */
    private static TextView findSnackbarText(View view) {
        if (view.getId() == R.id.snackbar_text) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findSnackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void launcherWithNoUserOpensTheLoginScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher activity instead of naming it, so the test
        // follows whatever the manifest declares.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        // Builds the resolved activity class by name; its setup is what starts the next activity.
        Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(android.app.Activity.class)).setup();

        // With no user stored, the first activity the launcher starts must be the login screen.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(LoginActivity.class, next).setup();
        assertTrue(controller.get().findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void emptyEmailIsRefused() {
        // No server is started here; the expected result is the invalid user or password toast.
        controller = LoginScreen.logIn("", "secret");
        LoginActivity login = controller.get();

        assertEquals(login.getString(R.string.error_invalid_user_pass), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginStoresTheTokensAndThePasswordHashAndRunsTheInitialDownload() throws Exception {
        startServer();
        controller = LoginScreen.logIn(EMAIL, PASSWORD);
        Application app = RuntimeEnvironment.getApplication();

        // The login reaches its end once it starts the next activity.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // state 6: the device sync started after the login has downloaded and unpacked the data
        assertEquals(6, StateMachine.getApplicationState());
        User user = UserRepository.getInstance().findByAuthToken();
        assertFalse(user.getAuthToken().isEmpty());
        assertFalse(user.getRefreshToken().isEmpty());
        // The stored value must equal CryptoUtils.sha256Bytes applied to the UTF-8 bytes of the
        // password entered.
        assertEquals(CryptoUtils.sha256Bytes(PASSWORD.getBytes(StandardCharsets.UTF_8)),
                ConfigRepo.getInstance().findByKey("password-hash").getValue());
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginLeftBeforeTheAnswerStillRunsTheInitialDownload() throws Exception {
        startServer();
        // The screen is torn down right after it submits, so the reply arrives with no live
        // activity.
        LoginScreen.logIn(EMAIL, PASSWORD).pause().stop().destroy();

        // Passes only if the download still reaches state 6 without the screen.
        await(() -> StateMachine.getApplicationState() == 6);
        assertFalse(UserRepository.getInstance().findByAuthToken().getAuthToken().isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        startServer();
        controller = LoginScreen.logIn(EMAIL, "not-the-password");
        LoginActivity login = controller.get();

        EditText password = login.findViewById(R.id.edt_password);
        // Waits for both the snackbar and the cleared password field, since they appear
        // separately; the snackbar text is the server's message.
        await(() -> findSnackbarText(login.getWindow().getDecorView()) != null && password.getText().length() == 0);
        assertEquals("Invalid username or password", findSnackbarText(login.getWindow().getDecorView()).getText().toString());
        assertEquals(login.getString(R.string.error_invalid_user_pass), password.getError().toString());
    }

    @Test
    public void refreshTokenAlertPromptsForThePasswordAndCancelClosesIt() {
        LoginActivity screen = openLogin();

        // Sends the alert action with a CODE extra through the local broadcast manager, and idle()
        // delivers it to the screen.
        LocalBroadcastManager.getInstance(screen)
                .sendBroadcast(new Intent("INTENT_REFRESH_TOKEN_ALERT").putExtra("CODE", "EDU-7"));
        shadowOf(Looper.getMainLooper()).idle();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt's message must include the code that came with the broadcast.
        assertTrue(((TextView) prompt.findViewById(R.id.txt_prompt_message)).getText().toString().contains("EDU-7"));
        // Cancel must dismiss the prompt.
        prompt.findViewById(R.id.btn_cancel).performClick();
        assertFalse(prompt.isShowing());
    }
}
