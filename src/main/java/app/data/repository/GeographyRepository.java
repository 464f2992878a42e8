package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.GeographyDao;

import app.dao.DaoSession;

import k.a.a.h.QueryBuilder;
import k.a.a.h.WhereCondition;

/**
 * Repository for geographies; init must be called before getInstance.
 */
public class GeographyRepository implements Repository {
    public GeographyDao geographyDao;

    public static GeographyRepository instance;

    public GeographyRepository(DaoSession daoSession) {
        this.geographyDao = daoSession.geographyDao;
    }

    /**
     * Throws when init has not run yet, since a DaoSession is needed.
     */
    public static GeographyRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    public static void init(DaoSession session) {
        instance = new GeographyRepository(session);
    }

    @Nullable
    @Override
    public TableEntity findById(long id) {
        return (Geography) this.geographyDao.o(id);
    }

    @Override
    public void save(TableEntity obj) {
        this.geographyDao.x((Geography) obj);
    }

    /**
     * Same lookup as findById but typed, for callers needing a Geography; null when absent.
     */
    @Nullable
    public Geography loadGeography(long id) {
        return (Geography) this.geographyDao.o(id);
    }


    /**
     * Matches on remote id only; returns null when no row matches.
     */
    @Nullable
    public Geography findByRemoteId(long remoteId) {
        QueryBuilder<Geography> queryBuilder = new QueryBuilder<>(this.geographyDao);
        WhereCondition condition = GeographyDao.Properties.RemoteId.a(remoteId);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.a_4.a(condition, moreConditions);
        return (Geography) queryBuilder.p();
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
