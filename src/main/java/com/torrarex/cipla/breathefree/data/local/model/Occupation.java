/*
 * Carries one occupation entry, with a name, a code, an order value and a version, and lets it
 * travel between Android components as a Parcel. writeToParcel and the Parcel constructor must
 * process the seven fields in the same order: id and remoteId each behind a one-byte null flag,
 * then active as a byte, version as an int, the two strings, and occupationOrder as an int.
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Occupation implements Parcelable ,TableEntity{
    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    private String occupationName;
    private String code;
    private int occupationOrder;

     /**
      * Leaves id, remoteId and both strings null, version and occupationOrder at 0, and active
      * false.
      */
     public Occupation() {
    }

    public Occupation(Long id, Long remoteId, boolean active, int version, String occupationName, String code, int occupationOrder) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.occupationName = occupationName;
        this.code = code;
        this.occupationOrder = occupationOrder;
    }
    /**
     * Each id is preceded by a flag byte: 0 means null with nothing after it, and otherwise a long
     * follows. For remoteId = 7 the bytes read are flag 1 then long 7.
     */
    public Occupation(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            remoteId = null;
        } else {
            remoteId = in.readLong();
        }
        // Any nonzero byte reads as true, matching the 1 or 0 written out.
        active = in.readByte() != 0;
        version = in.readInt();
        // readString returns null when the written string was null, so the strings need no flag.
        occupationName = in.readString();
        code = in.readString();
        occupationOrder = in.readInt();
    }

    /**
     * Android finds this field by name to recreate instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<Occupation> CREATOR = new Creator<Occupation>() {
        @Override
        public Occupation createFromParcel(Parcel in) {
            return new Occupation(in);
        }

        @Override
        public Occupation[] newArray(int size) {
            return new Occupation[size];
        }
    };

    public boolean getActive() {
        return this.active;
    }

    public String getCode() {
        return this.code;
    }

    public Long getId() {
        return this.id;
    }

    public String getOccupationName() {
        return this.occupationName;
    }



    public int getOccupationOrder() {
        return this.occupationOrder;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public int getVersion() {
        return this.version;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public void setOccupationOrder(int occupationOrder) {
        this.occupationOrder = occupationOrder;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(id);
        }
        if (remoteId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(remoteId);
        }
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(version);
        dest.writeString(occupationName);
        dest.writeString(code);
        dest.writeInt(occupationOrder);
    }
}
