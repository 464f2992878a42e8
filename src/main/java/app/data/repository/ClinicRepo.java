package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ClinicDao;

import app.dao.DaoSession;

/**
 * Repository for Clinic rows, reached through a shared instance that init must set first.
 */
public class ClinicRepo implements Repository {
    public ClinicDao dao;
    public static ClinicRepo instance;

    public ClinicRepo(DaoSession daoSession) {
        dao = daoSession.clinicDao;
    }

    /**
     * Throws until init has run; init replaces any earlier instance.
     */
    public static ClinicRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ClinicRepo(daoSession);
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        Clinic clinic = (Clinic) entity;
        dao.x(clinic);
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter clinicRemoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, clinicRemoteIdSetter);
    }
}
