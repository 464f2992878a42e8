/*
 * Dialog button handler that finishes the activity-creation screen. Unlike DismissAndBackListener,
 * it does not dismiss the dialog first.
 */
package app.selectactivity;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivity;

public final class FinishOnClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

    public FinishOnClickListener(ActivityCreationActivity activity) {
        this.activity = activity;
    }

    public final ActivityCreationActivity activity;
}
