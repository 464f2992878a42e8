/*
 * Stores activities and their three kinds of part (doctor-clinic, counselling-centre and
 * out-of-clinic) through greenDAO DAOs, behind a process-wide singleton that init creates. The
 * running activity is tracked by its local id under the preference key "running_activity", where
 * -1 means none. startActivity sets that key and endActivity resets it, and both also queue the
 * activity for upload through SyncQueue. Downloaded data is applied by first clearing the parts
 * held by stored activities with matching remote ids, then saving the new parts and activities in
 * bulk transactions. Doctor-clinic parts go through DoctorClinicActivityRepository's DAO, so that
 * repository must be initialised as well.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenterActivity;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;
import com.torrarex.neebalsync.IncorrectDataException;

import app.dao.DaoSession;
import app.sharedprefs.SharedPrefs;
import data.local.dao.ActivityDao;
import data.local.dao.CounsellingCenterActivityDao;
import data.local.dao.OutOfClinicActivityDao;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ActivityRepository implements Repository<Activity> {

    /**
     * Set by init; getInstance throws until it is non-null.
     */
    public static ActivityRepository instance;
    public ActivityDao activityDao;
    public CounsellingCenterActivityDao counsellingCenterActivityDao;
    public OutOfClinicActivityDao outOfClinicActivityDao;

    public ActivityRepository(DaoSession daoSession) {
        this.activityDao = daoSession.activityDao;
        this.counsellingCenterActivityDao = daoSession.counsellingCenterActivityDao;
        this.outOfClinicActivityDao = daoSession.outOfClinicActivityDao;
    }

    public static ActivityRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        // Each call replaces the singleton with a new repository on the given session.
        instance = new ActivityRepository(daoSession);
    }

    @Override
    public void save(Activity tableEntity) {
        Activity activity = (Activity) tableEntity;
        // insertOrReplace overwrites a row with the same key, or inserts a new one when there is
        // none.
        activityDao.insertOrReplace(activity);
    }

    public List<User> getAttendeesForActivity(long localId) {
        UserRepository.getInstance();
        Activity activity = ActivityRepository.getInstance().findById(localId);
        // Gives null both when no activity has this local id and when its attendee list is null.
        return activity != null && activity.getAttendees() != null ? activity.getAttendees() : null;
    }

    @Nullable
    @Override
    public Activity findById(long id) {
        QueryBuilder<Activity> qb = activityDao.queryBuilder();
        qb.where(ActivityDao.Properties.Id.eq(id));
        // greenDAO's unique gives null when nothing matches and throws when more than one row
        // matches.
        return qb.unique();
    }

    @Nullable
    public Activity findByRemoteId(long remoteId) {
        QueryBuilder<Activity> qb = activityDao.queryBuilder();
        qb.where(ActivityDao.Properties.RemoteId.eq(remoteId));
        return qb.unique();
    }

    public Activity getRunningActivity() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        // -1 is the "no running activity" marker that endActivity writes.
        long runningActivityId = sharedPrefs.getLong("running_activity", -1L);
        if (runningActivityId == -1L) {
            return null;
        }
        // This can still be null if the stored id no longer has a row.
        return this.findById(runningActivityId);
    }

    public void startActivity(Activity activity) {
        activity.setStartTimeInMs(System.currentTimeMillis());
        // Plain insert, so the activity must be new. greenDAO writes the generated key back into
        // the entity, and getId below depends on that.
        activityDao.insert(activity);

        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        sharedPrefs.putLong("running_activity", activity.getId());

        try {
            // Queued after the insert, so the entity handed to the sync mapper already carries its
            // generated local id.
            SyncQueue.enqueue(activity, "activity");
        } catch (IncorrectDataException e) {
            // A mapping failure is swallowed. The activity stays saved locally, but no sync
            // element is added for it.
            e.getMessage();
        }
    }

    public void endActivity(Activity activity) {
        activity.setEndTimeInMs(System.currentTimeMillis());
        // insertOrReplace, because the activity already has a row from startActivity.
        activityDao.insertOrReplace(activity);

        SharedPrefs sharedPrefs = SharedPrefs.getInstance();
        // Reset to -1 whichever activity was passed in, not only when it matches the stored
        // running id.
        sharedPrefs.putLong("running_activity", -1L);

        try {
            SyncQueue.enqueue(activity, "activity");
        } catch (IncorrectDataException e) {
            e.getMessage();
        }
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Activity> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }

    public List<Activity> findByRemoteIds(Collection<Long> remoteIds) {
        // Matches every stored activity whose remote id is in the collection, through a SQL IN
        // condition.
        return activityDao.queryBuilder().where(ActivityDao.Properties.RemoteId.in(remoteIds)).list();
    }

    /**
     * The three clear methods delete the part held by each stored activity with one of these remote
     * ids, so a downloaded activity replaces its part instead of adding a second one.
     */
    public void clearDoctorClinicActivities(Set<Long> remoteIds) {
        for (Activity activity : findByRemoteIds(remoteIds)) {
            if (activity.getDoctorClinicId() != null) {
                // A null part id is skipped. Deleting goes through
                // DoctorClinicActivityRepository's DAO, so that singleton must be initialised or
                // getInstance throws.
                DoctorClinicActivityRepository.getInstance().doctorClinicActivityDao.deleteByKey(activity.getDoctorClinicId());
            }
        }
    }

    public void clearCounsellingCenterActivities(Set<Long> remoteIds) {
        for (Activity activity : findByRemoteIds(remoteIds)) {
            if (activity.getCounsellingCenterActivityId() != null) {
                counsellingCenterActivityDao.deleteByKey(activity.getCounsellingCenterActivityId());
            }
        }
    }

    public void clearOutOfClinicActivities(Set<Long> remoteIds) {
        for (Activity activity : findByRemoteIds(remoteIds)) {
            if (activity.getOutOfClinicId() != null) {
                outOfClinicActivityDao.deleteByKey(activity.getOutOfClinicId());
            }
        }
    }

    public void saveAllDoctorClinicActivities(List<DoctorClinicActivity> clinicActivities) {
        // All rows are written in one transaction, replacing rows with the same keys.
        DoctorClinicActivityRepository.getInstance().doctorClinicActivityDao.insertOrReplaceInTx(clinicActivities);
    }

    public void saveAllCounsellingCenterActivities(List<CounsellingCenterActivity> counsellingActivities) {
        counsellingCenterActivityDao.insertOrReplaceInTx(counsellingActivities);
    }

    public void saveAllOutOfClinicActivities(List<OutOfClinicActivity> outOfClinicActivities) {
        outOfClinicActivityDao.insertOrReplaceInTx(outOfClinicActivities);
    }

    public void saveAll(List<Activity> activities) {
        // Normally called after the clear methods, so that replaced activities do not leave their
        // old parts behind.
        activityDao.insertOrReplaceInTx(activities);
    }

    /**
     * The activities that have ended (an end time is set), the latest started first.
     */
    public List<Activity> getEndedActivities() {
        QueryBuilder<Activity> qb = activityDao.queryBuilder();
        qb.where(ActivityDao.Properties.EndTimeInMs.isNotNull());
        qb.orderDesc(ActivityDao.Properties.StartTimeInMs);
        return qb.list();
    }
}
