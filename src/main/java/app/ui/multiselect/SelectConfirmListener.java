/*
 * Handles the multi-select OK button. It refuses an empty selection, collects the checked labels,
 * stores them as the reason list in the TrainingMeetingActivity presenter state, shows them joined
 * in the reason field, and dismisses the dialog. The callback must be a
 * TrainingMeetingActivity.ReasonSelectedListener, since it is cast to reach that activity.
 */
package app.ui.multiselect;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.trainingmeeting.TrainingMeetingActivity;

import java.util.ArrayList;
import java.util.List;

import app.training.TrainingMeetingState;

public final class SelectConfirmListener implements View.OnClickListener {

    public final MultiSelectDialog dialog;
    public final MultiSelectDialog.OnSelectedListener callback;

    @Override
    public final void onClick(final View v) {
        // With no callback, the selection is not read and the dialog just closes.
        if (callback != null) {
            if (dialog.listView.getCheckedItemCount() == 0) {
                dialog.errorView.setVisibility(View.VISIBLE);
                // Returns before dismissing, so the dialog stays open with the error shown.
                return;
            }
            SparseBooleanArray checkedItemPositions = dialog.listView.getCheckedItemPositions();
            ArrayList<String> selectedItems = new ArrayList<>();
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                int position = checkedItemPositions.keyAt(i);
                // Items that were checked and then unchecked can still appear with a false value,
                // so only true entries are added.
                if (checkedItemPositions.valueAt(i)) {
                    selectedItems.add(dialog.adapter.getItem(position));
                }
            }
            // the training meeting screen receives the selected reasons
            TrainingMeetingActivity activity = ((TrainingMeetingActivity.ReasonSelectedListener) callback).activity;
            ((TrainingMeetingState) activity.getPresenter()).reason = selectedItems;
            int size = ((TrainingMeetingState) activity.getPresenter()).reason.size();
            String text = "";
            if (size > 0) {
                activity.edtReason.setError(null);
                EditText reasonView = activity.edtReason;
                List<String> reasons = ((TrainingMeetingState) activity.getPresenter()).reason;
                if (reasons != null && !reasons.isEmpty()) {
                    // Labels are joined with "   |   ", so A, B, C gives "A   |   B   |   C".
                    StringBuilder builder = new StringBuilder(reasons.get(0));
                    for (int i = 1; i < reasons.size(); i++) {
                        builder.append("   |   ");
                        builder.append(reasons.get(i));
                    }
                    text = builder.toString();
                }
                reasonView.setText(text);
            } else {
                // An empty selection clears the field and restores its hint.
                activity.edtReason.setText("");
                activity.edtReason.setHint(R.string.edt_reason_hint);
            }
        }
        dialog.dialog.dismiss();
    }

    public SelectConfirmListener(final MultiSelectDialog dialog, final MultiSelectDialog.OnSelectedListener callback) {
        super();
        this.dialog = dialog;
        this.callback = callback;
    }
}
