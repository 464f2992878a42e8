package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.OccupationDao;

/**
 * Offers no getInstance, so the static instance is only reachable through the field.
 */
public class OccupationRepository implements Repository {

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
    public TableEntity findById(long id) {
        return null;
    }

    @Override
    public void save(TableEntity tableEntity) {
        // Only Occupation entities are accepted; other types fail the cast.
        Occupation occupation = (Occupation) tableEntity;
        occupationDao.x(occupation);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
