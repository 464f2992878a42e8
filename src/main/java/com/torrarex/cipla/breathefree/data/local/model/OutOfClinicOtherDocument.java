/*
 * Carries the details entered for one out-of-clinic activity: its type, a therapy name, whom it
 * was held with by type and name, the number of attendees and a free-text description. Besides its
 * getters and setters it implements Parcelable. writeToParcel flattens the fields in a fixed
 * order, and CREATOR rebuilds the object through the protected Parcel constructor, which must read
 * them back in that same order.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Details of an out-of-clinic activity of the "Others" type; also kept as JSON inside its
 * OutOfClinicActivity.
 */
public class OutOfClinicOtherDocument implements TableEntity, Parcelable {

    /**
     * Only id is boxed and nullable; totalAttendee is a primitive long, so an unset count reads as
     * 0 rather than null.
     */
    private Long id;
    private String activityType;
    private String therapyName;
    private String activityWithType;
    private String activityWithName;
    private long totalAttendee;
    private String description;

    public OutOfClinicOtherDocument(Long id, String activityType, String therapyName, String activityWithType,
                                    String activityWithName, long totalAttendee, String description) {
        this.id = id;
        this.activityType = activityType;
        this.therapyName = therapyName;
        this.activityWithType = activityWithType;
        this.activityWithName = activityWithName;
        this.totalAttendee = totalAttendee;
        this.description = description;
    }

    public OutOfClinicOtherDocument() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getActivityType() {
        return this.activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getTherapyName() {
        return this.therapyName;
    }

    public void setTherapyName(String therapyName) {
        this.therapyName = therapyName;
    }

    public String getActivityWithType() {
        return this.activityWithType;
    }

    public void setActivityWithType(String activityWithType) {
        this.activityWithType = activityWithType;
    }

    public String getActivityWithName() {
        return this.activityWithName;
    }

    public void setActivityWithName(String activityWithName) {
        this.activityWithName = activityWithName;
    }

    public long getTotalAttendee() {
        return this.totalAttendee;
    }

    public void setTotalAttendee(long totalAttendee) {
        this.totalAttendee = totalAttendee;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is the only field that needs a presence flag. A null id writes a single 0 byte, and a
        // set id writes 1 and then the long; for example, id 7 writes 1 and then 7.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // The strings go through writeString, which keeps nulls. totalAttendee sits between
        // activityWithName and description, so the reader must take its long at exactly that
        // point.
        dest.writeString(this.activityType);
        dest.writeString(this.therapyName);
        dest.writeString(this.activityWithType);
        dest.writeString(this.activityWithName);
        dest.writeLong(this.totalAttendee);
        dest.writeString(this.description);
    }

    protected OutOfClinicOtherDocument(Parcel in) {
        // Mirrors writeToParcel field for field; a mismatch in order or type would leave every
        // later field holding the wrong bytes.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.activityType = in.readString();
        this.therapyName = in.readString();
        this.activityWithType = in.readString();
        this.activityWithName = in.readString();
        this.totalAttendee = in.readLong();
        this.description = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild one document and newArray to size arrays of them,
     * for example when a list of documents is unparcelled.
     */
    public static final Parcelable.Creator<OutOfClinicOtherDocument> CREATOR = new Parcelable.Creator<OutOfClinicOtherDocument>() {
        @Override
        public OutOfClinicOtherDocument createFromParcel(Parcel source) {
            return new OutOfClinicOtherDocument(source);
        }

        @Override
        public OutOfClinicOtherDocument[] newArray(int size) {
            return new OutOfClinicOtherDocument[size];
        }
    };
}
