/*
 * Stores one company row and implements Parcelable so it can be flattened into an Android Parcel
 * and rebuilt from one. writeToParcel and the Parcel constructor must handle the fields in exactly
 * the same order and format. The transient locallyCreated flag has no column and is not written to
 * the parcel, so a copy read back from a parcel has it set to false.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A company that makes products.
 */
public class Company implements TableEntity, Parcelable {

    private Long id;
    private Long remoteId;
    private boolean active;
    private String companyName;
    private boolean isCiplaOwnedCompany;

    /** Set when the company is added on this device; it has no column. */
    private transient boolean locallyCreated;

    public Company(Long id, Long remoteId, boolean active, String companyName, boolean isCiplaOwnedCompany) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.companyName = companyName;
        this.isCiplaOwnedCompany = isCiplaOwnedCompany;
    }

    public Company() {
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

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public boolean getIsCiplaOwnedCompany() {
        return this.isCiplaOwnedCompany;
    }

    public void setIsCiplaOwnedCompany(boolean isCiplaOwnedCompany) {
        this.isCiplaOwnedCompany = isCiplaOwnedCompany;
    }

    public void setLocallyCreated(boolean locallyCreated) {
        this.locallyCreated = locallyCreated;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A nullable Long is written as a marker byte: 0 for null, or 1 followed by the value.
        // Example: id null writes one byte 0, while id 42 writes byte 1 and then the long 42.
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
        // Booleans take one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyName);
        dest.writeByte(this.isCiplaOwnedCompany ? (byte) 1 : (byte) 0);
    }

    protected Company(Parcel in) {
        // Reads in exactly the order writeToParcel writes, checking each marker byte before
        // reading a long; a new field must sit at the same position on both sides.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.companyName = in.readString();
        this.isCiplaOwnedCompany = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name in order to rebuild Company objects and arrays from
     * a parcel.
     */
    public static final Parcelable.Creator<Company> CREATOR = new Parcelable.Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel source) {
            return new Company(source);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };
}
