/*
 * Click listener for the multi-select dialog's close button; it dismisses the dialog without
 * reading or reporting any selection.
 */
package app.ui.multiselect;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {

    public final MultiSelectDialog dialog;

    @Override
    public final void onClick(final View v) {
        this.dialog.dialog.dismiss();
    }

    public CloseClickListener(final MultiSelectDialog dialog) {
        super();
        this.dialog = dialog;
    }
}
