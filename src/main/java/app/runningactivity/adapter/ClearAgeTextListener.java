package app.runningactivity.adapter;

import android.content.DialogInterface;

/**
 * Dialog button that only empties the age field; the dialog is not dismissed here.
 */
public final class ClearAgeTextListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder presenter;

    public ClearAgeTextListener(ChangeOfDeviceAdapter.AddRowViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        presenter.countInput.setText("");
    }
}
