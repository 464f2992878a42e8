/*
 * Gives the app access to stored CounsellingToolCategory rows through a greenDAO DAO taken from a
 * DaoSession. Static init builds the shared instance, and getInstance returns it afterwards.
 * Lookups either load by primary key or query by remote id, with or without requiring the Active
 * flag. save inserts or replaces, and sync hands this repository to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.CounsellingToolCategoryDao;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class CounsellingToolCategoryRepo implements Repository<CounsellingToolCategory> {

    public CounsellingToolCategoryDao dao;
    public static CounsellingToolCategoryRepo instance;

    public CounsellingToolCategoryRepo(DaoSession daoSession) {
        dao = daoSession.counsellingToolCategoryDao;
    }

    /**
     * Throws until init has run; after that every caller gets the one instance init stored.
     */
    public static CounsellingToolCategoryRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    /**
     * Each call replaces the shared instance, so code that kept the earlier one still uses the
     * earlier DaoSession.
     */
    public static void init(DaoSession daoSession) {
        instance = new CounsellingToolCategoryRepo(daoSession);
    }

    @Nullable
    @Override
    public CounsellingToolCategory findById(long id) {
        return dao.load(id);
    }

    /**
     * insertOrReplace overwrites the row with the same primary key or inserts a new one, so saving
     * the same entity twice does not duplicate it.
     */
    @Override
    public void save(CounsellingToolCategory entity) {
        CounsellingToolCategory counsellingToolCategory = ((CounsellingToolCategory) entity);
        dao.insertOrReplace(counsellingToolCategory);
    }

    @Nullable
    public CounsellingToolCategory findActiveByRemoteId(long remoteId) {
        // greenDAO ANDs both conditions. unique() gives null when nothing matches and throws if
        // more than one active row shares the remote id.
        QueryBuilder<CounsellingToolCategory> qb = dao.queryBuilder();
        WhereCondition activeEqTrue = CounsellingToolCategoryDao.Properties.Active
                .eq(true);
        qb.where(activeEqTrue, CounsellingToolCategoryDao.Properties.RemoteId.eq(remoteId));
        return qb.unique();
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public CounsellingToolCategory findByRemoteId(long remoteId) {
        return dao.queryBuilder().where(CounsellingToolCategoryDao.Properties.RemoteId.eq(remoteId)).unique();
    }

    @Override
    public boolean sync(WeBaseEntity remoteObject, RemoteIdSetter<CounsellingToolCategory> setter) {
        return SyncHelper.sync(this, remoteObject, setter);
    }
}
