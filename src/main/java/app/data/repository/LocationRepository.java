/*
 * Singleton repository over the location DAO. init creates it from a DAO session, and getInstance
 * throws until init has run. Locations can be read by local key, by remote id, or as the set
 * flagged active. They are saved with insert-or-replace and synced through SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.LocationDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class LocationRepository implements Repository<Location> {

    public static LocationRepository instance;
    public LocationDao locationDao;

    public LocationRepository(DaoSession daoSession) {
        this.locationDao = daoSession.locationDao;
    }

    public static LocationRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new LocationRepository(daoSession);
    }

    @Nullable
    @Override
    public Location findById(long id) {
        // load gives null when no row has this key.
        return locationDao.load(id);
    }

    @Override
    public void save(Location tableEntity) {
        Location location = (Location) tableEntity;
        // Overwrites any row with the same key.
        locationDao.insertOrReplace(location);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<Location> remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }

    @Nullable
    public List<Location> getActiveLocations() {
        QueryBuilder<Location> qb = locationDao.queryBuilder();
        // Only rows whose Active column is true are returned. When none are active, greenDAO's
        // list gives an empty list.
        qb.where(LocationDao.Properties.Active.eq(Boolean.TRUE));
        return qb.list();
    }

    @Nullable
    public Location getLocation(long id) {
        // Same lookup as findById: a primary-key load that gives null when absent.
        return locationDao.load(id);
    }

    @Nullable
    public Location findByRemoteId(long remoteId) {
        QueryBuilder<Location> qb = locationDao.queryBuilder();
        qb.where(LocationDao.Properties.RemoteId.eq(remoteId));
        // Gives null when no row matches; greenDAO's unique throws if two rows share the remote
        // id.
        return qb.unique();
    }
}
