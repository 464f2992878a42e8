/*
 * Records which clinic and doctor an activity refers to. The clinic is kept by local and remote id
 * plus its venue type and name; the doctor is kept both by id and as a full Doctor copy. The class
 * travels as a Parcelable whose writeToParcel and protected Parcel constructor share one field
 * order, with each nullable Long written as a presence byte and then the value. The nested Doctor
 * uses its own parcel format, which leaves out clinics and the DAO session.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The doctor and clinic part of an activity; the doctor is kept as a document.
 */
public class DoctorClinicActivity implements TableEntity, Parcelable {

    private Long id;
    private Long remoteId;
    private boolean active;
    private int version;
    /**
     * clinicId and clinicRemoteId are set independently; nothing here checks that they name the
     * same clinic.
     */
    private Long clinicId;
    private Long clinicRemoteId;
    private String clinicVenueType;
    private String nameOfClinic;
    /**
     * Not derived from doctorDocument; setDoctorDocument leaves this id unchanged, so callers must
     * keep both in step.
     */
    private Long doctorId;
    /**
     * Full copy of the doctor carried with the activity rather than loaded by doctorId.
     */
    private Doctor doctorDocument;

    public DoctorClinicActivity(Long id, Long remoteId, boolean active, int version, Long clinicId, Long clinicRemoteId, String clinicVenueType, String nameOfClinic, Long doctorId, Doctor doctorDocument) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.clinicId = clinicId;
        this.clinicRemoteId = clinicRemoteId;
        this.clinicVenueType = clinicVenueType;
        this.nameOfClinic = nameOfClinic;
        this.doctorId = doctorId;
        this.doctorDocument = doctorDocument;
    }

    public DoctorClinicActivity() {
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

    public Long getClinicId() {
        return this.clinicId;
    }

    public void setClinicId(Long clinicId) {
        this.clinicId = clinicId;
    }

    public Long getClinicRemoteId() {
        return this.clinicRemoteId;
    }

    public void setClinicRemoteId(Long clinicRemoteId) {
        this.clinicRemoteId = clinicRemoteId;
    }

    public String getClinicVenueType() {
        return this.clinicVenueType;
    }

    public void setClinicVenueType(String clinicVenueType) {
        this.clinicVenueType = clinicVenueType;
    }

    public String getNameOfClinic() {
        return this.nameOfClinic;
    }

    public void setNameOfClinic(String nameOfClinic) {
        this.nameOfClinic = nameOfClinic;
    }

    public Long getDoctorId() {
        return this.doctorId;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public Doctor getDoctorDocument() {
        return this.doctorDocument;
    }

    public void setDoctorDocument(Doctor doctorDocument) {
        this.doctorDocument = doctorDocument;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // Example: clinicId null and clinicRemoteId 9 write 0, then 1 and 9. The reader takes one
        // byte for the null and a byte plus a long for the 9.
        if (this.clinicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.clinicId);
        }
        if (this.clinicRemoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.clinicRemoteId);
        }
        // writeString accepts null, so the venue type and clinic name need no presence byte.
        dest.writeString(this.clinicVenueType);
        dest.writeString(this.nameOfClinic);
        if (this.doctorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.doctorId);
        }
        // The doctor is written last along with its class name; a null document is written as
        // absent and read back as null.
        dest.writeParcelable(this.doctorDocument, flags);
    }

    protected DoctorClinicActivity(Parcel in) {
        // The order here must mirror writeToParcel exactly. Reading out of order misaligns every
        // later value rather than failing at the moved field.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.remoteId = in.readByte() == 0 ? null : in.readLong();
        this.active = in.readByte() != 0;
        this.version = in.readInt();
        this.clinicId = in.readByte() == 0 ? null : in.readLong();
        this.clinicRemoteId = in.readByte() == 0 ? null : in.readLong();
        this.clinicVenueType = in.readString();
        this.nameOfClinic = in.readString();
        this.doctorId = in.readByte() == 0 ? null : in.readLong();
        // The doctor rebuilt here has no DAO session, so its getClinics throws until the doctor is
        // attached.
        this.doctorDocument = in.readParcelable(Doctor.class.getClassLoader());
    }

    /**
     * Android rebuilds activities through this creator by reflection, which is why it must be
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<DoctorClinicActivity> CREATOR = new Parcelable.Creator<DoctorClinicActivity>() {
        @Override
        public DoctorClinicActivity createFromParcel(Parcel source) {
            return new DoctorClinicActivity(source);
        }

        @Override
        public DoctorClinicActivity[] newArray(int size) {
            return new DoctorClinicActivity[size];
        }
    };
}
