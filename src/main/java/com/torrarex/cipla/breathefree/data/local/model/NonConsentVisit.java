/*
 * Holds one visit record, with its activity, its doctor and many optional patient counts, test
 * counts and business amounts, and lets it pass between Android components as a Parcel. A Parcel
 * has no field names and each read takes the next bytes, so the Parcel constructor and
 * writeToParcel must handle the fields in exactly the same order. Boxed Long and Double fields put
 * a one-byte presence flag ahead of the value so that null survives the trip, while primitive
 * fields are written bare. CREATOR is the entry point Android uses to rebuild an instance, and it
 * delegates to the Parcel constructor.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;

import java.util.List;

public class NonConsentVisit implements Parcelable, TableEntity {
    /**
     * Local row key; it is null until assigned, and it is carried through the Parcel behind a
     * presence flag like every other boxed field.
     */
    private Long id;
    private Long activityId;
    /**
     * Parceled with writeParcelable, so Activity must implement Parcelable; a null document is
     * written as a null marker and read back as null.
     */
    private Activity activityDocument ;
    /**
     * Primitive, so it is never null: the no-arg constructor leaves it at 0, and it is written to
     * the Parcel without a presence flag.
     */
    private long endOfActivity;
    private List<WePrescriptionDocument> prescriptionDocumentList;
    private Doctor doctorDocument;
    /**
     * visitConcluded and active are primitives, each written as a single byte 1 or 0.
     */
    private boolean visitConcluded;
    private boolean active;
    /**
     * Kept separate from id; either one may be null on its own, and each gets its own flag in the
     * Parcel.
     */
    private Long remoteId;
    /**
     * From here through numberOfDeviceChanged the counts are nullable, so null means not entered
     * rather than zero, and the Parcel keeps that difference.
     */
    private Long screenedPatients;
    private Long suspectedPatients;
    private Long newPatients;
    private Long oldPatients;
    private Long totalNumberOfPatients;
    private Long totalNumberOfTests;
    private Long asthmaArPatients;
    private Long ispiroTests;
    private Long breathometerTests;
    private Long asthmaPatients;
    private Long copdPatients;
    private Long allergicRhinitisPatients;
    private Long otherDiagnosisPatients;
    private Long notLabelledPatients;
    /**
     * The three business amounts are Doubles and go through writeDouble and readDouble, not the
     * long calls used for the counts.
     */
    private Double ciplaRespiBusiness;
    private Double ciplaLeverageBusiness;
    private Double competitorBusiness;
    private Long numberOfDeviceChanged;
    /**
     * Written with writeString, which carries null through on its own, so this field has no
     * presence flag.
     */
    private String additionalComments;
 
    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Adding or moving a field means
     * changing both methods at the same position, or every later read gets the wrong bytes.
     */
    public NonConsentVisit(Parcel parcel) {

        // Presence flag: 0 means the field was null and no value follows, and any other byte means
        // a long follows. For example, id = 42 is written as byte 1 then long 42, and id = null as
        // byte 0 alone; reading a long after a 0 flag would consume the next field's data and
        // shift every later read.
        if (parcel.readByte() == 0) {
            id = null;
        } else {
            id = parcel.readLong();
        }

        // activityId uses the same flag scheme and does not depend on activityDocument, which is
        // written separately below.
        if (parcel.readByte() == 0) {
            activityId = null;
        } else {
            activityId = parcel.readLong();
        }

        // The class loader lets readParcelable find Activity's CREATOR from the class name that
        // writeParcelable stored.
        activityDocument = parcel.readParcelable(Activity.class.getClassLoader());
        // Read without a flag because endOfActivity is a primitive long.
        endOfActivity = parcel.readLong();

        // Doctor is read the same way as Activity, so Doctor must also be Parcelable.
        doctorDocument = parcel.readParcelable(Doctor.class.getClassLoader());
        // Any nonzero byte comes back as true, matching the 1 or 0 that writeToParcel writes.
        visitConcluded = parcel.readByte() != 0;
        active = parcel.readByte() != 0;

        if (parcel.readByte() == 0) {
            remoteId = null;
        } else {
            remoteId = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            screenedPatients = null;
        } else {
            screenedPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            suspectedPatients = null;
        } else {
            suspectedPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            newPatients = null;
        } else {
            newPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            oldPatients = null;
        } else {
            oldPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            totalNumberOfPatients = null;
        } else {
            totalNumberOfPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            totalNumberOfTests = null;
        } else {
            totalNumberOfTests = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            asthmaArPatients = null;
        } else {
            asthmaArPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            ispiroTests = null;
        } else {
            ispiroTests = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            breathometerTests = null;
        } else {
            breathometerTests = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            asthmaPatients = null;
        } else {
            asthmaPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            copdPatients = null;
        } else {
            copdPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            allergicRhinitisPatients = null;
        } else {
            allergicRhinitisPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            otherDiagnosisPatients = null;
        } else {
            otherDiagnosisPatients = parcel.readLong();
        }

        if (parcel.readByte() == 0) {
            notLabelledPatients = null;
        } else {
            notLabelledPatients = parcel.readLong();
        }

        // The three business amounts are read as doubles at the same positions where writeToParcel
        // used writeDouble.
        if (parcel.readByte() == 0) {
            ciplaRespiBusiness = null;
        } else {
            ciplaRespiBusiness = parcel.readDouble();
        }

        if (parcel.readByte() == 0) {
            ciplaLeverageBusiness = null;
        } else {
            ciplaLeverageBusiness = parcel.readDouble();
        }

        if (parcel.readByte() == 0) {
            competitorBusiness = null;
        } else {
            competitorBusiness = parcel.readDouble();
        }

        if (parcel.readByte() == 0) {
            numberOfDeviceChanged = null;
        } else {
            numberOfDeviceChanged = parcel.readLong();
        }

        // This is the last field; readString returns null when writeString was given null.
        additionalComments = parcel.readString();
    }

    /**
     * Accessors return fields as stored. Boxed getters can return null, so a caller must check
     * before unboxing into a long or double, or a NullPointerException follows.
     */
    public boolean getActive() {
        return active;
    }

    public Activity getActivityDocument() {
        return activityDocument;
    }

    public Long getActivityId() {
        return activityId;
    }

    public String getAdditionalComments() {
        return additionalComments;
    }

    public Long getAllergicRhinitisPatients() {
        return allergicRhinitisPatients;
    }

    public Long getAsthmaArPatients() {
        return asthmaArPatients;
    }

    public Long getAsthmaPatients() {
        return asthmaPatients;
    }

    public Long getBreathometerTests() {
        return breathometerTests;
    }

    public Double getCiplaLeverageBusiness() {
        return ciplaLeverageBusiness;
    }

    public Double getCiplaRespiBusiness() {
        return ciplaRespiBusiness;
    }

    public Double getCompetitorBusiness() {
        return competitorBusiness;
    }

    public Long getCopdPatients() {
        return copdPatients;
    }

    public Doctor getDoctorDocument() {
        return doctorDocument;
    }

    public long getEndOfActivity() {
        return endOfActivity;
    }

    public Long getId() {
        return id;
    }

    public Long getIspiroTests() {
        return ispiroTests;
    }

    public Long getNewPatients() {
        return newPatients;
    }

    public Long getNotLabelledPatients() {
        return notLabelledPatients;
    }

    public Long getNumberOfDeviceChanged() {
        return numberOfDeviceChanged;
    }

    public Long getOldPatients() {
        return oldPatients;
    }

    public Long getOtherDiagnosisPatients() {
        return otherDiagnosisPatients;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<WePrescriptionDocument> getPrescriptionDocumentList() {
        return prescriptionDocumentList;
    }

    public Long getRemoteId() {
        return remoteId;
    }

    public Long getScreenedPatients() {
        return screenedPatients;
    }

    public Long getSuspectedPatients() {
        return suspectedPatients;
    }

    public Long getTotalNumberOfPatients() {
        return totalNumberOfPatients;
    }

    public Long getTotalNumberOfTests() {
        return totalNumberOfTests;
    }

    public boolean getVisitConcluded() {
        return visitConcluded;
    }

    /**
     * Setters store values without checks, so negative or inconsistent counts are kept as given.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public void setActivityDocument(Activity activityDocument) {
        this.activityDocument = activityDocument;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setAdditionalComments(String additionalComments) {
        this.additionalComments = additionalComments;
    }

    public void setAllergicRhinitisPatients(Long allergicRhinitisPatients) {
        this.allergicRhinitisPatients = allergicRhinitisPatients;
    }

    public void setAsthmaArPatients(Long asthmaArPatients) {
        this.asthmaArPatients = asthmaArPatients;
    }

    public void setAsthmaPatients(Long asthmaPatients) {
        this.asthmaPatients = asthmaPatients;
    }

    public void setBreathometerTests(Long breathometerTests) {
        this.breathometerTests = breathometerTests;
    }

    public void setCiplaLeverageBusiness(Double ciplaLeverageBusiness) {
        this.ciplaLeverageBusiness = ciplaLeverageBusiness;
    }

    public void setCiplaRespiBusiness(Double ciplaRespiBusiness) {
        this.ciplaRespiBusiness = ciplaRespiBusiness;
    }

    public void setCompetitorBusiness(Double competitorBusiness) {
        this.competitorBusiness = competitorBusiness;
    }

    public void setCopdPatients(Long copdPatients) {
        this.copdPatients = copdPatients;
    }

    public void setDoctorDocument(Doctor doctorDocument) {
        this.doctorDocument = doctorDocument;
    }

    public void setEndOfActivity(long endOfActivity) {
        this.endOfActivity = endOfActivity;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIspiroTests(Long ispiroTests) {
        this.ispiroTests = ispiroTests;
    }

    public void setNewPatients(Long newPatients) {
        this.newPatients = newPatients;
    }

    public void setNotLabelledPatients(Long notLabelledPatients) {
        this.notLabelledPatients = notLabelledPatients;
    }

    public void setNumberOfDeviceChanged(Long numberOfDeviceChanged) {
        this.numberOfDeviceChanged = numberOfDeviceChanged;
    }

    public void setOldPatients(Long oldPatients) {
        this.oldPatients = oldPatients;
    }

    public void setOtherDiagnosisPatients(Long otherDiagnosisPatients) {
        this.otherDiagnosisPatients = otherDiagnosisPatients;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setPrescriptionDocumentList(List<WePrescriptionDocument> prescriptionDocumentList) {
        this.prescriptionDocumentList = prescriptionDocumentList;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setScreenedPatients(Long screenedPatients) {
        this.screenedPatients = screenedPatients;
    }

    public void setSuspectedPatients(Long suspectedPatients) {
        this.suspectedPatients = suspectedPatients;
    }

    public void setTotalNumberOfPatients(Long totalNumberOfPatients) {
        this.totalNumberOfPatients = totalNumberOfPatients;
    }

    public void setTotalNumberOfTests(Long totalNumberOfTests) {
        this.totalNumberOfTests = totalNumberOfTests;
    }

    public void setVisitConcluded(boolean visitConcluded) {
        this.visitConcluded = visitConcluded;
    }

    /**
     * Android looks up this public static field by name to recreate instances, so it must stay
     * named CREATOR.
     */
    public static final Creator<NonConsentVisit> CREATOR = new Creator<NonConsentVisit>() {
        @Override
        public NonConsentVisit createFromParcel(Parcel in) {
            return new NonConsentVisit(in);
        }

        @Override
        public NonConsentVisit[] newArray(int size) {
            // Returns an array of nulls of the requested size for the caller to fill.
            return new NonConsentVisit[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the Parcel holds no file descriptors.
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

        if (activityId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(activityId);
        }

        // writeParcelable records the class name and then the object's own data, or a null marker
        // when the document is null.
        dest.writeParcelable(activityDocument, flags);
        dest.writeLong(endOfActivity);

        dest.writeParcelable(doctorDocument, flags);
        // Booleans go out as 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (visitConcluded ? 1 : 0));
        dest.writeByte((byte) (active ? 1 : 0));
        if (remoteId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(remoteId);
        }

        if (screenedPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(screenedPatients);
        }

        if (suspectedPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(suspectedPatients);
        }

        if (newPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(newPatients);
        }

        if (oldPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(oldPatients);
        }

        if (totalNumberOfPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(totalNumberOfPatients);
        }

        if (totalNumberOfTests == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(totalNumberOfTests);
        }

        if (asthmaArPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(asthmaArPatients);
        }

        if (ispiroTests == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(ispiroTests);
        }

        if (breathometerTests == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(breathometerTests);
        }

        if (asthmaPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(asthmaPatients);
        }

        if (copdPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(copdPatients);
        }

        if (allergicRhinitisPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(allergicRhinitisPatients);
        }

        if (otherDiagnosisPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(otherDiagnosisPatients);
        }

        if (notLabelledPatients == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(notLabelledPatients);
        }

        // Business amounts use writeDouble, so the reader must use readDouble at the same
        // position.
        if (ciplaRespiBusiness == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ciplaRespiBusiness);
        }

        if (ciplaLeverageBusiness == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(ciplaLeverageBusiness);
        }

        if (competitorBusiness == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(competitorBusiness);
        }

        if (numberOfDeviceChanged == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(numberOfDeviceChanged);
        }

        // writeString handles null itself, so additionalComments needs no flag.
        dest.writeString(additionalComments);
    }
    /**
     * Assigns every field directly, with no checks or copies; the boxed arguments may be null.
     */
    public NonConsentVisit(Long id, Long activityId, Activity activityDocument,
            long endOfActivity, List<WePrescriptionDocument> prescriptionDocumentList,
            Doctor doctorDocument, boolean visitConcluded, boolean active, Long remoteId,
            Long screenedPatients, Long suspectedPatients, Long newPatients, Long oldPatients,
            Long totalNumberOfPatients, Long totalNumberOfTests, Long asthmaArPatients,
            Long ispiroTests, Long breathometerTests, Long asthmaPatients, Long copdPatients,
            Long allergicRhinitisPatients, Long otherDiagnosisPatients, Long notLabelledPatients,
            Double ciplaRespiBusiness, Double ciplaLeverageBusiness, Double competitorBusiness,
            Long numberOfDeviceChanged, String additionalComments) {
        this.id = id;
        this.activityId = activityId;
        this.activityDocument = activityDocument;
        this.endOfActivity = endOfActivity;
        this.prescriptionDocumentList = prescriptionDocumentList;
        this.doctorDocument = doctorDocument;
        this.visitConcluded = visitConcluded;
        this.active = active;
        this.remoteId = remoteId;
        this.screenedPatients = screenedPatients;
        this.suspectedPatients = suspectedPatients;
        this.newPatients = newPatients;
        this.oldPatients = oldPatients;
        this.totalNumberOfPatients = totalNumberOfPatients;
        this.totalNumberOfTests = totalNumberOfTests;
        this.asthmaArPatients = asthmaArPatients;
        this.ispiroTests = ispiroTests;
        this.breathometerTests = breathometerTests;
        this.asthmaPatients = asthmaPatients;
        this.copdPatients = copdPatients;
        this.allergicRhinitisPatients = allergicRhinitisPatients;
        this.otherDiagnosisPatients = otherDiagnosisPatients;
        this.notLabelledPatients = notLabelledPatients;
        this.ciplaRespiBusiness = ciplaRespiBusiness;
        this.ciplaLeverageBusiness = ciplaLeverageBusiness;
        this.competitorBusiness = competitorBusiness;
        this.numberOfDeviceChanged = numberOfDeviceChanged;
        this.additionalComments = additionalComments;
    }
    /**
     * Leaves boxed fields and references null, endOfActivity at 0 and both booleans false.
     */
    public NonConsentVisit() {
    }

   
}
