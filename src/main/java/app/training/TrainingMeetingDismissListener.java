/*
 * Reused through one static instance, because the listener holds no fields and behaves the same
 * for every button index.
 */
package app.training;

import android.content.DialogInterface;

/**
 * Dismisses the dialog.
 */
public final class TrainingMeetingDismissListener implements DialogInterface.OnClickListener
{
    public static final TrainingMeetingDismissListener INSTANCE= new TrainingMeetingDismissListener();

    @Override public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
