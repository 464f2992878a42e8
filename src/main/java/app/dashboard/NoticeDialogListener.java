package app.dashboard;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;

/**
 * Shared, stateless dialog button handler; pressing it only dismisses the dialog.
 */
public final class NoticeDialogListener implements DialogInterface.OnClickListener {
    public static final NoticeDialogListener INSTANCE = new NoticeDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = DashboardActivity.TAG;
        dialogInterface.dismiss();
    }
}
