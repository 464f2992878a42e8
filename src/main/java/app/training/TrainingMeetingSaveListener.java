/*
 * Handles the save button of the training-meeting dialog. It closes the dialog, builds a
 * TrainingMeeting from the activity's text fields and its presenter's values, and inserts it into
 * the local store. It then queues the meeting for sync. The activity is read throughout, so its
 * presenter and fields must still be available when the click arrives. Finishing the screen
 * depends on queuing succeeding.
 */
package app.training;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.ui.trainingmeeting.TrainingMeetingActivity;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.TrainingMeetingRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

public final class TrainingMeetingSaveListener implements DialogInterface.OnClickListener
{
    public final TrainingMeetingActivity activity;

    public TrainingMeetingSaveListener(TrainingMeetingActivity activity)
    {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which)
    {
        TrainingMeetingActivity activity = this.activity;

        dialog.dismiss();

        TrainingMeeting wt = new TrainingMeeting();
        wt.setWorkType("MEETING");
        wt.setActive(true);
        wt.setDate(activity.getPresenter().date);

        wt.setComments(activity.commentsField.getText().toString().trim());
        wt.setLocation(activity.getPresenter().location);

        // meetingWith is copied only when the activity flags that the meeting has a counterpart;
        // the chemist and doctor checks below read the presenter value regardless.
        if (activity.hasMeetingWith)
        {
            wt.setMeetingWith(activity.getPresenter().meetingWith);
        }

        wt.setMeetingType(activity.getPresenter().meetingType);

        // duration must be non-null here, since equals is called on it. FULL_DAY stores that
        // string, HALF_DAY stores the chosen halfDay value instead, and any other value leaves the
        // duration unset.
        if (activity.getPresenter().duration.equals("FULL_DAY"))
        {
            wt.setDuration(activity.getPresenter().duration);
        }
        else if (activity.getPresenter().duration.equals("HALF_DAY"))
        {
            wt.setDuration(activity.getPresenter().halfDay);
        }

        wt.setLocation(activity.getPresenter().location);
        wt.setComments(activity.commentsField.getText().toString().trim());
        wt.setDescription(activity.descriptionField.getText().toString().trim());

        wt.setReason(activity.getPresenter().reason);

        // A null meetingWith matches neither kind, so no chemist or doctor is set.
        if ("CHEMIST_MEETING".equals(activity.getPresenter().meetingWith))
        {
            wt.setChemist(activity.getPresenter().chemist);
        }

        // For a doctor meeting, a new Doctor carrying only the typed name is attached rather than
        // a stored record.
        if ("DOCTOR_MEETING".equals(activity.getPresenter().meetingWith))
        {
            Doctor doctor = new Doctor();
            doctor.setFirstName(activity.nameField.getText().toString().trim());
            wt.setDoctor(doctor);
        }

        // The start date is the moment of saving in epoch milliseconds, kept apart from the form's
        // chosen date.
        wt.setStartDate(System.currentTimeMillis());

        // Save in local
        TrainingMeetingRepository.getInstance().dao.insert(wt);

        try
        {
            // Add after save
            SyncQueue.enqueue(wt, "meeting");

            // The screen closes only after the meeting is queued; on failure it stays open and the
            // error is logged and shown to the user.
            activity.finish();
        }
        catch (IncorrectDataException e)
        {
            LogUtils.logDebug(TrainingMeetingActivity.class.getName(), e.getMessage());
            activity.showMessage("Meeting saved but could not be queued for sync");
        }
    }
}
