/*
 * Holds Company rows: it loads by id, upserts, lists the active ones, finds one by remote id and
 * passes syncing to SyncHelper. Callers reach it through the static instance set by init, and
 * getInstance throws a RuntimeException before that.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CompanyDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class CompanyRepo implements Repository<Company> {
    public CompanyDao dao;
    public static CompanyRepo instance;

    public CompanyRepo(DaoSession daoSession){
        dao = daoSession.companyDao;
    }

    public static CompanyRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new CompanyRepo(daoSession);
    }

    @Nullable
    @Override
    public Company findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(Company entity) {
        Company company = (Company) entity;
        // insertOrReplace keys on the primary id, so saving an existing company overwrites it.
        dao.insertOrReplace(company);
    }

    @Nullable
    public List<Company> getActiveCompanies() {
        QueryBuilder<Company> builder = dao.queryBuilder();
        builder.where(CompanyDao.Properties.Active.eq(true));
        // Inactive rows are filtered out in the query, and with no active company list() returns
        // an empty list, not null.
        return builder.list();
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<Company> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }

    /**
     * Gives null when no row has this remote id.
     */
    @Nullable
    public Company findByRemoteId(long remoteId) {
        // unique() throws DaoException when two rows share the remote id.
        return dao.queryBuilder().where(CompanyDao.Properties.RemoteId.eq(remoteId)).unique();
    }
}
