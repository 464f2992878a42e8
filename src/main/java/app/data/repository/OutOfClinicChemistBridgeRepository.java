/*
 * Wraps the greenDAO DAO for OutOfClinicChemistDocumentBridge rows so SyncHelper can handle them
 * like the other repositories. init stores the shared instance in a public static field, which
 * callers read directly. save only updates an existing row, and sync passes this repository to
 * SyncHelper to record a server id.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicChemistDocumentBridge;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.OutOfClinicChemistDocumentBridgeDao;

import app.dao.DaoSession;

public class OutOfClinicChemistBridgeRepository implements Repository<OutOfClinicChemistDocumentBridge> {

    public static OutOfClinicChemistBridgeRepository instance;

    public OutOfClinicChemistDocumentBridgeDao dao;

    public static void init(DaoSession daoSession) {
        instance = new OutOfClinicChemistBridgeRepository(daoSession);
    }

    public OutOfClinicChemistBridgeRepository(DaoSession daoSession) {
        this.dao = daoSession.getOutOfClinicChemistDocumentBridgeDao();
    }


    @Nullable
    @Override
    public OutOfClinicChemistDocumentBridge findById(long id) {
        return null;
    }

    @Override
    public void save(OutOfClinicChemistDocumentBridge entity) {
        // update needs the entity to carry the id of an existing row.
        dao.update(entity);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<OutOfClinicChemistDocumentBridge> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }
}
