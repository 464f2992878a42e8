package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.CompanyDao;

import app.dao.DaoSession;

import java.util.List;

import k.a.a.h.QueryBuilder;

/**
 * Repository for Company rows, reached through a shared instance that init must set first.
 */
public class CompanyRepo implements Repository {
    public CompanyDao dao;
    public static CompanyRepo instance;

    public CompanyRepo(DaoSession daoSession){
        dao = daoSession.companyDao;
    }

    /**
     * Throws until init has run.
     */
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
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        Company company = (Company) entity;
        dao.x(company);
    }

    /**
     * Gives only companies whose Active flag is true.
     */
    @Nullable
    public List<Company> getActiveCompanies() {
        QueryBuilder<Company> builder = new QueryBuilder<>(dao);
        builder.a_4.a(CompanyDao.Properties.Active.a(true));
        return builder.n();
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
