/*
 * Pairs a counselling center id with a full CounsellingCenter copy so the pair can pass between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor share one
 * format. Each nullable Long is a presence byte (0 or 1), followed by the long only when the byte
 * is 1. Booleans take one byte, and the center goes last as a nested parcelable. The constructors
 * and setters store values without checking them.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The counselling center part of an activity; the center is kept as a document.
 */
public class CounsellingCenterActivity implements TableEntity, Parcelable {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    /**
     * Kept apart from counsellingCenterDocument; neither setter updates the other field, so
     * callers must keep the two in step.
     */
    private Long counsellingCenterId;
    /**
     * Full copy of the center, carried inside this object's parcel rather than looked up by
     * counsellingCenterId.
     */
    private CounsellingCenter counsellingCenterDocument;

    public CounsellingCenterActivity(Long id, Long remoteId, boolean active, int version, Long counsellingCenterId, CounsellingCenter counsellingCenterDocument) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.counsellingCenterId = counsellingCenterId;
        this.counsellingCenterDocument = counsellingCenterDocument;
    }

    public CounsellingCenterActivity() {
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

    public Long getCounsellingCenterId() {
        return this.counsellingCenterId;
    }

    public void setCounsellingCenterId(Long counsellingCenterId) {
        this.counsellingCenterId = counsellingCenterId;
    }

    public CounsellingCenter getCounsellingCenterDocument() {
        return this.counsellingCenterDocument;
    }

    public void setCounsellingCenterDocument(CounsellingCenter counsellingCenterDocument) {
        this.counsellingCenterDocument = counsellingCenterDocument;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only the 0 byte, while id 42 writes 1 and then 42, so a reader must
        // check the byte before reading a long.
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
        // active is written as 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeInt(this.version);
        if (this.counsellingCenterId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.counsellingCenterId);
        }
        // writeParcelable records the nested object's class with it; a null document is written as
        // absent and read back as null.
        dest.writeParcelable(this.counsellingCenterDocument, flags);
    }

    protected CounsellingCenterActivity(Parcel in) {
        // Reads must follow the exact order of writeToParcel; moving or adding a field on one side
        // only shifts every later value.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.counsellingCenterId = in.readByte() == 0 ? null : in.readLong();
        // Passing CounsellingCenter's class loader lets Android find that class when it rebuilds
        // the nested document.
        this.counsellingCenterDocument = in.readParcelable(CounsellingCenter.class.getClassLoader());
    }

    /**
     * Android looks up this creator by reflection to rebuild instances and arrays, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<CounsellingCenterActivity> CREATOR = new Parcelable.Creator<CounsellingCenterActivity>() {
        @Override
        public CounsellingCenterActivity createFromParcel(Parcel source) {
            return new CounsellingCenterActivity(source);
        }

        @Override
        public CounsellingCenterActivity[] newArray(int size) {
            return new CounsellingCenterActivity[size];
        }
    };
}
