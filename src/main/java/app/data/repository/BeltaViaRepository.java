/*
 * Singleton repository over the BeltaVia DAO. init builds it from a DAO session, and getInstance
 * throws a RuntimeException until then. findById loads a row by key, save writes with
 * insert-or-replace, and sync hands the remote entity and id setter to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import app.dao.DaoSession;
import data.local.dao.BeltaViaDao;

public class BeltaViaRepository implements Repository<BeltaVia> {

    public static BeltaViaRepository instance;
    public BeltaViaDao beltaViaDao;

    public BeltaViaRepository(DaoSession daoSession) {
        this.beltaViaDao = daoSession.beltaViaDao;
    }

    public static BeltaViaRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new BeltaViaRepository(daoSession);
    }

    @Nullable
    @Override
    public BeltaVia findById(long id) {
        // Gives null when no row has this key.
        return beltaViaDao.load(id);
    }

    @Override
    public void save(BeltaVia tableEntity) {
        // Only BeltaVia entities may be passed; any other TableEntity fails with
        // ClassCastException.
        BeltaVia beltaVia = (BeltaVia) tableEntity;
        // An existing row with the same key is overwritten instead of duplicated.
        beltaViaDao.insertOrReplace(beltaVia);
    }

    @Override
    public boolean sync(WeBaseEntity weBaseEntity, RemoteIdSetter<BeltaVia> remoteIdSetter) {
        // The work is done by SyncHelper, with this repository as the store it reads and writes.
        return SyncHelper.sync(this, weBaseEntity, remoteIdSetter);
    }
}
