/*
 * Holds one activity record: a set of descriptive strings, a hospital flag, and links to a doctor,
 * a chemist, an "other" document and a location. Each link is stored as an id together with an
 * optional embedded object. writeToParcel and the Parcel constructor share one field order.
 * Nullable Long ids get a presence byte, the primitive doctorId is written bare, and embedded
 * objects go through writeParcelable/readParcelable. The two bridge lists are never parceled, so
 * on the receiving side they arrive null. The class defines no equals or hashCode, so instances
 * compare by identity.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OutOfClinicActivity implements TableEntity, Parcelable {

    /**
     * Android calls this to rebuild activities from a Parcel; it hands the work to the Parcel
     * constructor. newArray supplies typed arrays of the requested size.
     */
    public static final Parcelable.Creator<OutOfClinicActivity> CREATOR = new Parcelable.Creator<OutOfClinicActivity>() {
        @Override
        public OutOfClinicActivity createFromParcel(Parcel source) {
            return new OutOfClinicActivity(source);
        }

        @Override
        public OutOfClinicActivity[] newArray(int size) {
            return new OutOfClinicActivity[size];
        }
    };
    private Long id;
    private String type;
    private String name;
    private String locationType;
    private String hospitalName;
    private String hospitalType;
    private String yatraType;
    private String townName;
    private boolean isHospitalInvolved;
    /**
     * A primitive long, unlike the other link ids. It defaults to 0 after the no-arg constructor,
     * cannot express absence, and is parceled without a presence byte.
     */
    private long doctorId;
    /**
     * Kept next to doctorId, but nothing here keeps the two in step: each setter changes only its
     * own field. The same holds for the chemist, other-document and location pairs below.
     */
    private Doctor doctorDocument;

    private Long chemistId;
    private Chemist chemistDocument;

    private Long outOfClinicOtherId;
    private OutOfClinicOtherDocument outOfClinicOtherDocument;

    private Long locationId;
    private Location locationDocument;
    private String doctorStatus;
    /**
     * These two lists are filled only through their setters. Neither constructor sets them and
     * writeToParcel skips them, so a parceled copy has them null.
     */
    private transient List<OutOfClinicDoctorDocumentBridge> outOfClinicDoctorDocumentBridgeList;
    private transient List<OutOfClinicChemistDocumentBridge> outOfClinicChemistDocumentBridgeList;

    /**
     * Sets every field that gets parceled; the two bridge lists stay null.
     */
    public OutOfClinicActivity(Long id, String type, String name, String locationType, String hospitalName, String hospitalType, String yatraType, String townName, boolean isHospitalInvolved, long doctorId, Doctor doctorDocument, Long chemistId, Chemist chemistDocument, Long outOfClinicOtherId, OutOfClinicOtherDocument outOfClinicOtherDocument, Long locationId, Location locationDocument, String doctorStatus) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.locationType = locationType;
        this.hospitalName = hospitalName;
        this.hospitalType = hospitalType;
        this.yatraType = yatraType;
        this.townName = townName;
        this.isHospitalInvolved = isHospitalInvolved;
        this.doctorId = doctorId;
        this.doctorDocument = doctorDocument;
        this.chemistId = chemistId;
        this.chemistDocument = chemistDocument;
        this.outOfClinicOtherId = outOfClinicOtherId;
        this.outOfClinicOtherDocument = outOfClinicOtherDocument;
        this.locationId = locationId;
        this.locationDocument = locationDocument;
        this.doctorStatus = doctorStatus;
    }

    public OutOfClinicActivity() {
    }

    /**
     * Must mirror writeToParcel field by field. A misread presence byte or a skipped string shifts
     * every field that follows.
     */
    public OutOfClinicActivity(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.type = in.readString();
        this.name = in.readString();
        this.locationType = in.readString();
        this.hospitalName = in.readString();
        this.hospitalType = in.readString();
        this.yatraType = in.readString();
        this.townName = in.readString();
        // One byte, where any nonzero value means true.
        this.isHospitalInvolved = in.readByte() != 0;
        // Read bare, with no presence byte before it, matching how doctorId is written.
        this.doctorId = in.readLong();
        // Each nested object is read with its own class's loader so the Parcel can find the
        // concrete type. The result is null when null was written.
        this.doctorDocument = in.readParcelable(Doctor.class.getClassLoader());
        // The same presence-byte pattern as id: 0 means chemistId was null and no long follows.
        if (in.readByte() == 0) {
            this.chemistId = null;
        } else {
            this.chemistId = in.readLong();
        }
        this.chemistDocument = in.readParcelable(Chemist.class.getClassLoader());
        if (in.readByte() == 0) {
            this.outOfClinicOtherId = null;
        } else {
            this.outOfClinicOtherId = in.readLong();
        }
        this.outOfClinicOtherDocument = in.readParcelable(OutOfClinicOtherDocument.class.getClassLoader());
        if (in.readByte() == 0) {
            this.locationId = null;
        } else {
            this.locationId = in.readLong();
        }
        this.locationDocument = in.readParcelable(Location.class.getClassLoader());
        this.doctorStatus = in.readString();
    }

    public Chemist getChemistDocument() {
        return chemistDocument;
    }

    public Long getChemistId() {
        return chemistId;
    }

    public Doctor getDoctorDocument() {
        return doctorDocument;
    }

    public long getDoctorId() {
        return doctorId;
    }

    public String getDoctorStatus() {
        return doctorStatus;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getHospitalType() {
        return hospitalType;
    }

    public Long getId() {
        return id;
    }

    /**
     * getIsHospitalInvolved and isHospitalInvolved return the same field.
     */
    public boolean getIsHospitalInvolved() {
        return isHospitalInvolved;
    }

    public Location getLocationDocument() {
        return locationDocument;
    }

    public Long getLocationId() {
        return locationId;
    }

    public String getLocationType() {
        return locationType;
    }

    public String getName() {
        return name;
    }

    public List<OutOfClinicChemistDocumentBridge> getOutOfClinicChemistDocumentBridgeList() {
        return outOfClinicChemistDocumentBridgeList;
    }

    public List<OutOfClinicDoctorDocumentBridge> getOutOfClinicDoctorDocumentBridgeList() {
        return outOfClinicDoctorDocumentBridgeList;
    }

    public OutOfClinicOtherDocument getOutOfClinicOtherDocument() {
        return outOfClinicOtherDocument;
    }

    public Long getOutOfClinicOtherId() {
        return outOfClinicOtherId;
    }

    public String getTownName() {
        return townName;
    }

    public String getType() {
        return type;
    }

    public String getYatraType() {
        return yatraType;
    }

    public boolean isHospitalInvolved() {
        return isHospitalInvolved;
    }

    public void setChemistDocument(Chemist chemistDocument) {
        this.chemistDocument = chemistDocument;
    }

    public void setChemistId(Long chemistId) {
        this.chemistId = chemistId;
    }

    public void setDoctorDocument(Doctor doctorDocument) {
        this.doctorDocument = doctorDocument;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorStatus(String doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    /**
     * setHospitalInvolved and setIsHospitalInvolved both write the same field.
     */
    public void setHospitalInvolved(boolean hospitalInvolved) {
        isHospitalInvolved = hospitalInvolved;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setHospitalType(String hospitalType) {
        this.hospitalType = hospitalType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsHospitalInvolved(boolean hospitalInvolved) {
        isHospitalInvolved = hospitalInvolved;
    }

    public void setLocationDocument(Location locationDocument) {
        this.locationDocument = locationDocument;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutOfClinicChemistDocumentBridgeList(List<OutOfClinicChemistDocumentBridge> outOfClinicChemistDocumentBridgeList) {
        this.outOfClinicChemistDocumentBridgeList = outOfClinicChemistDocumentBridgeList;
    }

    public void setOutOfClinicDoctorDocumentBridgeList(List<OutOfClinicDoctorDocumentBridge> outOfClinicDoctorDocumentBridgeList) {
        this.outOfClinicDoctorDocumentBridgeList = outOfClinicDoctorDocumentBridgeList;
    }

    public void setOutOfClinicOtherDocument(OutOfClinicOtherDocument outOfClinicOtherDocument) {
        this.outOfClinicOtherDocument = outOfClinicOtherDocument;
    }

    public void setOutOfClinicOtherId(Long outOfClinicOtherId) {
        this.outOfClinicOtherId = outOfClinicOtherId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setYatraType(String yatraType) {
        this.yatraType = yatraType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order: id with its presence byte, seven strings from type to townName, the flag byte,
     * doctorId, the doctor object, chemistId, the chemist object, outOfClinicOtherId, the other
     * object, locationId, the location object, then doctorStatus. Example: id 7 with chemistId
     * null writes 1 and 7, then later 0 with no long before the chemist object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.type);
        dest.writeString(this.name);
        dest.writeString(this.locationType);
        dest.writeString(this.hospitalName);
        dest.writeString(this.hospitalType);
        dest.writeString(this.yatraType);
        dest.writeString(this.townName);
        dest.writeByte((byte) (this.isHospitalInvolved ? 1 : 0));
        dest.writeLong(this.doctorId);
        // The same flags are passed on to each nested object's own writeToParcel; a null object is
        // recorded so that readParcelable returns null.
        dest.writeParcelable(this.doctorDocument, flags);
        if (chemistId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.chemistId);
        }
        dest.writeParcelable(this.chemistDocument, flags);
        if (outOfClinicOtherId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.outOfClinicOtherId);
        }
        dest.writeParcelable(this.outOfClinicOtherDocument, flags);
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.locationId);
        }
        dest.writeParcelable(this.locationDocument, flags);
        // doctorStatus is written last, matching the constructor, which reads it last.
        dest.writeString(this.doctorStatus);
    }

}
