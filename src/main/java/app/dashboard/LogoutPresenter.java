/*
 * Presenter for the logout view. It also reports whether an activity is running and stores a
 * BeltaVia record linking the user found by auth token with another user, saving it locally and
 * queuing it for sync.
 */
package app.dashboard;

import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.neebalsync.IncorrectDataException;

import activity.presenter.EndActivityPresenter;
import app.data.repository.ActivityRepository;
import app.data.repository.BeltaViaRepository;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.location.ui.SyncPresenter;
import app.sharedprefs.SharedPrefs;

import java.util.Objects;

public class LogoutPresenter extends SyncPresenter<LogoutView> {
    public EndActivityPresenter sessionTracker;

    public LogoutPresenter() {
        super(false);
    }

    public boolean isRunningActivity() {
        Objects.requireNonNull(ActivityRepository.getInstance());
        // -1 is the default for a missing key, so an absent running_activity entry counts as
        // nothing running.
        return SharedPrefs.getInstance().getLong("running_activity", -1L) != -1L;
    }

    public void createBeltaVia(long workDate, User user) {
        User activityCreator = UserRepository.getInstance().findByAuthToken();
        BeltaViaRepository beltaViaRepository = BeltaViaRepository.getInstance();
        BeltaVia beltaVia = new BeltaVia();
        beltaVia.setActive(true);
        beltaVia.setWorkDate(workDate);
        beltaVia.setActivityCreator(activityCreator);
        beltaVia.setBeltaViaWith(user);
        // insertOrReplace overwrites any stored row with the same key.
        beltaViaRepository.beltaViaDao.insertOrReplace(beltaVia);
        try {
            // Queuing comes after the local save; if it throws IncorrectDataException, the saved
            // record stays and the caller sees no error.
            SyncQueue.enqueue(beltaVia, "beltaVia");
        } catch (IncorrectDataException e) {
            e.getMessage();
        }
    }
}
