/*
 * Singleton repository over the transit DAO. init creates it from a DAO session, and getInstance
 * throws until then. Transit rows are loaded by key, saved with insert-or-replace and synced
 * through SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Transit;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.TransitDao;

public class TransitRepository implements Repository<Transit> {

    public static TransitRepository instance;
    public TransitDao transitDao;

    public TransitRepository(DaoSession daoSession) {
        this.transitDao = daoSession.transitDao;
    }

    public static TransitRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new TransitRepository(daoSession);
    }

    @Nullable
    @Override
    public Transit findById(long id) {
        // Gives null when no row has this key.
        return transitDao.load(id);
    }

    @Override
    public void save(Transit tableEntity) {
        Transit transit = (Transit) tableEntity;
        // Overwrites a row with the same key.
        transitDao.insertOrReplace(transit);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Transit> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
