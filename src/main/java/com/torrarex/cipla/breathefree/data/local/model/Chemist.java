/*
 * Describes a chemist row for greenDAO and also makes it Parcelable. Scalar columns use plain
 * accessors. Chemist type, location and geography are loaded lazily through the attached
 * DaoSession and cached against the key they were loaded with. delete, refresh and update forward
 * to the session's ChemistDao, so they work only after __setDaoSession has attached the entity.
 * Parceling copies the column values only; the copy carries no session and no loaded relations.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import data.local.dao.ChemistDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * A chemist (pharmacy) with its type, location and geography.
 */
public class Chemist implements TableEntity, Parcelable {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String name;
    private String code;
    private String contactPersonName;
    private String contactNumber;
    private String emailId;
    private String addressLineOne;
    private String addressLineTwo;
    /**
     * A primitive long, so a chemist always has a type id; this is why setChemistType rejects
     * null. Location and geography ids are nullable Longs.
     */
    private long chemistTypeId;
    private Long locationId;
    private Long geoId;
    private boolean quicklyAdded;
    private ChemistType chemistType;
    private Location location;
    private Geography geography;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ChemistDao myDao;

    /**
     * Holds the key that each cached relation was loaded with. A getter reloads whenever the
     * current id differs from this key.
     */
    private transient Long chemistType__resolvedKey;

    private transient Long location__resolvedKey;

    private transient Long geography__resolvedKey;

    /**
     * Sets only the column values. Relation objects and the session stay null until they are
     * attached or loaded.
     */
    public Chemist(Long id, Long remoteId, boolean active, int version, String name, String code, String contactPersonName, String contactNumber, String emailId, String addressLineOne, String addressLineTwo, long chemistTypeId, Long locationId, Long geoId, boolean quicklyAdded) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.name = name;
        this.code = code;
        this.contactPersonName = contactPersonName;
        this.contactNumber = contactNumber;
        this.emailId = emailId;
        this.addressLineOne = addressLineOne;
        this.addressLineTwo = addressLineTwo;
        this.chemistTypeId = chemistTypeId;
        this.locationId = locationId;
        this.geoId = geoId;
        this.quicklyAdded = quicklyAdded;
    }

    public Chemist() {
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContactPersonName() {
        return this.contactPersonName;
    }

    public void setContactPersonName(String contactPersonName) {
        this.contactPersonName = contactPersonName;
    }

    public String getContactNumber() {
        return this.contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getEmailId() {
        return this.emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getAddressLineOne() {
        return this.addressLineOne;
    }

    public void setAddressLineOne(String addressLineOne) {
        this.addressLineOne = addressLineOne;
    }

    public String getAddressLineTwo() {
        return this.addressLineTwo;
    }

    public void setAddressLineTwo(String addressLineTwo) {
        this.addressLineTwo = addressLineTwo;
    }

    public long getChemistTypeId() {
        return this.chemistTypeId;
    }

    public void setChemistTypeId(long chemistTypeId) {
        this.chemistTypeId = chemistTypeId;
    }

    public Long getLocationId() {
        return this.locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getGeoId() {
        return this.geoId;
    }

    public void setGeoId(Long geoId) {
        this.geoId = geoId;
    }

    public boolean getQuicklyAdded() {
        return this.quicklyAdded;
    }

    public void setQuicklyAdded(boolean quicklyAdded) {
        this.quicklyAdded = quicklyAdded;
    }

    /** To-one relationship, resolved on first access. */
    public ChemistType getChemistType() {
        long __key = this.chemistTypeId;
        // For example, if chemistTypeId has changed from 3 to 5 while the resolved key is still 3,
        // the type is reloaded. If the ids match, the cached object is returned without touching
        // the session.
        if (chemistType__resolvedKey == null || !chemistType__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // The session is needed only when a reload is due, so a detached chemist can still
                // return a relation that was cached earlier.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the swap of cached object and key is
            // synchronized, so both always change together.
            ChemistType chemistTypeNew = daoSession.chemistTypeDao.load(__key);
            synchronized (this) {
                chemistType = chemistTypeNew;
                chemistType__resolvedKey = __key;
            }
        }
        return chemistType;
    }

    public void setChemistType(ChemistType chemistType) {
        // A null would leave the primitive id column without a value, so it is refused before any
        // field changes.
        if (chemistType == null) {
            throw new DaoException("To-one property 'chemistTypeId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.chemistType = chemistType;
            chemistTypeId = chemistType.getId();
            // Recording the new id as the resolved key stops the next getChemistType from
            // reloading the object it was just given.
            chemistType__resolvedKey = chemistTypeId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Location getLocation() {
        Long __key = this.locationId;
        // When locationId is null, the resolved key stays null, so every call goes through the
        // session again. greenDAO's load returns null for a null key.
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Location locationNew = daoSession.locationDao.load(__key);
            synchronized (this) {
                location = locationNew;
                location__resolvedKey = __key;
            }
        }
        return location;
    }

    public void setLocation(Location location) {
        synchronized (this) {
            this.location = location;
            // Unlike the chemist type, a null location is allowed; it clears locationId.
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Geography getGeography() {
        Long __key = this.geoId;
        if (geography__resolvedKey == null || !geography__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            Geography geographyNew = daoSession.geographyDao.load(__key);
            synchronized (this) {
                geography = geographyNew;
                geography__resolvedKey = __key;
            }
        }
        return geography;
    }

    public void setGeography(Geography geography) {
        synchronized (this) {
            this.geography = geography;
            // Passing null clears geoId, and the resolved key follows it, just as for location.
            geoId = geography == null ? null : geography.getId();
            geography__resolvedKey = geoId;
        }
    }

    /** The two address lines, each that is given, joined with a comma. */
    public String getFullAddress() {
        StringBuilder address = new StringBuilder();
        for (String line : new String[]{addressLineOne, addressLineTwo}) {
            // Blank and null lines are skipped, and kept lines are trimmed. For example, " 12 Main
            // St " with null gives "12 Main St"; "A" with "B" gives "A, B"; two blank lines give
            // "".
            if (line != null && !line.trim().isEmpty()) {
                if (address.length() > 0) {
                    address.append(", ");
                }
                address.append(line.trim());
            }
        }
        return address.toString();
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Requires that the entity was loaded or inserted through a session; otherwise it throws
        // instead of deleting.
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
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh, update and any due
        // relation reload throw DaoException.
        myDao = daoSession != null ? daoSession.chemistDao : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable Long is written as a presence byte (0 for null, 1 for present) followed by
        // the value only when present; the constructor below reads the same pattern.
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
        // Parcel has no boolean writer here, so the flag travels as a byte, 1 for true and 0 for
        // false.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.contactPersonName);
        dest.writeString(this.contactNumber);
        dest.writeString(this.emailId);
        dest.writeString(this.addressLineOne);
        dest.writeString(this.addressLineTwo);
        // The primitive type id is written without a presence byte because it cannot be null.
        dest.writeLong(this.chemistTypeId);
        if (this.locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.locationId);
        }
        if (this.geoId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.geoId);
        }
        dest.writeByte(this.quicklyAdded ? (byte) 1 : (byte) 0);
    }

    protected Chemist(Parcel in) {
        // The fields are read in exactly the order writeToParcel wrote them; changing either side
        // alone would shift every later field.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.name = in.readString();
        this.code = in.readString();
        this.contactPersonName = in.readString();
        this.contactNumber = in.readString();
        this.emailId = in.readString();
        this.addressLineOne = in.readString();
        this.addressLineTwo = in.readString();
        this.chemistTypeId = in.readLong();
        this.locationId = in.readByte() == 0 ? null : in.readLong();
        this.geoId = in.readByte() == 0 ? null : in.readLong();
        this.quicklyAdded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Chemist> CREATOR = new Parcelable.Creator<Chemist>() {
        @Override
        public Chemist createFromParcel(Parcel source) {
            // The unparcelled chemist has no session, so its relation getters and delete, refresh
            // and update throw until a session is attached.
            return new Chemist(source);
        }

        @Override
        public Chemist[] newArray(int size) {
            return new Chemist[size];
        }
    };
}
