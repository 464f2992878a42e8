/*
 * Keeps Clinic rows in the local greenDAO store: it loads by id, upserts, looks up by remote id
 * and delegates syncing to SyncHelper. The static instance must be set by init before getInstance
 * is called, or getInstance throws.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ClinicDao;

import app.dao.DaoSession;

public class ClinicRepo implements Repository<Clinic> {
    public ClinicDao clinicDao;
    public static ClinicRepo instance;

    public ClinicRepo(DaoSession daoSession) {
        clinicDao = daoSession.clinicDao;
    }

    public static ClinicRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        // Each call builds a fresh repo, so calling init again swaps in the new session's DAO for
        // all later getInstance callers.
        instance = new ClinicRepo(daoSession);
    }

    @Nullable
    @Override
    public Clinic findById(long id) {
        return clinicDao.load(id);
    }

    @Override
    public void save(Clinic entity) {
        Clinic clinic = (Clinic) entity;
        clinicDao.insertOrReplace(clinic);
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<Clinic> clinicRemoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, clinicRemoteIdSetter);
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public Clinic findByRemoteId(long remoteId) {
        // Besides the null case, unique() throws DaoException when more than one row carries the
        // same remote id.
        return clinicDao.queryBuilder().where(ClinicDao.Properties.RemoteId.eq(remoteId)).unique();
    }
}
