/*
 * Click listener that dismisses the one AlertDialog handed to its constructor, so a view inside
 * that dialog can close it.
 */
package app.metrics;

import android.app.AlertDialog;
import android.view.View;

public final class AlertDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

    public AlertDismissListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
