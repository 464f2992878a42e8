/*
 * Wraps the greenDAO DAO for OutOfClinicOtherDocument rows so SyncHelper can handle them like the
 * other repositories. init stores the shared instance in a public static field, which callers read
 * directly. save only updates an existing row, and sync hands this repository to SyncHelper.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.OutOfClinicOtherDocumentDao;

import app.dao.DaoSession;

public class OutOfClinicOtherDocumentRepository implements Repository<OutOfClinicOtherDocument>{



    public static OutOfClinicOtherDocumentRepository instance;

    public OutOfClinicOtherDocumentDao dao;

    public static void init(DaoSession daoSession) {
        instance = new OutOfClinicOtherDocumentRepository(daoSession);
    }

    public OutOfClinicOtherDocumentRepository(DaoSession daoSession) {
        this.dao = daoSession.getOutOfClinicOtherDocumentDao();
    }

    @Nullable
    @Override
    public OutOfClinicOtherDocument findById(long id) {
        return null;
    }

    @Override
    public void save(OutOfClinicOtherDocument entity) {
        // update needs the entity to carry the id of an existing row.
        dao.update(entity);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<OutOfClinicOtherDocument> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }
}
