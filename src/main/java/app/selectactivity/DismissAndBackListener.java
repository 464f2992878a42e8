/*
 * Dialog button handler that closes the dialog and then sends a back press through the activity's
 * OnBackPressedDispatcher. Enabled back callbacks run first, before any default back handling.
 */
package app.selectactivity;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivity;

public final class DismissAndBackListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ComponentActivity activity = this.activity;
        dialog.dismiss();
        activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public DismissAndBackListener(ActivityCreationActivity activity) {
        this.activity = activity;
    }

    public final ActivityCreationActivity activity;
}
