package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.ActivitySummaryDao;

public class ActivitySummaryRepository implements Repository<ActivitySummary> {

    public static ActivitySummaryRepository instance;
    public ActivitySummaryDao activitySummaryDao;

    public ActivitySummaryRepository(DaoSession daoSession) {
        this.activitySummaryDao = daoSession.activitySummaryDao;
    }

    /**
     * Throws until init has run, so init must come first.
     */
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
        return activitySummaryDao.load(id);
    }

    @Override
    public void save(ActivitySummary tableEntity) {
        // Only ActivitySummary entities are accepted; other types fail the cast.
        ActivitySummary activitySummary = (ActivitySummary) tableEntity;
        activitySummaryDao.insertOrReplace(activitySummary);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<ActivitySummary> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
