/*
 * Holds one patient's record: identity and contact fields, birth and creation times, dummy and
 * consent flags, and a link to a Geography through geographyId. The geography is fetched lazily:
 * getGeography loads it through the DaoSession given to __setDaoSession and caches it along with
 * the key it was loaded for. setGeography fills the object, the id and the key together. The class
 * is also Parcelable. writeToParcel sends the fields plus any loaded geography, and the Parcel
 * constructor restores them and marks that geography resolved; the session itself is not sent.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * A patient registered by an educator, with the geography that it belongs to.
 */
public class Patient implements TableEntity, Parcelable {

    /**
     * id, remoteId and geographyId are boxed so they can be null; primitive fields such as
     * version, birthDate and creationTimeInMs default to 0 when not set.
     */
    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String firstName;
    private String lastName;
    private String gender;
    private String contactNo;
    private String mobileNumberOwner;
    private String phoneType;
    private long birthDate;
    private String occupation;
    private String smokingHistory;
    private String landlineNo;
    private String code;
    private long creationTimeInMs;
    private boolean isDummyPatient;
    private boolean isConsentPending;
    private Long geographyId;
    /**
     * geography is a cache for geographyId and is reused only while geography__resolvedKey equals
     * that id.
     */
    private Geography geography;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Holds the geographyId value that geography was loaded or set for; null means nothing has
     * been resolved yet.
     */
    private transient Long geography__resolvedKey;

    public Patient(Long id, Long remoteId, boolean active, int version, String firstName, String lastName,
                   String gender, String contactNo, String mobileNumberOwner, String phoneType, long birthDate,
                   String occupation, String smokingHistory, String landlineNo, String code, long creationTimeInMs,
                   boolean isDummyPatient, boolean isConsentPending, Long geographyId) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.contactNo = contactNo;
        this.mobileNumberOwner = mobileNumberOwner;
        this.phoneType = phoneType;
        this.birthDate = birthDate;
        this.occupation = occupation;
        this.smokingHistory = smokingHistory;
        this.landlineNo = landlineNo;
        this.code = code;
        this.creationTimeInMs = creationTimeInMs;
        this.isDummyPatient = isDummyPatient;
        this.isConsentPending = isConsentPending;
        this.geographyId = geographyId;
    }

    /**
     * The no-arg constructor attaches no session, so getGeography throws DaoException until
     * __setDaoSession is called or setGeography supplies a non-null geography.
     */
    public Patient() {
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

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /** First and last name, each that is given, joined with a space. */
    public String getFullName() {
        // Null or blank parts are skipped, kept parts are trimmed, and a space goes in only
        // between two kept parts. For example, firstName " A " with lastName "B" gives "A B";
        // firstName null with lastName "B" gives "B"; two blank parts give an empty string, never
        // null.
        StringBuilder fullName = new StringBuilder();
        for (String part : new String[]{firstName, lastName}) {
            if (part != null && !part.trim().isEmpty()) {
                if (fullName.length() > 0) {
                    fullName.append(' ');
                }
                fullName.append(part.trim());
            }
        }
        return fullName.toString();
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getContactNo() {
        return this.contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getMobileNumberOwner() {
        return this.mobileNumberOwner;
    }

    public void setMobileNumberOwner(String mobileNumberOwner) {
        this.mobileNumberOwner = mobileNumberOwner;
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public long getBirthDate() {
        return this.birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public String getOccupation() {
        return this.occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSmokingHistory() {
        return this.smokingHistory;
    }

    public void setSmokingHistory(String smokingHistory) {
        this.smokingHistory = smokingHistory;
    }

    public String getLandlineNo() {
        return this.landlineNo;
    }

    public void setLandlineNo(String landlineNo) {
        this.landlineNo = landlineNo;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getCreationTimeInMs() {
        return this.creationTimeInMs;
    }

    public void setCreationTimeInMs(long creationTimeInMs) {
        this.creationTimeInMs = creationTimeInMs;
    }

    public boolean getIsDummyPatient() {
        return this.isDummyPatient;
    }

    public void setIsDummyPatient(boolean isDummyPatient) {
        this.isDummyPatient = isDummyPatient;
    }

    public boolean getIsConsentPending() {
        return this.isConsentPending;
    }

    /**
     * Returns the same field as getIsConsentPending, so both names always give the same answer.
     */
    public boolean isConsentPending() {
        return this.isConsentPending;
    }

    public void setIsConsentPending(boolean isConsentPending) {
        this.isConsentPending = isConsentPending;
    }

    public Long getGeographyId() {
        return this.geographyId;
    }

    public void setGeographyId(Long geographyId) {
        this.geographyId = geographyId;
    }

    /** To-one relationship, resolved on first access. */
    public Geography getGeography() {
        // The cached geography is reused only when the resolved key equals the current
        // geographyId. For example, after loading for 3 and then calling setGeographyId(5), the
        // next call loads row 5.
        Long __key = this.geographyId;
        if (geography__resolvedKey == null || !geography__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock. Only the store of the geography and its key is
            // synchronized, so the two are updated as a pair.
            Geography geographyNew = daoSession.geographyDao.load(__key);
            synchronized (this) {
                geography = geographyNew;
                geography__resolvedKey = __key;
            }
        }
        return geography;
    }

    /** Sets the geography, takes the foreign key from its id and marks it resolved. */
    public void setGeography(Geography geography) {
        // Passing null clears both the id and the resolved key, so a later getGeography goes back
        // to the session rather than returning the cached null.
        synchronized (this) {
            this.geography = geography;
            geographyId = geography == null ? null : geography.getId();
            geography__resolvedKey = geographyId;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a flag byte, 0 for null or 1 followed by the value;
        // booleans go out as single bytes, 1 or 0.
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
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.gender);
        dest.writeString(this.contactNo);
        dest.writeString(this.mobileNumberOwner);
        dest.writeString(this.phoneType);
        dest.writeLong(this.birthDate);
        dest.writeString(this.occupation);
        dest.writeString(this.smokingHistory);
        dest.writeString(this.landlineNo);
        dest.writeString(this.code);
        dest.writeLong(this.creationTimeInMs);
        dest.writeByte(this.isDummyPatient ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isConsentPending ? (byte) 1 : (byte) 0);
        // geographyId and the geography object travel separately. The id goes out with its flag
        // byte, then writeParcelable writes the object's class name and contents, or a null
        // marker.
        if (this.geographyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.geographyId);
        }
        dest.writeParcelable(this.geography, flags);
    }

    protected Patient(Parcel in) {
        // Reads each field in the order writeToParcel wrote it, so the field list and order of
        // both methods must change together.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.gender = in.readString();
        this.contactNo = in.readString();
        this.mobileNumberOwner = in.readString();
        this.phoneType = in.readString();
        this.birthDate = in.readLong();
        this.occupation = in.readString();
        this.smokingHistory = in.readString();
        this.landlineNo = in.readString();
        this.code = in.readString();
        this.creationTimeInMs = in.readLong();
        this.isDummyPatient = in.readByte() != 0;
        this.isConsentPending = in.readByte() != 0;
        this.geographyId = in.readByte() == 0 ? null : in.readLong();
        // The Geography class loader is passed so the nested object written by writeParcelable can
        // be rebuilt.
        this.geography = in.readParcelable(Geography.class.getClassLoader());
        // Marking the key resolved only when a geography arrived lets getGeography return it
        // without a session. When none arrived, the key stays null, and the first getGeography
        // needs a DaoSession, since the session is not parceled.
        if (this.geography != null) {
            this.geography__resolvedKey = this.geographyId;
        }
    }

    public static final Parcelable.Creator<Patient> CREATOR = new Parcelable.Creator<Patient>() {
        @Override
        public Patient createFromParcel(Parcel source) {
            return new Patient(source);
        }

        @Override
        public Patient[] newArray(int size) {
            return new Patient[size];
        }
    };
}
