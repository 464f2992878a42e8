package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.LocationDao;

import java.util.List;

import k.a.a.h.i_2;
import k.a.a.h.k_2;

public class LocationRepository implements Repository {

    public static LocationRepository instance;
    public LocationDao locationDao;

    public LocationRepository(DaoSession daoSession) {
        this.locationDao = daoSession.locationDao;
    }

    /**
     * Throws until init has run, so init must come first.
     */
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
    public TableEntity findById(long id) {
        return locationDao.o(id);
    }

    @Override
    public void save(TableEntity tableEntity) {
        // Only Location entities are accepted; other types fail the cast.
        Location location = (Location) tableEntity;
        locationDao.x(location);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }

    @Nullable
    public List<Location> getActiveLocations() {
        i_2<Location> qb = new i_2<>(locationDao);
        qb.a_4.a(LocationDao.Properties.Active.a(Boolean.TRUE), new k_2[0]);
        return qb.n();
    }

    /**
     * Same lookup as findById, but typed as Location for callers.
     */
    @Nullable
    public Location getLocation(long id) {
        return locationDao.o(id);
    }

    /**
     * Returns a single match by remote id, or null when none exists.
     */
    @Nullable
    public Location findByRemoteId(long remoteId) {
        i_2<Location> qb = new i_2<>(locationDao);
        qb.a_4.a(LocationDao.Properties.RemoteId.a(remoteId), new k_2[0]);
        return qb.p();
    }
}
