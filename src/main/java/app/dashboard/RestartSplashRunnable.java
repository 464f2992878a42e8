/*
 * Restarts the flow at the splash screen: it launches SplashActivity from the dashboard it holds,
 * then finishes that dashboard so it leaves the back stack. A null activity fails at
 * requireNonNull before any navigation.
 */
package app.dashboard;

import android.content.Intent;

import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import java.util.Objects;

public final class RestartSplashRunnable implements Runnable {
    public final DashboardActivity activity;

    public RestartSplashRunnable(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void run() {
        DashboardActivity dashboardActivity = this.activity;
        Objects.requireNonNull(dashboardActivity);
        Intent intent = new Intent(dashboardActivity, SplashActivity.class);
        dashboardActivity.startActivity(intent);
        dashboardActivity.finish();
    }
}
