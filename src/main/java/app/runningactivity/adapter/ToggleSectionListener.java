/*
 * Shows or hides a prescription row's change-of-device section from a checkbox; unchecking also
 * clears the parent adapter's device changes.
 */
package app.runningactivity.adapter;

import android.view.View;
import android.widget.CompoundButton;

public final class ToggleSectionListener implements CompoundButton.OnCheckedChangeListener {
    public final PrescriptionAdapter.AddPrescriptionViewHolder holder;

    public ToggleSectionListener(PrescriptionAdapter.AddPrescriptionViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            holder.changeOfDeviceView.setVisibility(View.VISIBLE);
        } else {
            holder.changeOfDeviceView.setVisibility(View.GONE);
            // Hiding discards the entries, and the nested adapter is notified so its list matches
            // the now empty data.
            holder.parentAdapter.deviceChanges.clear();
            holder.deviceChangeAdapter.notifyDataSetChanged();
        }
    }
}
