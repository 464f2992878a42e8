/*
 * Keeps one shared repository over the speciality DAO: init builds it, and getInstance returns it
 * or throws until init has run. It loads by local key or remote id, saves by insert-or-replace,
 * and hands remote sync to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Speciality;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.SpecialityDao;

import app.dao.DaoSession;

public class SpecialityRepository implements Repository<Speciality> {
    public SpecialityDao specialityDao;

    public static SpecialityRepository instance;

    public SpecialityRepository(DaoSession daoSession) {
        this.specialityDao = daoSession.specialityDao;
    }

    /**
     * Fails with a RuntimeException instead of returning null when the repository has not been
     * initialised.
     */
    public static SpecialityRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    public static void init(DaoSession session) {
        instance = new SpecialityRepository(session);
    }

    @Nullable
    @Override
    public Speciality findById(long id) {
        return (Speciality) this.specialityDao.load(id);
    }

    @Override
    public void save(Speciality entity) {
        // insertOrReplace makes saving the same entity twice update one row instead of adding a
        // second.
        this.specialityDao.insertOrReplace(entity);
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter<Speciality> remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public Speciality findByRemoteId(long remoteId) {
        // greenDAO's unique() throws when more than one row matches, so this depends on remote ids
        // being distinct in the table.
        return specialityDao.queryBuilder().where(SpecialityDao.Properties.RemoteId.eq(remoteId)).unique();
    }
}
