/*
 * Keeps one shared repository over the doctor-clinic-activity DAO, built by init and returned by
 * getInstance, which throws until init has run. It loads rows by primary key, saves by
 * insert-or-replace and hands remote syncing to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.DoctorClinicActivityDao;

import app.dao.DaoSession;

public class DoctorClinicActivityRepository implements Repository<DoctorClinicActivity> {
    public DoctorClinicActivityDao doctorClinicActivityDao;

    public static DoctorClinicActivityRepository instance;

    public DoctorClinicActivityRepository(DaoSession daoSession) {
        this.doctorClinicActivityDao = daoSession.doctorClinicActivityDao;
    }

    /**
     * Throws a RuntimeException when init has not run, so callers never get a null repository.
     */
    public static DoctorClinicActivityRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    public static void init(DaoSession session) {
        instance = new DoctorClinicActivityRepository(session);
    }

    @Nullable
    @Override
    public DoctorClinicActivity findById(long id) {
        // Gives null when no row has this local id.
        return (DoctorClinicActivity) this.doctorClinicActivityDao.load(id);
    }

    @Override
    public void save(DoctorClinicActivity entity) {
        // A stored row with the same primary key is overwritten rather than duplicated.
        this.doctorClinicActivityDao.insertOrReplace(entity);
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter<DoctorClinicActivity> remoteIdSetter) {
        // Passes this repository to SyncHelper, which works through the Repository methods defined
        // here.
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
