/*
 * Shared stateless handler that dismisses its dialog. It serves as the OK button of the
 * compulsory-question failure alert.
 */
package activity.presenter;

import android.content.DialogInterface;

public final class DismissNeutralListener implements DialogInterface.OnClickListener {
    public static final DismissNeutralListener instance = new DismissNeutralListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
