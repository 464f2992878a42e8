/*
 * Dialog button handler that dismisses the dialog and clears a device-change row's company by
 * passing null to setSelectedCompany.
 */
package app.runningactivity.adapter;

import android.content.DialogInterface;

public final class ClearCompanyDialogListener implements DialogInterface.OnClickListener {
    public final ChangeOfDeviceAdapter.AddRowViewHolder holder;

    public ClearCompanyDialogListener(ChangeOfDeviceAdapter.AddRowViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        // Passes true, the flag used when a product's company is applied, not the false of a list
        // pick.
        holder.setSelectedCompany(null, true);
    }
}
