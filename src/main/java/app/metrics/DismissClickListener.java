/*
 * Shared stateless click listener that dismisses the static DateUtils.alertDialog at click time,
 * so that field must hold a dialog then.
 */
package app.metrics;

import android.view.View;

import app.util2.DateUtils;

public final class DismissClickListener implements View.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();
    
    @Override
    public final void onClick(final View v) {
        DateUtils.alertDialog.dismiss();
    }
}
