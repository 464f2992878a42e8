/*
 * Keeps one shared repository over the counselling-tool DAO taken from a DaoSession. init creates
 * it and getInstance returns it, so init has to run first. Rows are looked up by local key or by
 * remote id, and save writes a row that replaces any stored row with the same key. sync passes
 * this repository to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CounsellingToolDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CounsellingToolRepository implements Repository<CounsellingTool> {
    public CounsellingToolDao dao;

    /**
     * Set only by init. It stays null until then, and each later init call replaces it.
     */
    public static CounsellingToolRepository instance;

    public CounsellingToolRepository(DaoSession daoSession) {
        this.dao = daoSession.counsellingToolDao;
    }

    /**
     * Throws a RuntimeException instead of returning null, so a call before init fails at once.
     */
    public static CounsellingToolRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    public static void init(DaoSession session) {
        instance = new CounsellingToolRepository(session);
    }

    @Nullable
    @Override
    public CounsellingTool findById(long id) {
        // Goes through loadTool, so both ways of loading by local id give the same result.
        return this.loadTool(id);
    }

    @Override
    public void save(CounsellingTool entity) {
        // insertOrReplace overwrites a stored row that has the same primary key, so saving an
        // entity again updates it and adds no duplicate.
        this.dao.insertOrReplace(entity);
    }

    @Nullable
    public CounsellingTool loadTool(long id) {
        return (CounsellingTool) this.dao.load(id);
    }

    /**
     * Gives null when no row is both active and linked to this remote id; an inactive row with
     * that id does not count.
     */
    @Nullable
    public CounsellingTool findActiveByRemoteId(long remoteId) {
        QueryBuilder<CounsellingTool> queryBuilder = this.dao.queryBuilder();
        WhereCondition condition = CounsellingToolDao.Properties.Active.eq(Boolean.TRUE);
        WhereCondition[] moreConditions = {CounsellingToolDao.Properties.RemoteId.eq(remoteId)};
        // The where clause joins both conditions with AND.
        queryBuilder.where(condition, moreConditions);
        // greenDAO's unique() gives null when nothing matches and throws when more than one row
        // matches.
        return (CounsellingTool) queryBuilder.unique();
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public CounsellingTool findByRemoteId(long remoteId) {
        return dao.queryBuilder().where(CounsellingToolDao.Properties.RemoteId.eq(remoteId)).unique();
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter<CounsellingTool> remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
