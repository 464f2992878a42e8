/*
 * Passes a buddy-delete request from the list adapter to the fragment's confirmAttendeeDeletion.
 * No attendee is removed here.
 */
package activity.presenter;

import com.torrarex.cipla.breathefree.data.local.model.User;

import app.runningactivity.adapter.BuddyListAdapter;

public final class AttendeeDeleteListener implements BuddyListAdapter.OnBuddyDeleteListener {
    public final RunningActivityFragment fragment;

    public AttendeeDeleteListener(RunningActivityFragment runningActivityFragment) {
        this.fragment = runningActivityFragment;
    }

    public final void onDeleteBuddy(User user) {
        this.fragment.confirmAttendeeDeletion(user);
    }
}
