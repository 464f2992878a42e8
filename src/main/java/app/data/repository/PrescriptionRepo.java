package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.TableEntity;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.PrescriptionDao;

import app.dao.DaoSession;

import java.util.Collection;
import java.util.List;

import k.a.a.Property;
import k.a.a.h.QueryBuilder;

/**
 * Repository for Prescription rows, reached through a shared instance that init must set first.
 */
public class PrescriptionRepo implements Repository {
    public PrescriptionDao dao;
    public static PrescriptionRepo instance;

    public PrescriptionRepo(DaoSession daoSession) {
        dao = daoSession.prescriptionDao;
    }

    /**
     * Throws until init has run.
     */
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
    public TableEntity getById(long id) {
        return dao.o(id);
    }

    @Override
    public void save(TableEntity entity) {
        Prescription prescription = (Prescription) entity;
        dao.x(prescription);
    }

    /**
     * Returns every row whose given column value is in the collection, so the caller chooses which
     * id column is matched against.
     */
    public List<Prescription> findByRemoteIds(Property propertyRef, Collection<Long> longs) {
        QueryBuilder<Prescription> builder = new QueryBuilder<>(dao);
        builder.a_4.a(propertyRef.b(longs));
        return builder.n();
    }

    @Override
    public boolean matchesSync(WeBaseEntity localRemoteId, RemoteIdSetter remoteIdSetter) {
        return SyncHelper.matchesSync(this, localRemoteId, remoteIdSetter);
    }
}
