/*
 * Repository over the occupation DAO, set up by init, which stores the new object in the public
 * static instance field. findById gives null for every id, so occupations are looked up by remote
 * id instead. Saving uses insert-or-replace, and sync goes through SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.OccupationDao;

public class OccupationRepository implements Repository<Occupation> {

    public static OccupationRepository instance;
    public OccupationDao occupationDao;

    public OccupationRepository(DaoSession daoSession) {
        this.occupationDao = daoSession.occupationDao;
    }

    public static void init(DaoSession daoSession) {
        instance = new OccupationRepository(daoSession);
    }

    @Nullable
    @Override
    public Occupation findById(long id) {
        return null;
    }

    @Override
    public void save(Occupation tableEntity) {
        Occupation occupation = (Occupation) tableEntity;
        // Overwrites a row with the same key.
        occupationDao.insertOrReplace(occupation);
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public Occupation findByRemoteId(long remoteId) {
        // greenDAO's unique throws if more than one row has this remote id.
        return occupationDao.queryBuilder().where(OccupationDao.Properties.RemoteId.eq(remoteId)).unique();
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Occupation> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
