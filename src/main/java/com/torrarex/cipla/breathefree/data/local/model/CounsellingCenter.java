/*
 * Stores one counselling center row that links to a Location and a Geography by id and loads those
 * objects lazily through the DaoSession given by __setDaoSession, using the same resolved-key
 * caching as the other linked rows. It also implements Parcelable, writing only its own columns,
 * nullable Longs behind a marker byte, in a fixed order that the Parcel constructor reads back. A
 * rebuilt copy has no session and no cached objects, so getLocation, getGeography and the delete,
 * refresh and update helpers throw DaoException on it until a session is attached.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import data.local.dao.CounsellingCenterDao;

import app.dao.DaoSession;

import org.greenrobot.greendao.DaoException;

/**
 * A counselling center, with its location and geography.
 */
public class CounsellingCenter implements TableEntity, Parcelable {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String centerName;
    private String centerCode;
    /**
     * A raw server id kept as a plain value; this class has no relation object or loader for it.
     */
    private Long venueRemoteId;
    private String venueType;
    private String deviceUsed;
    /**
     * locationId and geographyId are the stored links; the location and geography objects below
     * only cache what they point to.
     */
    private Long locationId;
    private Long geographyId;
    private Location location;
    private Geography geography;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CounsellingCenterDao myDao;

    /**
     * Id for which location was last loaded or set; null means nothing is cached, so the next
     * getLocation queries.
     */
    private transient Long location__resolvedKey;

    private transient Long geography__resolvedKey;

    public CounsellingCenter(Long id, Long remoteId, boolean active, int version, String centerName, String centerCode, Long venueRemoteId, String venueType, String deviceUsed, Long locationId, Long geographyId) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.centerName = centerName;
        this.centerCode = centerCode;
        this.venueRemoteId = venueRemoteId;
        this.venueType = venueType;
        this.deviceUsed = deviceUsed;
        this.locationId = locationId;
        this.geographyId = geographyId;
    }

    public CounsellingCenter() {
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

    public String getCenterName() {
        return this.centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public String getCenterCode() {
        return this.centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public Long getVenueRemoteId() {
        return this.venueRemoteId;
    }

    public void setVenueRemoteId(Long venueRemoteId) {
        this.venueRemoteId = venueRemoteId;
    }

    public String getVenueType() {
        return this.venueType;
    }

    public void setVenueType(String venueType) {
        this.venueType = venueType;
    }

    public String getDeviceUsed() {
        return this.deviceUsed;
    }

    public void setDeviceUsed(String deviceUsed) {
        this.deviceUsed = deviceUsed;
    }

    public Long getLocationId() {
        return this.locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getGeographyId() {
        return this.geographyId;
    }

    public void setGeographyId(Long geographyId) {
        this.geographyId = geographyId;
    }

    /** To-one relationship, resolved on first access. */
    public Location getLocation() {
        // Reads the id once so the comparison, the query and the cached key use the same value.
        Long __key = this.locationId;
        // Example: locationId 3 with resolved key 3 returns the cached object, but after
        // setLocationId(8) the keys differ and the location is loaded again.
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; only the two assignments are synchronized, so the
            // object and its key change together.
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
            // Passing null clears locationId too, and recording the id as resolved lets the next
            // getLocation return this object with no query.
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Geography getGeography() {
        // Same lazy scheme as getLocation, keyed on geographyId and cached in
        // geography__resolvedKey.
        Long __key = this.geographyId;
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
            // Keeps the geography object, geographyId and the resolved key in step, as setLocation
            // does.
            geographyId = geography == null ? null : geography.getId();
            geography__resolvedKey = geographyId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao stays null until __setDaoSession receives a non-null session, including for any
        // copy rebuilt from a parcel.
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
        this.daoSession = daoSession;
        // Passing null detaches the center, so later relation loads and delete, refresh and update
        // throw.
        myDao = daoSession != null ? daoSession.counsellingCenterDao : null;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long is written as a marker byte: 0 for null, or 1 followed by the value.
        // Example: remoteId 15 writes byte 1 and the long 15, while null writes only byte 0.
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
        // version is a primitive int and cannot be null, so it is written without a marker.
        dest.writeInt(this.version);
        dest.writeString(this.centerName);
        dest.writeString(this.centerCode);
        // venueRemoteId uses the same null-marker format as the ids above.
        if (this.venueRemoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.venueRemoteId);
        }
        dest.writeString(this.venueType);
        dest.writeString(this.deviceUsed);
        // Only the ids are written, not the location and geography objects, so a rebuilt copy must
        // reload them through an attached session.
        if (this.locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.locationId);
        }
        if (this.geographyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.geographyId);
        }
    }

    protected CounsellingCenter(Parcel in) {
        // Reads in exactly the order writeToParcel writes, checking each marker before reading a
        // long; reordering either side breaks every field after the change.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.centerName = in.readString();
        this.centerCode = in.readString();
        this.venueRemoteId = in.readByte() == 0 ? null : in.readLong();
        this.venueType = in.readString();
        this.deviceUsed = in.readString();
        this.locationId = in.readByte() == 0 ? null : in.readLong();
        this.geographyId = in.readByte() == 0 ? null : in.readLong();
    }

    /**
     * Android finds this static field by name in order to rebuild CounsellingCenter objects and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<CounsellingCenter> CREATOR = new Parcelable.Creator<CounsellingCenter>() {
        @Override
        public CounsellingCenter createFromParcel(Parcel source) {
            return new CounsellingCenter(source);
        }

        @Override
        public CounsellingCenter[] newArray(int size) {
            return new CounsellingCenter[size];
        }
    };
}
