/*
 * Stores Prescription rows and finds them in bulk by a set of ids. Syncing goes to SyncHelper, and
 * the shared instance comes from init and getInstance.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.PrescriptionDao;

import app.dao.DaoSession;

import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class PrescriptionRepo implements Repository<Prescription> {
    public PrescriptionDao dao;
    public static PrescriptionRepo instance;

    public PrescriptionRepo(DaoSession daoSession) {
        dao = daoSession.prescriptionDao;
    }

    public static PrescriptionRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new PrescriptionRepo(daoSession);
    }

    @Nullable
    @Override
    public Prescription findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(Prescription entity) {
        Prescription prescription = (Prescription) entity;
        // insertOrReplace overwrites a row with the same primary key.
        dao.insertOrReplace(prescription);
    }

    /**
     * Matches on whichever column propertyRef names, not a fixed remote id column. Passing
     * RemoteId with {4, 9} returns the prescriptions whose remote id is 4 or 9, in no set order.
     * The property should belong to Prescription for the query to run.
     */
    public List<Prescription> findByRemoteIds(Property propertyRef, Collection<Long> longs) {
        QueryBuilder<Prescription> builder = dao.queryBuilder();
        builder.where(propertyRef.in(longs));
        return builder.list();
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<Prescription> remoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, remoteIdSetter);
    }
}
