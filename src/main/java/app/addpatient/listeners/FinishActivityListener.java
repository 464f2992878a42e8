/*
 * View click handler that closes the online PDF screen by calling finish() on the activity it was
 * built with.
 */
package app.addpatient.listeners;

import android.view.View;

import com.torrarex.cipla.breathefree.ui.addpatient.OnlinePDFActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final OnlinePDFActivity activity;

    public FinishActivityListener(OnlinePDFActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
