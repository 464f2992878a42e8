/*
 * Reads and writes ChemistType rows through the greenDAO DAO taken from a DaoSession, and hands
 * syncing to SyncHelper. One shared instance is built by init and returned by getInstance, which
 * throws until init has run.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.ChemistTypeDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.query.QueryBuilder;

public class ChemistTypeRepo implements Repository<ChemistType> {

    public ChemistTypeDao dao;
    public static ChemistTypeRepo instance;

    public ChemistTypeRepo(DaoSession session) {
        dao = session.chemistTypeDao;
    }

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
    public ChemistType findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(ChemistType entity) {
        ChemistType chemistType = (ChemistType) entity;
        // insertOrReplace writes by primary key, so an existing id overwrites its row rather than
        // adding a second one.
        dao.insertOrReplace(chemistType);
    }

    @Nullable
    public ChemistType getByRemoteId(long id) {
        QueryBuilder<ChemistType> builder = dao.queryBuilder();
        builder.where(ChemistTypeDao.Properties.RemoteId.eq(id));
        // unique() gives null when nothing matches and throws DaoException if several rows share
        // the remote id.
        return builder.unique();
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<ChemistType> localRemoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, localRemoteIdSetter);
    }
}
