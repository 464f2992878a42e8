/*
 * Singleton repository over the training-meeting DAO. init creates it, and getInstance throws a
 * RuntimeException until then. Meetings are loaded by primary key, saved with insert-or-replace,
 * and synced by passing the remote entity and id setter to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.TrainingMeetingDao;

public class TrainingMeetingRepository implements Repository<TrainingMeeting> {

    public static TrainingMeetingRepository instance;
    public TrainingMeetingDao dao;

    public TrainingMeetingRepository(DaoSession daoSession) {
        this.dao = daoSession.trainingMeetingDao;
    }

    public static TrainingMeetingRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new TrainingMeetingRepository(daoSession);
    }

    @Nullable
    @Override
    public TrainingMeeting findById(long id) {
        // Gives null when no row has this key.
        return dao.load(id);
    }


    @Override
    public void save(TrainingMeeting tableEntity) {
        TrainingMeeting trainingMeeting = (TrainingMeeting) tableEntity;
        // Overwrites a row with the same key.
        dao.insertOrReplace(trainingMeeting);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<TrainingMeeting> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
