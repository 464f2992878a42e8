/*
 * Holds one geography record (key, remote id, name, code, type and active flag) with plain
 * accessors, and can pass between components as a Parcelable. Its parcel writes active between id
 * and remoteId, unlike the other Parcelable models here, so the Parcel constructor must keep that
 * same order.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A geography (area) of the sales organisation.
 */
public class Geography implements TableEntity, Parcelable {

    private Long id;
    /**
     * Primitive, so the no-argument constructor leaves it false.
     */
    private boolean active;
    private Long remoteId;
    private String name;
    private String code;
    private String type;

    public Geography(Long id, boolean active, Long remoteId, String name, String code, String type) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.name = name;
        this.code = code;
        this.type = type;
    }

    public Geography() {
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

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null id writes only a 0 byte, while id 3 writes 1 and then 3, so the reader checks the
        // byte before reading a long.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        if (this.remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.remoteId);
        }
        // The three strings go through writeString, which carries null too, so they need no
        // presence byte.
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.type);
    }

    protected Geography(Parcel in) {
        // Reads must mirror the write order exactly; swapping active and remoteId here would read
        // remoteId's presence byte as the flag.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.name = in.readString();
        this.code = in.readString();
        this.type = in.readString();
    }

    /**
     * Android calls this public static creator by reflection to rebuild geographies and arrays of
     * them.
     */
    public static final Parcelable.Creator<Geography> CREATOR = new Parcelable.Creator<Geography>() {
        @Override
        public Geography createFromParcel(Parcel source) {
            return new Geography(source);
        }

        @Override
        public Geography[] newArray(int size) {
            return new Geography[size];
        }
    };
}
