/*
 * Shared click listener that dismisses whatever dialog the static DateUtils.alertDialog field
 * holds at click time, not a dialog of its own.
 */
package app.metrics;

import android.view.View;

import app.util2.DateUtils;

public final class DialogDismissClickListener implements View.OnClickListener {
    public static final DialogDismissClickListener instance = new DialogDismissClickListener();
    
    @Override
    public final void onClick(final View v) {
        DateUtils.alertDialog.dismiss();
    }
}
