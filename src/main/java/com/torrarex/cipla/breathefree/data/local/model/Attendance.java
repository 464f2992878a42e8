/*
 * Holds one attendance record: a local id and a remote id, an active flag, the attendance, leave
 * and holiday type strings, the attendance date and mark time as longs, a comment, and the marking
 * user both as an id and as a full User object. Fields are filled through the all-args constructor
 * or the setters and read back through the getters. writeToParcel writes every field, the nested
 * User included, and the Parcel constructor reads them back in the same order, with a flag byte
 * ahead of each nullable Long.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.local.model.constants.AttendanceTypeDef;
import com.torrarex.cipla.breathefree.data.local.model.constants.HolidayTypeDef;
import com.torrarex.cipla.breathefree.data.local.model.constants.LeaveTypeDef;

public class Attendance implements TableEntity, Parcelable {

    /**
     * Both ids are independent nullable values; nothing in this class links one to the other or
     * requires either to be set.
     */
    private Long id;
    private Long remoteId;
    private boolean active;

    //type of attendance
    @AttendanceTypeDef
    private String type;

    //type of leave
    @LeaveTypeDef
    private String leaveType;

    //type of holiday
    @HolidayTypeDef
    private String holidayType;

    /**
     * Primitive longs, so an unset date or mark time reads as 0 rather than null; the unit is not
     * fixed by this class.
     */
    private long attendanceDate;
    private long markTime;
    private String comment;
    /**
     * The id and the User object are set separately, and nothing checks that they describe the
     * same user.
     */
    private Long markerUserId;
    private User markerUserDocument;

    /**
     * Assigns every argument unchecked, so the type strings may hold values outside their
     * annotated constant sets.
     */
    public Attendance(Long id, Long remoteId, boolean active, String type, String leaveType, String holidayType, long attendanceDate, long markTime, String comment, Long markerUserId, User markerUserDocument) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.type = type;
        this.leaveType = leaveType;
        this.holidayType = holidayType;
        this.attendanceDate = attendanceDate;
        this.markTime = markTime;
        this.comment = comment;
        this.markerUserId = markerUserId;
        this.markerUserDocument = markerUserDocument;
    }

    public Attendance() {
    }

    public boolean getActive() {
        return this.active;
    }

    public long getAttendanceDate() {
        return this.attendanceDate;
    }

    public String getComment() {
        return this.comment;
    }

    public String getHolidayType() {
        return this.holidayType;
    }

    public Long getId() {
        return this.id;
    }

    public String getLeaveType() {
        return this.leaveType;
    }

    public long getMarkTime() {
        return this.markTime;
    }

    public User getMarkerUserDocument() {
        return this.markerUserDocument;
    }

    public Long getMarkerUserId() {
        return this.markerUserId;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public String getType() {
        return this.type;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAttendanceDate(long attendanceDate) {
        this.attendanceDate = attendanceDate;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setHolidayType(String holidayType) {
        this.holidayType = holidayType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLeaveType(String leaveType) {
        this.leaveType = leaveType;
    }

    public void setMarkTime(long markTime) {
        this.markTime = markTime;
    }

    public void setMarkerUserDocument(User markerUserDocument) {
        this.markerUserDocument = markerUserDocument;
    }

    public void setMarkerUserId(Long markerUserId) {
        this.markerUserId = markerUserId;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same pattern is used for all three nullable Longs (id, remoteId, markerUserId): byte
        // 0 for null, or byte 1 followed by the long.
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
        // The boolean is written as byte 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.leaveType);
        dest.writeString(this.holidayType);
        dest.writeLong(this.attendanceDate);
        dest.writeLong(this.markTime);
        dest.writeString(this.comment);
        if (this.markerUserId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.markerUserId);
        }
        // Delegates to User's own parcel format; a null User is recorded as null and reads back as
        // null.
        dest.writeParcelable(this.markerUserDocument, flags);
    }

    /**
     * Mirrors writeToParcel step for step, so any change to the write order must be copied here.
     */
    public Attendance(Parcel in) {
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        if (in.readByte() == 0) {
            this.remoteId = null;
        } else {
            this.remoteId = in.readLong();
        }
        this.active = in.readByte() != 0;
        this.type = in.readString();
        this.leaveType = in.readString();
        this.holidayType = in.readString();
        this.attendanceDate = in.readLong();
        this.markTime = in.readLong();
        this.comment = in.readString();
        if (in.readByte() == 0) {
            this.markerUserId = null;
        } else {
            this.markerUserId = in.readLong();
        }
        // Passing User's class loader lets the parcel find the User class when it rebuilds the
        // nested object.
        this.markerUserDocument = in.readParcelable(User.class.getClassLoader());
    }

    /**
     * Android's entry point for rebuilding an Attendance from a parcel; newArray returns an array
     * of the given size with every slot null.
     */
    public static final Parcelable.Creator<Attendance> CREATOR = new Parcelable.Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel source) {
            return new Attendance(source);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };
}
