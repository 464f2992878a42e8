/*
 * Dialog button handler that ignores which button was pressed and calls showHomeFragment on the
 * dashboard activity given to its constructor.
 */
package app.dashboard;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public LogoutClickListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.showHomeFragment();
    }
}
