/*
 * Holds one doctor's record and builds a display name from its name parts. It loads the clinics
 * that refer to it lazily through a greenDAO DaoSession, and it can pass between Android
 * components as a Parcelable. The parcel carries only the plain fields in a fixed order; the
 * clinics list and the session are never written. A Doctor rebuilt from a parcel is therefore
 * detached, and getClinics, delete, refresh and update throw until __setDaoSession is called.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import data.local.dao.ClinicDao;
import data.local.dao.DoctorDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * A doctor, with the clinics that refer to him.
 */
public class Doctor implements TableEntity, Parcelable {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String salutation;
    private String firstName;
    private String middleName;
    private String lastName;
    private String mslCode;
    private String speciality;
    private String contactNo;
    private String email;
    /**
     * Exposed through getIsMaster and setIsMaster, and sent as one byte in the parcel.
     */
    private boolean isMaster;
    private String doctorConsentStatus;
    /**
     * Cache filled by the first getClinics call; null means not loaded yet, and nothing in this
     * class clears it afterwards.
     */
    private List<Clinic> clinics;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DoctorDao myDao;

    /**
     * Takes no clinics, so a doctor built here starts with the list unloaded.
     */
    public Doctor(Long id, Long remoteId, boolean active, int version, String salutation, String firstName, String middleName, String lastName, String mslCode, String speciality, String contactNo, String email, boolean isMaster, String doctorConsentStatus) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.salutation = salutation;
        this.firstName = firstName;
        this.middleName = middleName;
        this.lastName = lastName;
        this.mslCode = mslCode;
        this.speciality = speciality;
        this.contactNo = contactNo;
        this.email = email;
        this.isMaster = isMaster;
        this.doctorConsentStatus = doctorConsentStatus;
    }

    public Doctor() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public boolean getActive() {
        return this.active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVersion() {
        return this.version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getSalutation() {
        return this.salutation;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMiddleName() {
        return this.middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMslCode() {
        return this.mslCode;
    }

    public void setMslCode(String mslCode) {
        this.mslCode = mslCode;
    }

    public String getSpeciality() {
        return this.speciality;
    }

    public void setSpeciality(String speciality) {
        this.speciality = speciality;
    }

    public String getContactNo() {
        return this.contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getEmail() {
        return this.email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getIsMaster() {
        return this.isMaster;
    }

    public void setIsMaster(boolean isMaster) {
        this.isMaster = isMaster;
    }

    public String getDoctorConsentStatus() {
        return this.doctorConsentStatus;
    }

    public void setDoctorConsentStatus(String doctorConsentStatus) {
        this.doctorConsentStatus = doctorConsentStatus;
    }

    /** Salutation, first, middle and last name, each that is given, joined with spaces. */
    public String getFullName() {
        // Example: salutation "Dr.", firstName " Ann ", middleName null and lastName "  " give
        // "Dr. Ann". Null and blank parts are skipped, and each kept part is trimmed. If all four
        // parts are empty, the result is "".
        StringBuilder fullName = new StringBuilder();
        for (String part : new String[]{salutation, firstName, middleName, lastName}) {
            if (part != null && !part.trim().isEmpty()) {
                // Checking the length first means a space goes only between kept parts, never
                // before the first one.
                if (fullName.length() > 0) {
                    fullName.append(' ');
                }
                fullName.append(part.trim());
            }
        }
        return fullName.toString();
    }

    /** To-many relationship: the clinics whose DOCTOR_ID is this doctor, resolved on first access. */
    public List<Clinic> getClinics() {
        // Loads only while the cache is null; once a list is stored, later changes to the clinics
        // are not seen through this getter.
        if (clinics == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ClinicDao targetDao = daoSession.clinicDao;
            // Queries by whatever id is set at the first access; changing the id later does not
            // reload the list.
            List<Clinic> clinicsNew = targetDao._queryDoctor_Clinics(id);
            // The query runs outside the lock. The second null check means that if two threads
            // load at once, the first list stored wins and the other result is dropped.
            synchronized (this) {
                if (clinics == null) {
                    clinics = clinicsNew;
                }
            }
        }
        return clinics;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao comes only from __setDaoSession; a doctor made by a constructor or rebuilt from a
        // parcel has none.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the doctor; getClinics and the write methods then throw
        // DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.doctorDao : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is a presence byte followed by the long only when the byte is 1.
        // Strings go through writeString, which also carries null, so they need no presence byte.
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
        dest.writeString(this.salutation);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.lastName);
        dest.writeString(this.mslCode);
        dest.writeString(this.speciality);
        dest.writeString(this.contactNo);
        dest.writeString(this.email);
        // isMaster and active each travel as 1 or 0 and are read back as true for any non-zero
        // byte.
        dest.writeByte(this.isMaster ? (byte) 1 : (byte) 0);
        dest.writeString(this.doctorConsentStatus);
    }

    protected Doctor(Parcel in) {
        // Must read in the exact order writeToParcel writes; a field added on one side only
        // misaligns every value after it.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.salutation = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.lastName = in.readString();
        this.mslCode = in.readString();
        this.speciality = in.readString();
        this.contactNo = in.readString();
        this.email = in.readString();
        this.isMaster = in.readByte() != 0;
        this.doctorConsentStatus = in.readString();
    }

    /**
     * Android calls this public static creator by reflection to rebuild doctors and arrays of
     * them, including the nested doctorDocument read by DoctorClinicActivity.
     */
    public static final Parcelable.Creator<Doctor> CREATOR = new Parcelable.Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel source) {
            return new Doctor(source);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };
}
