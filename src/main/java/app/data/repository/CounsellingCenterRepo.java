package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CounsellingCenterDao;

import app.dao.DaoSession;

/**
 * Repository for CounsellingCenter rows, reached through a shared instance that init must set
 * first.
 */
public class CounsellingCenterRepo implements Repository {
    public CounsellingCenterDao dao;
    public static CounsellingCenterRepo instance;

    public CounsellingCenterRepo(DaoSession daoSession) {
        dao = daoSession.counsellingCenterDao;
    }

    /**
     * Throws until init has run.
     */
    public static CounsellingCenterRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new CounsellingCenterRepo(daoSession);
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        CounsellingCenter counsellingCenter = (CounsellingCenter) entity;
        dao.x(counsellingCenter);
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
