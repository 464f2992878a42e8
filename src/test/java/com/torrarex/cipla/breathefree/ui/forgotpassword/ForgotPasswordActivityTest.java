/*
 * Tests the forgot-password screen against a StubServer seeded from the stubs directory. The first
 * test needs the OTP that the server prints, so it points System.out at serverLog before starting
 * the server and pulls the code out with a regex, while close() puts the original stream back.
 * That test first enters a wrong OTP and then the right one, and checks that the new password then
 * logs in. The second test checks that an unregistered email is refused and that the reset form
 * stays hidden.
 */
package com.torrarex.cipla.breathefree.ui.forgotpassword;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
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

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.data.repository.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    private static final String EMAIL = "educator@backend.example";
    private static final String NEW_PASSWORD = "Breathe@2025";

    /**
     * Saved so that close() can restore the console after a test redirects it.
     */
    private final PrintStream out = System.out;
    /**
     * Collects everything printed during the first test, including the server's log lines.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private StubServer server;
    private ActivityController<ForgotPasswordActivity> forgot;
    private ActivityController<LoginActivity> login;

    @After
    public void close() {
        System.setOut(out);
        // Either controller may be null: the second test never opens the login screen.
        for (ActivityController<?> controller : new ActivityController<?>[]{forgot, login}) {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
        UserSession.getInstance().clearUserData();
    }

    private String otpFromServerLog() {
        // Matches six digits after the email; find() returns the first match, so the earliest OTP
        // printed for that email is returned, or null before any is logged.
        Matcher otp = Pattern.compile("reset-password OTP for " + EMAIL + ": (\\d{6})").matcher(serverLog.toString());
        return otp.find() ? otp.group(1) : null;
    }

    @Test
    public void resetWithTheLoggedOtpLetsTheUserLogInWithTheNewPassword() throws Exception {
        // Redirected before the server starts so that none of its output is missed; autoflush
        // pushes each println into the buffer at once.
        System.setOut(new PrintStream(serverLog, true));
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, ForgotPasswordActivity.createIntent(app, 1, EMAIL)).setup();
        ForgotPasswordActivity screen = forgot.get();

        screen.findViewById(R.id.btn_send_otp).performClick();
        // Waits for both the logged OTP and the visible reset form, because either may come first.
        await(() -> otpFromServerLog() != null && screen.findViewById(R.id.ll_reset_password).getVisibility() == View.VISIBLE);
        String otp = otpFromServerLog();
        EditText otpField = screen.findViewById(R.id.edt_otp);
        ((EditText) screen.findViewById(R.id.edt_new_password)).setText(NEW_PASSWORD);

        // Builds a code that differs from the real one and still has six digits, e.g. 123456 gives
        // 123457, and 999999 wraps to 0 and is padded to 000000.
        otpField.setText(String.format("%06d", (Integer.parseInt(otp) + 1) % 1_000_000));
        screen.findViewById(R.id.btn_reset_password).performClick();
        await(() -> otpField.getError() != null);
        assertEquals(screen.getString(R.string.error_wrong_otp), otpField.getError().toString());

        otpField.setText(otp);
        screen.findViewById(R.id.btn_reset_password).performClick();
        // The right OTP makes the screen start another activity, which is expected to be the
        // splash screen.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, StateMachine.getApplicationState());

        login = LoginScreen.logIn(EMAIL, NEW_PASSWORD);
        // The login screen finishes itself once the new password is accepted.
        await(() -> login.get().isFinishing());
        assertEquals(6, StateMachine.getApplicationState());
    }

    @Test
    public void unknownEmailIsToldItIsNotRegistered() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, ForgotPasswordActivity.createIntent(app, 1, "nobody@backend.example")).setup();
        EditText email = forgot.get().findViewById(R.id.edt_email);

        forgot.get().findViewById(R.id.btn_send_otp).performClick();
        // The refusal shows up as an error on the email field.
        await(() -> email.getError() != null);
        assertEquals(app.getString(R.string.error_email_not_registered), email.getError().toString());
        // The reset form is never shown for an unknown email.
        assertEquals(View.GONE, forgot.get().findViewById(R.id.ll_reset_password).getVisibility());
    }
}
