package app.runningactivity.adapter;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses and clears the company selection, passing true as selectCompany's
 * second argument.
 */
public final class ClearCompanyDialogListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder presenter;

    public ClearCompanyDialogListener(ChangeOfDeviceAdapter.AddRowViewHolder presenter) {
        this.presenter = presenter;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        presenter.setSelectedCompany(null, true);
    }
}
