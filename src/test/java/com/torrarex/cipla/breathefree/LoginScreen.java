package com.torrarex.cipla.breathefree;

import android.widget.TextView;

import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The login screen as a user meets it: the e-mail and password typed and Login pressed. The
 * server's answer comes through the main looper (MainLooperWait).
 */
public final class LoginScreen {

    private LoginScreen() {
    }

    public static ActivityController<LoginActivity> logIn(String email, String password) {
        // setup() runs the activity through create, start, resume and visible, so the fields exist
        // and the button takes the click.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        ((TextView) login.get().findViewById(R.id.edt_email)).setText(email);
        ((TextView) login.get().findViewById(R.id.edt_password)).setText(password);
        // The click only sends the request; callers wait on the main looper for the answer.
        login.get().findViewById(R.id.btn_login).performClick();
        return login;
    }
}
