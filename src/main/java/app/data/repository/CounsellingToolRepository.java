package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CounsellingToolDao;

import app.dao.DaoSession;

import k.a.a.h.QueryBuilder;
import k.a.a.h.WhereCondition;

/**
 * Repository for counselling tools; one shared instance set by init and read through getInstance.
 */
public class CounsellingToolRepository implements Repository {
    public CounsellingToolDao counsellingToolDao;

    public static CounsellingToolRepository instance;

    public CounsellingToolRepository(DaoSession daoSession) {
        this.counsellingToolDao = daoSession.counsellingToolDao;
    }

    /**
     * Throws instead of creating lazily, because building needs a DaoSession; init must run first.
     */
    public static CounsellingToolRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    /**
     * Each call replaces the shared instance, so callers holding the old one keep the old DAO.
     */
    public static void init(DaoSession session) {
        instance = new CounsellingToolRepository(session);
    }

    @Nullable
    @Override
    public TableEntity findById(long id) {
        return this.loadTool(id);
    }

    @Override
    public void save(TableEntity obj) {
        this.counsellingToolDao.x((CounsellingTool) obj);
    }

    @Nullable
    public CounsellingTool loadTool(long id) {
        return (CounsellingTool) this.counsellingToolDao.o(id);
    }

    /**
     * Matches both conditions, active and the given remote id; returns null when no row matches.
     */
    @Nullable
    public CounsellingTool findActiveByRemoteId(long remoteId) {
        QueryBuilder<CounsellingTool> queryBuilder = new QueryBuilder<>(this.counsellingToolDao);
        WhereCondition condition = CounsellingToolDao.Properties.Active.a(Boolean.TRUE);
        WhereCondition[] moreConditions = {CounsellingToolDao.Properties.RemoteId.a(remoteId)};
        queryBuilder.a_4.a(condition, moreConditions);
        return (CounsellingTool) queryBuilder.p();
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
