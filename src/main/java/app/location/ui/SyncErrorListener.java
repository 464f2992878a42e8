/*
 * Click handler for the dialog shown through BaseActivity.LogoutReceiver. The user is logged out
 * and sent to the splash screen only when SyncQueue holds neither unsynced nor pending data.
 * Otherwise they are sent to the sync screen, so local data is not lost.
 */
package app.location.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.torrarex.cipla.breathefree.ui.base.BaseActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;
import com.torrarex.cipla.breathefree.ui.syncscreen.SyncActivity;

import app.data.repository.SyncQueue;
import app.data.repository.UserSession;

public final class SyncErrorListener implements DialogInterface.OnClickListener {

    public final BaseActivity.LogoutReceiver logoutReceiver;

    public SyncErrorListener(BaseActivity.LogoutReceiver logoutReceiver) {
        this.logoutReceiver = logoutReceiver;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // restarts from the splash screen only when no data is left to sync
        if (!SyncQueue.hasUnsyncedData() && !SyncQueue.hasPendingData()) {
            Context context = logoutReceiver.activity;
            // logged out by the server: nothing is lost, so the user data goes before the restart
            UserSession.getInstance().clearUserData();
            Intent intent = new Intent(context, SplashActivity.class);
            // These flags start the splash screen in a fresh task and clear the old one, so back
            // cannot return to a logged-out screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
        else {
            // Here the user data is kept, the dialog is closed and SyncActivity opens on top.
            logoutReceiver.activity.showMessage("Please sync your data or troubleshoot and contact admin");
            dialog.dismiss();
            logoutReceiver.activity.startActivity(new Intent(logoutReceiver.activity, SyncActivity.class));
        }
    }

}
