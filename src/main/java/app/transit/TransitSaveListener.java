/*
 * Handles the transit dialog's save button. It closes the dialog, builds a Transit from the
 * activity's fields and the presenter's date, and writes it to the local store. It then queues the
 * transit for sync under the key transit.
 */
package app.transit;

import android.content.DialogInterface;

import com.torrarex.cipla.breathefree.data.local.model.Transit;
import com.torrarex.cipla.breathefree.ui.transit.TransitActivity;
import com.torrarex.neebalsync.IncorrectDataException;

import app.data.repository.TransitRepository;
import app.data.repository.SyncQueue;
import app.metrics.LogUtils;

public final class TransitSaveListener implements DialogInterface.OnClickListener
{
    public final TransitActivity activity;

    public TransitSaveListener(TransitActivity activity)
    {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialog, int which)
    {
        TransitActivity activity = this.activity;

        dialog.dismiss();

        final Transit wt = new Transit();
        wt.setWorkType("TRANSIT");
        wt.setActive(true);
        // The cast requires the activity's presenter to be a TransitState; any other type throws
        // ClassCastException.
        wt.setDate(((TransitState) activity.getPresenter()).date);
        wt.setComments(activity.commentsEdit.getText().toString().trim());
        wt.setFromLocation(activity.fromArea);
        wt.setToLocation(activity.toArea);

        // dayType must be non-null. FULL_DAY stores that string, HALF_DAY stores the chosen
        // halfType, and any other value leaves the duration unset.
        if (activity.dayType.equals("FULL_DAY"))
        {
            wt.setDuration("FULL_DAY");
        }
        else if (activity.dayType.equals("HALF_DAY"))
        {
            wt.setDuration(activity.halfType);
        }

        // The start date records the save moment, unlike the form date set above.
        wt.setStartDate(System.currentTimeMillis());

        // Save in local
        TransitRepository.getInstance().transitDao.insert(wt);

        try
        {
            // Add after save
            SyncQueue.enqueue(wt, "transit");

            // The screen closes only once the transit is queued; on failure the error is logged
            // and shown to the user.
            activity.finish();
        }
        catch (IncorrectDataException e)
        {
            LogUtils.logDebug(TransitActivity.class.getName(), e.getMessage());
            activity.showMessage("Transit saved but could not be queued for sync");
        }

    }
}
