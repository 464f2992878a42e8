/*
 * Acts as the Repository for PatientConsent rows, wrapping the greenDAO DAO behind a static
 * instance set by init, with getInstance throwing before that. Besides lookup, update and sync, it
 * walks the sync log's sent elements and deletes the queued packets of consents whose status is
 * SENT.
 */
package app.data.repository;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.PatientConsentDao;

import app.dao.DaoSession;
import app.sync4.SyncManager;

import java.util.ArrayList;
import java.util.List;

public class ConsentDao implements Repository<PatientConsent> {

    public static ConsentDao instance;
    public final PatientConsentDao dao;

    public static ConsentDao getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new ConsentDao(daoSession);
    }


    @Nullable
    @Override
    public PatientConsent findById(long id) {
        return dao.load(id);
    }

    public ConsentDao(DaoSession daoSession) {
        this.dao = daoSession.getPatientConsentDao();
    }

    @Override
    public void save(PatientConsent entity) {
        dao.update(entity);
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<PatientConsent> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }

    public void removeSentPatientConsents() {
        // The element columns are looked up by name once and then read for each row.
        Cursor cursor = SyncManager.querySentElements();
        int uuidIdx = cursor.getColumnIndex("element_uuid");
        int elementStatusIdx = cursor.getColumnIndex("element_status");
        int elementTypeIdx = cursor.getColumnIndex("element_type");
        String packetEntityType = "patientConsent";
        List<String> uuids = new ArrayList<>();
        // On an empty cursor moveToFirst fails and isAfterLast is true, so the loop is skipped and
        // nothing is deleted.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            String elementType = cursor.getString(elementTypeIdx);
            String elementStatus = cursor.getString(elementStatusIdx);
            // Only rows whose type is patientConsent and whose status is exactly SENT are
            // collected; rows of other types come through the same cursor.
            if (elementType.equals(packetEntityType)) {
                if (elementStatus.equals("SENT")) {
                    uuids.add(cursor.getString(uuidIdx));
                }
            }
            cursor.moveToNext();
        }
        if (!uuids.isEmpty()) {
            for (int index = 0; index < uuids.size(); index++) {
                // Packets are deleted by uuid only after the whole cursor has been read.
                SyncQueue.deletePacket(uuids.get(index));
            }
        }
    }

    public @Nullable
    PatientConsent findPatientConsentById(long id) {
        return dao.load(id);
    }
}
