package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ChemistTypeDao;

import app.dao.DaoSession;

import k.a.a.h.QueryBuilder;

/**
 * Repository for ChemistType rows, reached through a shared instance that init must set first.
 */
public class ChemistTypeRepo implements Repository {

    public ChemistTypeDao dao;
    public static ChemistTypeRepo instance;

    public ChemistTypeRepo(DaoSession session) {
        dao = session.chemistTypeDao;
    }

    /**
     * Throws until init has run, so there is no lazy creation.
     */
    public static ChemistTypeRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ChemistTypeRepo(daoSession);
    }

    @Nullable
    @Override
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        ChemistType chemistType = (ChemistType) entity;
        dao.x(chemistType);
    }

    /**
     * Looks up by the remote id column, not the local key, and gives null when nothing matches.
     */
    @Nullable
    public ChemistType getByRemoteId(long id) {
        QueryBuilder<ChemistType> builder = new QueryBuilder<>(dao);
        builder.a_4.a(ChemistTypeDao.Properties.RemoteId.a(id));
        return builder.p();
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter localRemoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, localRemoteIdSetter);
    }
}
