/*
 * Holds one patient's consent record for a local greenDAO database and lets it move between
 * Android components as a Parcelable. The patient link is stored as patientId. getPatient loads
 * the Patient through the bound DaoSession on first use and caches it together with the key it was
 * loaded for, so a later change of patientId forces a new load. delete, refresh, update and any
 * getPatient call that needs a load all require __setDaoSession to have been called with a live
 * session; otherwise they throw DaoException. writeToParcel and the Parcel constructor must handle
 * the fields in the same order.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import data.local.dao.PatientConsentDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class PatientConsent implements Parcelable, TableEntity {

    /**
     * Boxed so it can be null; the parcel marks null with a 0 byte, so a null id comes back as
     * null.
     */
    private Long id;

    private Long remoteId;
    private boolean active;
    private int version;
    private String otp;
    private String signatureMediaPath;
    private long timeOfConsent;
    private String signatureLocalPath;

    /**
     * Foreign key to the patient. getPatient compares it with patient__resolvedKey to decide
     * whether the cached patient is still current.
     */
    private long patientId;
    private Patient patient;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient PatientConsentDao myDao;

    /**
     * Key the cached patient was loaded or set for; null means nothing is cached yet. The Parcel
     * constructor leaves it null.
     */
    private transient Long patient__resolvedKey;

    public PatientConsent(Long id, Long remoteId, boolean active, int version,
            long patientId, String otp, String signatureMediaPath,
            long timeOfConsent, String signatureLocalPath) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.patientId = patientId;
        this.otp = otp;
        this.signatureMediaPath = signatureMediaPath;
        this.timeOfConsent = timeOfConsent;
        this.signatureLocalPath = signatureLocalPath;
    }

    public PatientConsent() {
    }

    public boolean getActive() {
        return active;
    }

    public Long getId() {
        return id;
    }

    public String getOtp() {
        return otp;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Patient getPatient() {
        long __key = this.patientId;
        // A load happens when nothing is cached or patientId has moved on. For example, if the
        // patient is cached for 5 and setPatientId(7) is then called, the next call loads patient
        // 7.
        if (patient__resolvedKey == null || !patient__resolvedKey.equals(__key)) {
            // Copied into a local so that the null check and the load use the same session, even
            // if __setDaoSession runs at the same time.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the pair of cache fields is written under it,
            // so other threads see the patient and its key change together.
            Patient patientNew = daoSession.patientDao.load(__key);
            synchronized (this) {
                patient = patientNew;
                patient__resolvedKey = __key;
            }
        }
        return patient;
    }

    public long getPatientId() {
        return this.patientId;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public String getSignatureLocalPath() {
        return signatureLocalPath;
    }

    public String getSignatureMediaPath() {
        return signatureMediaPath;
    }

    public long getTimeOfConsent() {
        return timeOfConsent;
    }

    public int getVersion() {
        return version;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPatient(Patient patient) {
        // Null is refused because patientId is a primitive long and cannot express "no patient".
        if (patient == null) {
            throw new DaoException(
                    "To-one property 'patientId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.patient = patient;
            // Setting patientId and the resolved key to the new patient's id lets the next
            // getPatient return this object without a database load.
            patientId = patient.getId();
            patient__resolvedKey = patientId;
        }
    }

    /**
     * Leaves the cached patient in place; getPatient sees the key mismatch and reloads on its next
     * call.
     */
    public void setPatientId(long patientId) {
        this.patientId = patientId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setSignatureLocalPath(String signatureLocalPath) {
        this.signatureLocalPath = signatureLocalPath;
    }

    public void setSignatureMediaPath(String signatureMediaPath) {
        this.signatureMediaPath = signatureMediaPath;
    }

    public void setTimeOfConsent(long timeOfConsent) {
        this.timeOfConsent = timeOfConsent;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
    * Delete the entity from database.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built by a constructor or read from a
        // parcel must be bound before delete, refresh or update.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Refresh the entity using the currently available database values.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Persist values in the database.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
    * Binds this entity to the given session and its DAO.
    */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null unbinds the entity. After that the DAO operations throw, and so does
        // getPatient whenever it needs a load.
        myDao = daoSession != null ? daoSession.patientConsentDao : null;
    }

    /**
     * ---- PARCELLABLE ---
     */

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long is written as a 0 byte for null, or as a 1 byte followed by the value.
        // The Parcel constructor reads the same marker to rebuild null.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        if (this.remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        dest.writeLong(this.patientId);
        // The cached patient, possibly null, travels with the consent. The session and myDao do
        // not, so the copy arrives detached.
        dest.writeParcelable(this.patient, flags);
        dest.writeString(this.otp);
        dest.writeString(this.signatureMediaPath);
        dest.writeLong(this.timeOfConsent);
        dest.writeString(this.signatureLocalPath);
    }

    public PatientConsent(Parcel in) {
        // Reads must follow exactly the order writeToParcel used; moving one read shifts every
        // field after it.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.remoteId = null;
        } else {
            this.remoteId = in.readLong();
        }
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.patientId = in.readLong();
        // patient__resolvedKey stays null here, so getPatient on the copy still tries a load and
        // needs a session bound first.
        this.patient = in.readParcelable(Patient.class.getClassLoader());
        this.otp = in.readString();
        this.signatureMediaPath = in.readString();
        this.timeOfConsent = in.readLong();
        this.signatureLocalPath = in.readString();
    }

    /**
     * The Android framework uses CREATOR to rebuild single instances and arrays when reading a
     * parcel.
     */
    public static final Creator<PatientConsent> CREATOR = new Creator<PatientConsent>() {
        @Override
        public PatientConsent createFromParcel(Parcel source) {
            return new PatientConsent(source);
        }

        @Override
        public PatientConsent[] newArray(int size) {
            return new PatientConsent[size];
        }
    };
}
