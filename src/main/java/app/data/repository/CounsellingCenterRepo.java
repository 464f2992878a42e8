/*
 * Loads, upserts and syncs CounsellingCenter rows through the DAO from a DaoSession. init creates
 * the shared instance, and getInstance throws a RuntimeException if it is called first.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CounsellingCenterDao;

import app.dao.DaoSession;

public class CounsellingCenterRepo implements Repository<CounsellingCenter> {
    public CounsellingCenterDao counsellingCenterDao;
    public static CounsellingCenterRepo instance;

    public CounsellingCenterRepo(DaoSession daoSession) {
        counsellingCenterDao = daoSession.counsellingCenterDao;
    }

    public static CounsellingCenterRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        // A second init replaces the instance, so repos fetched earlier keep the old DAO while
        // later getInstance calls get the new one.
        instance = new CounsellingCenterRepo(daoSession);
    }

    @Nullable
    @Override
    public CounsellingCenter findById(long id) {
        return counsellingCenterDao.load(id);
    }

    @Override
    public void save(CounsellingCenter entity) {
        CounsellingCenter counsellingCenter = (CounsellingCenter) entity;
        // insertOrReplace keys on the primary id, so an existing center is overwritten, not
        // duplicated.
        counsellingCenterDao.insertOrReplace(counsellingCenter);
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<CounsellingCenter> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
