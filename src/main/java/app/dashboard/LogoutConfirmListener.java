/*
 * Handles the logout confirmation. It shows a non-cancelable loading dialog with a spinning icon
 * on the dashboard, then starts the logout backup through TroubleshootAction. When the backup
 * callback runs, user data is cleared and LogoutDelayedTask is posted to the main thread.
 */
package app.dashboard;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;

import app.data.repository.UserSession;

import java.util.Objects;

import troubleshoot.TroubleshootAction;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final DashboardActivity activity;

    public LogoutConfirmListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashboardActivity dashboardActivity = this.activity;
        // The dialog is built once and kept on the activity, so later logouts reuse it.
        if (dashboardActivity.loadingDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);
            builder.setCancelable(false);
            builder.setView(R.layout.dialog_refresh);
            dashboardActivity.loadingDialog = builder.create();
        }
        dashboardActivity.loadingDialog.show();
        // These lookups come after show() because the dialog's content view is only inflated when
        // the dialog is first shown.
        TextView textView = dashboardActivity.loadingDialog.findViewById(R.id.txt_loading_title);
        textView.setText("Logging you out...");
        View findViewById = dashboardActivity.loadingDialog.findViewById(R.id.iv_refresh_loading);
        // Pivot type 1 with 0.5 rotates around the view's own center; repeat count -1 spins until
        // stopped, and repeat mode 1 restarts each turn from 0.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(1);
        rotateAnimation.setInterpolator(new FastOutSlowInInterpolator());
        findViewById.startAnimation(rotateAnimation);
        LogoutPresenter presenter = (LogoutPresenter) dashboardActivity.getPresenter();
        // Fails at once if the activity has no presenter, rather than inside the later backup
        // callback.
        Objects.requireNonNull(presenter);

        // The backup bundle is uploaded first, while the databases are still there; then user data
        // is cleared and only the navigation waits for the 3000 ms delay.
        TroubleshootAction.onLogoutBackupTrigger(dashboardActivity, result -> {
            UserSession.getInstance().clearUserData();
            // Posting through a main-looper Handler runs the navigation on the UI thread, whatever
            // thread the callback arrived on.
            new Handler(Looper.getMainLooper()).postDelayed(new LogoutDelayedTask(presenter), 3000);
        });
    }
}
