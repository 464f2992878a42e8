/*
 * Singleton repository over the activity-summary DAO. init creates it, and getInstance throws
 * until init has run. Summaries are read by primary key, saved with insert-or-replace and synced
 * through SyncHelper. clear finds the stored activities with the given remote ids through
 * ActivityRepository and deletes the summaries they point to, so ActivityRepository must be
 * initialised first.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.ActivitySummaryDao;

import java.util.List;
import java.util.Set;

public class ActivitySummaryRepository implements Repository<ActivitySummary> {

    public static ActivitySummaryRepository instance;
    public ActivitySummaryDao activitySummaryDao;

    public ActivitySummaryRepository(DaoSession daoSession) {
        this.activitySummaryDao = daoSession.activitySummaryDao;
    }

    public static ActivitySummaryRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ActivitySummaryRepository(daoSession);
    }

    @Nullable
    @Override
    public ActivitySummary findById(long id) {
        // load gives null when no row has this key.
        return activitySummaryDao.load(id);
    }

    @Override
    public void save(ActivitySummary tableEntity) {
        ActivitySummary activitySummary = (ActivitySummary) tableEntity;
        activitySummaryDao.insertOrReplace(activitySummary);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<ActivitySummary> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }

    /**
     * Deletes the summaries held by the stored activities with these remote ids, so a downloaded
     * activity replaces its summary instead of adding a second one.
     */
    public void clear(Set<Long> activityRemoteIds) {
        for (Activity activity : ActivityRepository.getInstance().findByRemoteIds(activityRemoteIds)) {
            if (activity.getActivitySummaryId() != null) {
                // An activity without a summary id is skipped, so deleteByKey is never given null.
                activitySummaryDao.deleteByKey(activity.getActivitySummaryId());
            }
        }
    }

    public void saveAll(List<ActivitySummary> summaries) {
        // Written in one transaction; rows with existing keys are replaced.
        activitySummaryDao.insertOrReplaceInTx(summaries);
    }
}
