package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.OccupationDao;

/**
 * Offers no getInstance, so the static instance is only reachable through the field.
 */
public class OccupationRepository implements Repository<Occupation> {

    public static OccupationRepository instance;
    public OccupationDao occupationDao;

    public OccupationRepository(DaoSession daoSession) {
        this.occupationDao = daoSession.occupationDao;
    }

    public static void init(DaoSession daoSession) {
        instance = new OccupationRepository(daoSession);
    }

    /**
     * Always returns null regardless of id; lookups by id find nothing here.
     */
    @Nullable
    @Override
    public Occupation findById(long id) {
        return null;
    }

    @Override
    public void save(Occupation tableEntity) {
        // Only Occupation entities are accepted; other types fail the cast.
        Occupation occupation = (Occupation) tableEntity;
        occupationDao.insertOrReplace(occupation);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Occupation> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
