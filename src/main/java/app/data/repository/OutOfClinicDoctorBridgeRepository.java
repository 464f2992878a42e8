/*
 * Wraps the greenDAO DAO for OutOfClinicDoctorDocumentBridge rows so SyncHelper can handle them
 * like the other repositories. init stores the shared instance in a public static field, which
 * callers read directly. save only updates an existing row, and sync passes this repository to
 * SyncHelper to record a server id.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicDoctorDocumentBridge;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.OutOfClinicDoctorDocumentBridgeDao;

import app.dao.DaoSession;

public class OutOfClinicDoctorBridgeRepository implements Repository<OutOfClinicDoctorDocumentBridge> {

    public static OutOfClinicDoctorBridgeRepository instance;

    public OutOfClinicDoctorDocumentBridgeDao dao;

    public static void init(DaoSession daoSession) {
        instance = new OutOfClinicDoctorBridgeRepository(daoSession);
    }

    public OutOfClinicDoctorBridgeRepository(DaoSession daoSession) {
        this.dao = daoSession.getOutOfClinicDoctorDocumentBridgeDao();
    }

    @Nullable
    @Override
    public OutOfClinicDoctorDocumentBridge findById(long id) {
        return null;
    }

    @Override
    public void save(OutOfClinicDoctorDocumentBridge entity) {
        // update needs the entity to carry the id of an existing row.
        dao.update(entity);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<OutOfClinicDoctorDocumentBridge> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }
}
