/*
 * Holds one activity's summary figures: patient and doctor counts, a rating string, business
 * amounts split into Cipla, non-Cipla and other, a device-change total, an end reason, and lists
 * of breakdown records such as per-product counts, team business and attendees. Values come in
 * through the all-args constructor or the setters and go out through the getters. No field is
 * derived from another, so every total is stored exactly as supplied. The Parcelable methods write
 * and read only the id and the scalar fields, in one fixed order, so the list fields do not cross
 * a parcel.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;

import java.util.List;

/**
 * Mutable holder with no validation: any field may be set to any value at any time, including
 * negative counts and null strings or lists.
 */
public class ActivitySummary implements Parcelable, TableEntity {
    /**
     * Boxed so it can be null before an id is assigned; the parcel code carries that null through
     * a flag byte.
     */
    private Long id;
    private String type;
    private int oldPatientCount;
    private int newPatientCount;
    /**
     * Stored on its own, not computed from the old and new counts: with old 3 and new 2, total
     * keeps whatever the caller passed, which need not be 5.
     */
    private int totalPatientCount;
    private int screenedPatientCount;
    private int suspectedPatientCount;
    private int totalDoctorCount;
    private String rating;
    private double ciplaBusinessAmount;
    private double nonCiplaBusinessAmount;
    private double otherBusinessAmount;
    /**
     * Likewise not summed from the three amounts above; it holds only what is set.
     */
    private double totalBusinessAmount;
    private int totalDeviceChanges;
    private String reasonToEndActivity;
    /**
     * The list fields are held by reference as given, are filled only by the all-args constructor
     * or setters, and are not written to or read from a parcel.
     */
    private List<NameValueData> patientTypeCounts;
    private List<TeamBusiness> teamBusinesses;
    private List<NameValueData> ciplaProductCounts;
    private List<NameValueData> nonCiplaProductCounts;
    private List<NameValueData> deviceChangesCounts;
    private List<NameValueData> doctorSpecialityCounts;
    private List<DoctorWithPatientCountData> doctorsWithPatientCount;
    private List<PatientDoctorInfo> patientsWithReferredDoctor;
    private List<Attendee> attendees;

    /**
     * Copies each argument into its field with no checks or copies of the lists. Several adjacent
     * arguments share a type (six ints, four doubles), so passing two of them in the wrong order
     * still compiles and silently swaps the values.
     */
    public ActivitySummary(
            Long id,
            String type,
            int oldPatientCount,
            int newPatientCount,
            int totalPatientCount,
            int screenedPatientCount,
            int suspectedPatientCount,
            int totalDoctorCount,
            String rating,
            double ciplaBusinessAmount,
            double nonCiplaBusinessAmount,
            double otherBusinessAmount,
            double totalBusinessAmount,
            int totalDeviceChanges,
            String reasonToEndActivity,
            List<NameValueData> patientTypeCounts,
            List<TeamBusiness> teamBusinesses,
            List<NameValueData> ciplaProductCounts,
            List<NameValueData> nonCiplaProductCounts,
            List<NameValueData> deviceChangesCounts,
            List<NameValueData> doctorSpecialityCounts,
    List<DoctorWithPatientCountData> doctorsWithPatientCount,
    List<PatientDoctorInfo> patientsWithReferredDoctor,
    List<Attendee> attendees) {
        this.id = id;
        this.type = type;
        this.oldPatientCount = oldPatientCount;
        this.newPatientCount = newPatientCount;
        this.totalPatientCount = totalPatientCount;
        this.screenedPatientCount = screenedPatientCount;
        this.suspectedPatientCount = suspectedPatientCount;
        this.totalDoctorCount = totalDoctorCount;
        this.rating = rating;
        this.ciplaBusinessAmount = ciplaBusinessAmount;
        this.nonCiplaBusinessAmount = nonCiplaBusinessAmount;
        this.otherBusinessAmount = otherBusinessAmount;
        this.totalBusinessAmount = totalBusinessAmount;
        this.totalDeviceChanges = totalDeviceChanges;
        this.reasonToEndActivity = reasonToEndActivity;
        this.patientTypeCounts = patientTypeCounts;
        this.teamBusinesses = teamBusinesses;
        this.ciplaProductCounts = ciplaProductCounts;
        this.nonCiplaProductCounts = nonCiplaProductCounts;
        this.deviceChangesCounts = deviceChangesCounts;
        this.doctorSpecialityCounts = doctorSpecialityCounts;
        this.doctorsWithPatientCount = doctorsWithPatientCount;
        this.patientsWithReferredDoctor = patientsWithReferredDoctor;
        this.attendees = attendees;
    }

    /**
     * Leaves every count and amount at 0 and the id, strings and lists null until setters fill
     * them.
     */
    public ActivitySummary() {
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this summary too; the
     * other list getters behave the same way.
     */
    public List<Attendee> getAttendees() {
        return attendees;
    }

    public double getCiplaBusinessAmount() {
        return ciplaBusinessAmount;
    }

    public List<NameValueData> getCiplaProductCounts() {
        return ciplaProductCounts;
    }

    public List<NameValueData> getDeviceChangesCounts() {
        return deviceChangesCounts;
    }

    public List<NameValueData> getDoctorSpecialityCounts() {
        return doctorSpecialityCounts;
    }

    public List<DoctorWithPatientCountData> getDoctorsWithPatientCount() {
        return doctorsWithPatientCount;
    }

    public Long getId() {
        return id;
    }

    public int getNewPatientCount() {
        return newPatientCount;
    }

    public double getNonCiplaBusinessAmount() {
        return nonCiplaBusinessAmount;
    }

    public List<NameValueData> getNonCiplaProductCounts() {
        return nonCiplaProductCounts;
    }

    public int getOldPatientCount() {
        return oldPatientCount;
    }

    public double getOtherBusinessAmount() {
        return otherBusinessAmount;
    }

    public List<NameValueData> getPatientTypeCounts() {
        return patientTypeCounts;
    }

    public List<PatientDoctorInfo> getPatientsWithReferredDoctor() {
        return patientsWithReferredDoctor;
    }

    public String getRating() {
        return rating;
    }

    public String getReasonToEndActivity() {
        return reasonToEndActivity;
    }

    public int getScreenedPatientCount() {
        return screenedPatientCount;
    }

    public int getSuspectedPatientCount() {
        return suspectedPatientCount;
    }

    public List<TeamBusiness> getTeamBusinesses() {
        return teamBusinesses;
    }

    public double getTotalBusinessAmount() {
        return totalBusinessAmount;
    }

    public int getTotalDeviceChanges() {
        return totalDeviceChanges;
    }

    public int getTotalDoctorCount() {
        return totalDoctorCount;
    }

    public int getTotalPatientCount() {
        return totalPatientCount;
    }

    public String getType() {
        return type;
    }

    public void setAttendees(List<Attendee> attendees) {
        this.attendees = attendees;
    }

    public void setCiplaBusinessAmount(double ciplaBusinessAmount) {
        this.ciplaBusinessAmount = ciplaBusinessAmount;
    }

    public void setCiplaProductCounts(List<NameValueData> ciplaProductCounts) {
        this.ciplaProductCounts = ciplaProductCounts;
    }

    public void setDeviceChangesCounts(List<NameValueData> deviceChangesCounts) {
        this.deviceChangesCounts = deviceChangesCounts;
    }

    public void setDoctorSpecialityCounts(List<NameValueData> doctorSpecialityCounts) {
        this.doctorSpecialityCounts = doctorSpecialityCounts;
    }

    public void setDoctorsWithPatientCount(List<DoctorWithPatientCountData> doctorsWithPatientCount) {
        this.doctorsWithPatientCount = doctorsWithPatientCount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewPatientCount(int newPatientCount) {
        this.newPatientCount = newPatientCount;
    }

    public void setNonCiplaBusinessAmount(double nonCiplaBusinessAmount) {
        this.nonCiplaBusinessAmount = nonCiplaBusinessAmount;
    }

    public void setNonCiplaProductCounts(List<NameValueData> nonCiplaProductCounts) {
        this.nonCiplaProductCounts = nonCiplaProductCounts;
    }

    public void setOldPatientCount(int oldPatientCount) {
        this.oldPatientCount = oldPatientCount;
    }

    public void setOtherBusinessAmount(double otherBusinessAmount) {
        this.otherBusinessAmount = otherBusinessAmount;
    }

    public void setPatientTypeCounts(List<NameValueData> patientTypeCounts) {
        this.patientTypeCounts = patientTypeCounts;
    }

    public void setPatientsWithReferredDoctor(List<PatientDoctorInfo> patientsWithReferredDoctor) {
        this.patientsWithReferredDoctor = patientsWithReferredDoctor;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReasonToEndActivity(String reasonToEndActivity) {
        this.reasonToEndActivity = reasonToEndActivity;
    }

    public void setScreenedPatientCount(int screenedPatientCount) {
        this.screenedPatientCount = screenedPatientCount;
    }

    public void setSuspectedPatientCount(int suspectedPatientCount) {
        this.suspectedPatientCount = suspectedPatientCount;
    }

    public void setTeamBusinesses(List<TeamBusiness> teamBusinesses) {
        this.teamBusinesses = teamBusinesses;
    }

    public void setTotalBusinessAmount(double totalBusinessAmount) {
        this.totalBusinessAmount = totalBusinessAmount;
    }

    public void setTotalDeviceChanges(int totalDeviceChanges) {
        this.totalDeviceChanges = totalDeviceChanges;
    }

    public void setTotalDoctorCount(int totalDoctorCount) {
        this.totalDoctorCount = totalDoctorCount;
    }

    public void setTotalPatientCount(int totalPatientCount) {
        this.totalPatientCount = totalPatientCount;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flag byte records whether the nullable id follows: for id 42 the parcel gets byte 1 then
        // long 42, and for null only byte 0 with no long.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        // From here the fields go out in declaration order. writeString accepts null, so a null
        // type or rating comes back as null.
        dest.writeString(this.type);
        dest.writeInt(this.oldPatientCount);
        dest.writeInt(this.newPatientCount);
        dest.writeInt(this.totalPatientCount);
        dest.writeInt(this.screenedPatientCount);
        dest.writeInt(this.suspectedPatientCount);
        dest.writeInt(this.totalDoctorCount);
        dest.writeString(this.rating);
        dest.writeDouble(this.ciplaBusinessAmount);
        dest.writeDouble(this.nonCiplaBusinessAmount);
        dest.writeDouble(this.otherBusinessAmount);
        dest.writeDouble(this.totalBusinessAmount);
        // Last value written; none of the list fields follow, so a summary rebuilt from the parcel
        // has all its lists null.
        dest.writeInt(this.totalDeviceChanges);
    }

    /**
     * Must read exactly the same types in exactly the order writeToParcel wrote them. Adding,
     * removing or reordering a field on one side only shifts every later read onto the wrong
     * bytes.
     */
    public ActivitySummary(Parcel in) {
        // Reads the flag byte first; only a nonzero flag is followed by a long to read.
        if (in.readByte() == 0) {
            this.id = null;
        } else {
            this.id = in.readLong();
        }
        this.type = in.readString();
        this.oldPatientCount = in.readInt();
        this.newPatientCount = in.readInt();
        this.totalPatientCount = in.readInt();
        this.screenedPatientCount = in.readInt();
        this.suspectedPatientCount = in.readInt();
        this.totalDoctorCount = in.readInt();
        this.rating = in.readString();
        this.ciplaBusinessAmount = in.readDouble();
        this.nonCiplaBusinessAmount = in.readDouble();
        this.otherBusinessAmount = in.readDouble();
        this.totalBusinessAmount = in.readDouble();
        // Reading stops here to match the writer, leaving every list field at its default null.
        this.totalDeviceChanges = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a summary from a parcel; newArray returns an array
     * of the given size with every slot null.
     */
    public static final Parcelable.Creator<ActivitySummary> CREATOR = new Parcelable.Creator<ActivitySummary>() {
        @Override
        public ActivitySummary createFromParcel(Parcel source) {
            return new ActivitySummary(source);
        }

        @Override
        public ActivitySummary[] newArray(int size) {
            return new ActivitySummary[size];
        }
    };
}
