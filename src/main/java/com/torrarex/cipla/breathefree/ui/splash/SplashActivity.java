package com.torrarex.cipla.breathefree.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

/**
 * Launcher: opens the screen for the application state and closes itself.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Unused in the code shown.
     */
    public static final String TAG = SplashActivity.class.getName();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each branch starts exactly one screen. Every case then falls through to the finish call
        // below.
        switch (StateMachine.getApplicationState()) {
            // Logged out, or a password reset still pending: no user session is open.
            case 1:
            case 5:
            // Default is grouped with 1 and 5, so any state not listed here, 3 and 4 included,
            // opens the login screen.
            default:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            // The server asks the user to change the password first.
            case 2:
                startActivity(new Intent(this, com.torrarex.cipla.breathefree.ui.changepassword.ChangePasswordActivity.class));
                break;
            // Logged in and synced.
            case 6:
                startActivity(new Intent(this, DashboardActivity.class));
                break;
        }
        // Finishing always means back from the opened screen never returns to the splash.
        finish();
    }
}
