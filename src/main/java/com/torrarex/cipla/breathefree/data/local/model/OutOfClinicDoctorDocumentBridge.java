package com.torrarex.cipla.breathefree.data.local.model;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * Links one out-of-clinic activity to one doctor through outOfClinicId and doctorDocumentId.
 * The doctor is loaded lazily through the attached DaoSession and cached against the key it was
 * loaded for.
 */
public class OutOfClinicDoctorDocumentBridge implements TableEntity {

    private Long id;
    private boolean active;
    private Long remoteId;
    private Long outOfClinicId;
    private Long doctorDocumentId;
    private Doctor doctorDocument;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * This holds the doctorDocumentId that the cached doctorDocument was loaded for. It is
     * transient, so it is never stored.
     */
    private transient Long doctorDocument__resolvedKey;

    public OutOfClinicDoctorDocumentBridge(Long id, boolean active, Long remoteId, Long outOfClinicId,
                                           Long doctorDocumentId) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.outOfClinicId = outOfClinicId;
        this.doctorDocumentId = doctorDocumentId;
    }

    public OutOfClinicDoctorDocumentBridge() {
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public Long getOutOfClinicId() {
        return this.outOfClinicId;
    }

    public void setOutOfClinicId(Long outOfClinicId) {
        this.outOfClinicId = outOfClinicId;
    }

    public Long getDoctorDocumentId() {
        return this.doctorDocumentId;
    }

    public void setDoctorDocumentId(Long doctorDocumentId) {
        this.doctorDocumentId = doctorDocumentId;
    }

    /** To-one relationship, resolved on first access. */
    public Doctor getDoctorDocument() {
        Long __key = this.doctorDocumentId;
        // The doctor is reloaded when nothing has been resolved yet or the foreign key has changed
        // since the last load. While doctorDocumentId is null, resolvedKey stays null, so this
        // branch runs on every call.
        if (doctorDocument__resolvedKey == null || !doctorDocument__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            // The session is only attached through __setDaoSession. On an instance built with a
            // constructor and never attached, this always throws.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the cached doctor and its key are swapped
            // together under the lock, so readers never see one of them without the other.
            Doctor doctorDocumentNew = daoSession.doctorDao.load(__key);
            synchronized (this) {
                doctorDocument = doctorDocumentNew;
                doctorDocument__resolvedKey = __key;
            }
        }
        return doctorDocument;
    }

    /** Sets the document, takes the foreign key from its id and marks it resolved. */
    public void setDoctorDocument(Doctor doctorDocument) {
        synchronized (this) {
            this.doctorDocument = doctorDocument;
            // A null doctor clears both the foreign key and resolvedKey, so the next
            // getDoctorDocument call goes back to the DAO.
            doctorDocumentId = doctorDocument == null ? null : doctorDocument.getId();
            doctorDocument__resolvedKey = doctorDocumentId;
        }
    }

    /** Links the activity by taking its id as the foreign key. */
    public void setOutOfClinicActivityDocument(OutOfClinicActivity outOfClinicActivityDocument) {
        // Only the activity's id is kept, and no activity object is cached. A null activity clears
        // outOfClinicId.
        outOfClinicId = outOfClinicActivityDocument == null ? null : outOfClinicActivityDocument.getId();
    }
}
