/*
 * Holds one location row: local and remote ids, an active flag, a version number, a name, a
 * pincode and a code. Getters and setters expose each field. The class implements Parcelable, so
 * Android can flatten it into a Parcel with writeToParcel and rebuild it through CREATOR, which
 * calls the protected Parcel constructor. Both sides must handle the fields in the same order.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A location with its pincode.
 */
public class Location implements TableEntity, Parcelable {

    /**
     * id and remoteId are boxed Longs, so either may be null; the parcel code marks that with a
     * leading flag byte.
     */
    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String locationName;
    private String pincode;
    private String code;

    public Location(Long id, Long remoteId, boolean active, int version, String locationName, String pincode, String code) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.locationName = locationName;
        this.pincode = pincode;
        this.code = code;
    }

    /**
     * The no-arg constructor leaves the ids and strings null, active false and version 0, so
     * callers can fill the fields through setters.
     */
    public Location() {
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

    public String getLocationName() {
        return this.locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getPincode() {
        return this.pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel cannot hold a null long, so each nullable id goes out as a presence byte: 0 for
        // null, or 1 followed by the value. For example, id null and remoteId 42 write 0, then 1
        // and 42.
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
        // writeString accepts null, so the three strings need no flag byte.
        dest.writeString(this.locationName);
        dest.writeString(this.pincode);
        dest.writeString(this.code);
    }

    protected Location(Parcel in) {
        // Reads must follow the exact order of writeToParcel; reading one field out of turn shifts
        // every later value.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.locationName = in.readString();
        this.pincode = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
