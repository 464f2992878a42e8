/*
 * Keeps one shared repository over the geography DAO, built by init and returned by getInstance,
 * which throws until init has run. Rows can be read by local key through findById or
 * loadGeography, both of which call the same load, or by remote id. Saving uses insert-or-replace,
 * and sync goes through SyncHelper. DoctorRepository calls loadGeography to fill in clinic
 * geography.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.GeographyDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class GeographyRepository implements Repository<Geography> {
    public GeographyDao dao;

    public static GeographyRepository instance;

    public GeographyRepository(DaoSession daoSession) {
        this.dao = daoSession.geographyDao;
    }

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
    public Geography findById(long id) {
        return (Geography) this.dao.load(id);
    }

    @Override
    public void save(Geography entity) {
        // Overwrites any stored geography with the same primary key.
        this.dao.insertOrReplace(entity);
    }

    /**
     * Does the same thing as findById. DoctorRepository calls this version when it fills in
     * clinics.
     */
    @Nullable
    public Geography loadGeography(long id) {
        return (Geography) this.dao.load(id);
    }


    @Nullable
    public Geography findByRemoteId(long remoteId) {
        QueryBuilder<Geography> queryBuilder = this.dao.queryBuilder();
        WhereCondition condition = GeographyDao.Properties.RemoteId.eq(remoteId);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.where(condition, moreConditions);
        // Gives null when no row matches and throws when several rows have this remote id.
        return (Geography) queryBuilder.unique();
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter<Geography> remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
