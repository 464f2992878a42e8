/*
 * Click handler for a buddy row's remove control that asks for confirmation before removing an
 * attendee. The clicked view's tag supplies the User, and the running-activity fragment is reached
 * through the adapter's delete listener. Confirming hands the user to a RemoveAttendeeListener for
 * that fragment, while cancelling goes to a shared CancelDialogListener.
 */
package app.runningactivity.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.User;

import java.util.Objects;

import activity.presenter.CancelDialogListener;
import activity.presenter.AttendeeDeleteListener;
import activity.presenter.RemoveAttendeeListener;
import activity.presenter.RunningActivityFragment;
import app.util.LayoutUtils;

public final class RemoveBuddyClickListener implements View.OnClickListener {
    public final BuddyListAdapter.BuddyViewHolder holder;

    @Override
    public final void onClick(View view) {
        final RemoveAttendeeListener removeAttendeeListener;
        BuddyListAdapter.BuddyViewHolder buddyViewHolder = this.holder;
        Objects.requireNonNull(buddyViewHolder);
        // The clicked view's tag must hold the User for that row, or this cast fails.
        User user = (User) view.getTag();
        // The adapter's delete listener is assumed to be an AttendeeDeleteListener; any other type fails
        // this cast.
        AttendeeDeleteListener attendeeDeleteListener = (AttendeeDeleteListener) buddyViewHolder.adapter.deleteListener;

        RunningActivityFragment r = attendeeDeleteListener.fragment;
        // requireContext throws if the fragment is no longer attached when the button is clicked.
        AlertDialog.Builder builder = new AlertDialog.Builder(r.requireContext(), R.style.BreathefreeDialogTheme);
        // The prompt is the fixed question text, then the user's full name, then " ?".
        String labelWithTextAfter = LayoutUtils.newBuilder("Are your sure you want to remove ").append(user.getFullName()).append(" ?").toString();

        removeAttendeeListener = new RemoveAttendeeListener(r, user);

        builder.setMessage(labelWithTextAfter);
        builder.setPositiveButton(R.string.dialog_btn_remove, removeAttendeeListener);
        builder.setNegativeButton(R.string.dialog_btn_cancel, CancelDialogListener.instance);
        builder.show();
    }

    public RemoveBuddyClickListener(BuddyListAdapter.BuddyViewHolder buddyViewHolder) {
        this.holder = buddyViewHolder;
    }
}
