/*
 * Holds one patient visit: its keys, links to a patient, doctor and activity, height and weight
 * inputs, pre and post lung readings, predicted values and questionnaire progress. Android's
 * Parcel support flattens it through writeToParcel and rebuilds it through the Parcel constructor,
 * which read and write the same fields in the same order. Prescriptions, question answers and the
 * patient are fetched lazily through a greenDAO DaoSession that __setDaoSession attaches, and that
 * session also backs delete, refresh and update. Until a session is attached, those lazy getters
 * and the three persistence calls throw DaoException, unless a value is already cached.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.constant.DatabaseConstant;
import com.torrarex.cipla.breathefree.data.local.model.constants.QuestionSectionValueDef;

import data.local.dao.PatientVisitDao;
import data.local.dao.PrescriptionDao;
import data.local.dao.QuestionAnswerDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Implements Parcelable by hand, so every field added here must also be added to writeToParcel and
 * the Parcel constructor at matching positions.
 */
public class PatientVisit implements Parcelable, TableEntity {
    /**
     * Local key, passed to the prescription and question-answer queries below; nullable, so it is
     * parceled behind a presence byte.
     */
    private Long id;
    private boolean active;

    /**
     * Kept apart from id and nullable; parceled with the same presence-byte scheme.
     */
    private Long remoteId;

    /**
     * Primitive, so it is never null and is written unconditionally; the no-argument constructor
     * leaves it at 0.
     */
    private long dateOfVisitInMs;

    /**
     * patientId and the cached patient can disagree after setPatientId; getPatient detects this by
     * comparing patientId with patient__resolvedKey.
     */
    private Long patientId;
    private Patient patient;

    /**
     * Unlike the patient pair, nothing in this class ties doctorId to doctorDocument, so each
     * setter changes only its own field.
     */
    private Long doctorId;
    private Doctor doctorDocument;

    /**
     * Same arrangement as the doctor pair: the id and the document are set and parceled
     * independently.
     */
    private Long activityId;
    private Activity activityDocument;

    /**
     * Restricted by the StatusType annotation; it is parceled as a plain string, so null survives
     * the round trip.
     */
    @DatabaseConstant.StatusType
    private String patientStatus;

    /**
     * Stored as an int, not a boolean, and left out of the all-fields constructor, so objects
     * built that way start at 0 until setAllCompulsoryAttempted is called.
     */
    private int isAllCompulsoryAttempted;

    /**
     * Last questionnaire section value, limited by QuestionSectionValueDef; parceled as a string.
     */
    @QuestionSectionValueDef
    private String lastCheckedSectionValue;
    /**
     * sectionsCompleted, totalSections and visitConcluded are stored as given; no code here
     * relates them to each other.
     */
    private int sectionsCompleted;
    private int totalSections;
    private boolean visitConcluded;


    /**
     * Boxed so that null can mean no value; each of these Floats costs one flag byte plus four
     * bytes when present, and only the flag byte when null.
     */
    private Float breathometerHeight;
    private Float weight;
    private Float spirometerHeight;

    /**
     * The unit strings and the feet-inches strings are kept alongside the numeric heights; nothing
     * here converts between them.
     */
    private String breathometerHeightUnit;

    private String spirometerHeightUnit;
    private String breathometerHeightFeetInches;
    private String spirometerHeightFeetInches;

    /**
     * Paired pre and post readings, each nullable and parceled in the order declared here: PEFR,
     * FEV1, FVC, FEF.
     */
    private Float prePEFR;
    private Float postPEFR;
    private Float preFEV1;
    private Float postFEV1;
    private Float preFVC;
    private Float postFVC;
    private Float preFEF;
    private Float postFEF;

    private String reason;
    private String breathometerTestRequired;
    private String spirometerTestRequired;

    /**
     * Predicted values use Double rather than Float, so they travel as writeDouble and readDouble
     * and must not be swapped with the Float fields above.
     */
    private Double predictedPEFR;
    private Double predictedFVC;
    private Double predictedFEV1;
    private Double predictedFEF;
    private Double predictedFEV1_FVC;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient PatientVisitDao myDao;

    /**
     * A null value in any of these three lists means not loaded yet; the matching getter then
     * queries the DAO and caches the result.
     */
    private List<Prescription> currentPrescriptions;

    private List<Prescription> previousPrescriptions;

    private List<QuestionAnswer> questionAnswers;


    /**
     * Patient id that the cached patient was loaded or set for; null forces the next getPatient to
     * query.
     */
    private transient Long patient__resolvedKey;

    /**
     * Sets every column-style field but neither patient, the three lists nor
     * isAllCompulsoryAttempted; patient is loaded on demand from patientId.
     */
    public PatientVisit(Long id, boolean active, Long remoteId, long dateOfVisitInMs, Long patientId,
                        Long doctorId, Doctor doctorDocument, Long activityId, Activity
                                activityDocument, String patientStatus, Float breathometerHeight,
                        Float weight, Float spirometerHeight, String breathometerHeightUnit,
                        String spirometerHeightUnit, String breathometerHeightFeetInches, String
                                spirometerHeightFeetInches, Float prePEFR, Float postPEFR, Float
                                preFEV1, Float postFEV1, Float preFVC, Float postFVC,
                        Float preFEF, Float postFEF, String reason,
                        String breathometerTestRequired, String spirometerTestRequired,
                        Double predictedPEFR, Double predictedFVC, Double predictedFEV1,
                        Double predictedFEF, Double predictedFEV1_FVC,
                        @QuestionSectionValueDef String lastCheckedSectionValue, int sectionsCompleted, int
                                totalSections, boolean visitConcluded) {
        this.id = id;
        this.active = active;
        this.remoteId = remoteId;
        this.dateOfVisitInMs = dateOfVisitInMs;
        this.patientId = patientId;
        this.doctorId = doctorId;
        this.doctorDocument = doctorDocument;
        this.activityId = activityId;
        this.activityDocument = activityDocument;
        this.patientStatus = patientStatus;
        this.breathometerHeight = breathometerHeight;
        this.weight = weight;
        this.spirometerHeight = spirometerHeight;
        this.breathometerHeightUnit = breathometerHeightUnit;
        this.spirometerHeightUnit = spirometerHeightUnit;
        this.breathometerHeightFeetInches = breathometerHeightFeetInches;
        this.spirometerHeightFeetInches = spirometerHeightFeetInches;
        this.prePEFR = prePEFR;
        this.postPEFR = postPEFR;
        this.preFEV1 = preFEV1;
        this.postFEV1 = postFEV1;
        this.preFVC = preFVC;
        this.postFVC = postFVC;
        this.preFEF = preFEF;
        this.postFEF = postFEF;
        this.reason = reason;
        this.breathometerTestRequired = breathometerTestRequired;
        this.spirometerTestRequired = spirometerTestRequired;
        this.predictedPEFR = predictedPEFR;
        this.predictedFVC = predictedFVC;
        this.predictedFEV1 = predictedFEV1;
        this.predictedFEF = predictedFEF;
        this.predictedFEV1_FVC = predictedFEV1_FVC;
        this.lastCheckedSectionValue = lastCheckedSectionValue;
        this.sectionsCompleted = sectionsCompleted;
        this.totalSections = totalSections;
        this.visitConcluded = visitConcluded;
    }


    /**
     * All boxed fields start null, ints at 0 and booleans false, and no DAO session is attached.
     */
    public PatientVisit() {
    }


    /**
     * Must read fields in exactly the order writeToParcel writes them. For a nullable value a 0
     * byte means null and nothing else is read, so an id of null consumes one byte and the next
     * byte read is active.
     */
    public PatientVisit(Parcel in) {
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        active = in.readByte() != 0;
        if (in.readByte() == 0) {
            remoteId = null;
        } else {
            remoteId = in.readLong();
        }
        dateOfVisitInMs = in.readLong();
        if (in.readByte() == 0) {
            patientId = null;
        } else {
            patientId = in.readLong();
        }
        // The patient object is restored, but patient__resolvedKey stays null and no session is
        // attached, so a later getPatient call throws DaoException instead of returning this
        // object.
        patient = in.readParcelable(Patient.class.getClassLoader());
        if (in.readByte() == 0) {
            doctorId = null;
        } else {
            doctorId = in.readLong();
        }
        doctorDocument = in.readParcelable(Doctor.class.getClassLoader());
        if (in.readByte() == 0) {
            activityId = null;
        } else {
            activityId = in.readLong();
        }
        activityDocument = in.readParcelable(Activity.class.getClassLoader());
        patientStatus = in.readString();
        // Read here, between patientStatus and the heights, to match writeTypedList's position; a
        // list written as null comes back null and is then loaded lazily.
        questionAnswers = in.createTypedArrayList(QuestionAnswer.CREATOR);
        if (in.readByte() == 0) {
            breathometerHeight = null;
        } else {
            breathometerHeight = in.readFloat();
        }
        if (in.readByte() == 0) {
            weight = null;
        } else {
            weight = in.readFloat();
        }
        if (in.readByte() == 0) {
            spirometerHeight = null;
        } else {
            spirometerHeight = in.readFloat();
        }
        breathometerHeightUnit = in.readString();
        spirometerHeightUnit = in.readString();
        breathometerHeightFeetInches = in.readString();
        spirometerHeightFeetInches = in.readString();
        if (in.readByte() == 0) {
            prePEFR = null;
        } else {
            prePEFR = in.readFloat();
        }
        if (in.readByte() == 0) {
            postPEFR = null;
        } else {
            postPEFR = in.readFloat();
        }
        if (in.readByte() == 0) {
            preFEV1 = null;
        } else {
            preFEV1 = in.readFloat();
        }
        if (in.readByte() == 0) {
            postFEV1 = null;
        } else {
            postFEV1 = in.readFloat();
        }
        if (in.readByte() == 0) {
            preFVC = null;
        } else {
            preFVC = in.readFloat();
        }
        if (in.readByte() == 0) {
            postFVC = null;
        } else {
            postFVC = in.readFloat();
        }
        if (in.readByte() == 0) {
            preFEF = null;
        } else {
            preFEF = in.readFloat();
        }
        if (in.readByte() == 0) {
            postFEF = null;
        } else {
            postFEF = in.readFloat();
        }
        reason = in.readString();
        breathometerTestRequired = in.readString();
        spirometerTestRequired = in.readString();
        if (in.readByte() == 0) {
            predictedPEFR = null;
        } else {
            predictedPEFR = in.readDouble();
        }
        if (in.readByte() == 0) {
            predictedFVC = null;
        } else {
            predictedFVC = in.readDouble();
        }
        if (in.readByte() == 0) {
            predictedFEV1 = null;
        } else {
            predictedFEV1 = in.readDouble();
        }
        if (in.readByte() == 0) {
            predictedFEF = null;
        } else {
            predictedFEF = in.readDouble();
        }
        if (in.readByte() == 0) {
            predictedFEV1_FVC = null;
        } else {
            predictedFEV1_FVC = in.readDouble();
        }
        // Read back as an int to match writeInt; this value travels only through the parcel and
        // the setter.
        isAllCompulsoryAttempted = in.readInt();
        lastCheckedSectionValue = in.readString();
        sectionsCompleted = in.readInt();
        totalSections = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads back as true.
        visitConcluded = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        // Booleans are encoded as 1 or 0, which the reader compares against zero.
        dest.writeByte((byte) (active ? 1 : 0));
        if (remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(remoteId);
        }
        dest.writeLong(dateOfVisitInMs);
        if (patientId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(patientId);
        }
        // Writes the patient field directly instead of calling getPatient, so no query runs; a
        // patient that was never loaded is written as null.
        dest.writeParcelable(patient, flags);
        if (doctorId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(doctorId);
        }
        dest.writeParcelable(doctorDocument, flags);
        if (activityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(activityId);
        }
        dest.writeParcelable(activityDocument, flags);
        dest.writeString(patientStatus);
        // Writes the cached list as it stands, which is null if getQuestionAnswers or
        // setQuestionAnswers has not filled it.
        dest.writeTypedList(questionAnswers);
        if (breathometerHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(breathometerHeight);
        }
        if (weight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(weight);
        }
        if (spirometerHeight == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(spirometerHeight);
        }
        dest.writeString(breathometerHeightUnit);
        dest.writeString(spirometerHeightUnit);
        dest.writeString(breathometerHeightFeetInches);
        dest.writeString(spirometerHeightFeetInches);
        if (prePEFR == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(prePEFR);
        }
        if (postPEFR == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(postPEFR);
        }
        if (preFEV1 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(preFEV1);
        }
        if (postFEV1 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(postFEV1);
        }
        if (preFVC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(preFVC);
        }
        if (postFVC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(postFVC);
        }
        if (preFEF == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(preFEF);
        }
        if (postFEF == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(postFEF);
        }
        dest.writeString(reason);
        dest.writeString(breathometerTestRequired);
        dest.writeString(spirometerTestRequired);
        if (predictedPEFR == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(predictedPEFR);
        }
        if (predictedFVC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(predictedFVC);
        }
        if (predictedFEV1 == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(predictedFEV1);
        }
        if (predictedFEF == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(predictedFEF);
        }
        if (predictedFEV1_FVC == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(predictedFEV1_FVC);
        }
        // The flag written here and the next three values close the parcel; the reader must
        // consume them in this same order.
        dest.writeInt(isAllCompulsoryAttempted);
        dest.writeString(lastCheckedSectionValue);
        dest.writeInt(sectionsCompleted);
        dest.writeInt(totalSections);
        dest.writeByte((byte) (visitConcluded ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR is what Parcel looks up to rebuild instances; both methods hand the work
     * to the Parcel constructor or allocate a typed array.
     */
    public static final Creator<PatientVisit> CREATOR = new Creator<PatientVisit>() {
        @Override
        public PatientVisit createFromParcel(Parcel in) {
            return new PatientVisit(in);
        }

        @Override
        public PatientVisit[] newArray(int size) {
            return new PatientVisit[size];
        }
    };


    public boolean getActive() {
        return this.active;
    }

    public Activity getActivityDocument() {
        return this.activityDocument;
    }

    public Long getActivityId() {
        return this.activityId;
    }


    public Float getBreathometerHeight() {
        return this.breathometerHeight;
    }

    public String getBreathometerHeightFeetInches() {
        return this.breathometerHeightFeetInches;
    }

    public String getBreathometerHeightUnit() {
        return this.breathometerHeightUnit;
    }

    public String getBreathometerTestRequired() {
        return this.breathometerTestRequired;
    }

    public long getDateOfVisitInMs() {
        return this.dateOfVisitInMs;
    }

    public Doctor getDoctorDocument() {
        return this.doctorDocument;
    }

    public Long getDoctorId() {
        return this.doctorId;
    }

    public Long getId() {
        return this.id;
    }


    public Long getPatientId() {
        return this.patientId;
    }

    public String getPatientStatus() {
        return this.patientStatus;
    }

    public Float getPostFEF() {
        return this.postFEF;
    }

    public Float getPostFEV1() {
        return this.postFEV1;
    }

    public Float getPostFVC() {
        return this.postFVC;
    }

    public Float getPostPEFR() {
        return this.postPEFR;
    }

    public Float getPreFEF() {
        return this.preFEF;
    }

    public Float getPreFEV1() {
        return this.preFEV1;
    }

    public Float getPreFVC() {
        return this.preFVC;
    }

    public Float getPrePEFR() {
        return this.prePEFR;
    }



    public String getReason() {
        return this.reason;
    }

    public Long getRemoteId() {
        return this.remoteId;
    }

    public Float getSpirometerHeight() {
        return this.spirometerHeight;
    }

    public String getSpirometerHeightFeetInches() {
        return this.spirometerHeightFeetInches;
    }

    public String getSpirometerHeightUnit() {
        return this.spirometerHeightUnit;
    }

    public String getSpirometerTestRequired() {
        return this.spirometerTestRequired;
    }

    public Float getWeight() {
        return this.weight;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setActivityDocument(Activity activityDocument) {
        this.activityDocument = activityDocument;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setBreathometerHeight(Float breathometerHeight) {
        this.breathometerHeight = breathometerHeight;
    }


    public void setBreathometerHeightFeetInches(String breathometerHeightFeetInches) {
        this.breathometerHeightFeetInches = breathometerHeightFeetInches;
    }

    public void setBreathometerHeightUnit(String breathometerHeightUnit) {
        this.breathometerHeightUnit = breathometerHeightUnit;
    }

    public void setBreathometerTestRequired(String breathometerTestRequired) {
        this.breathometerTestRequired = breathometerTestRequired;
    }

    public void setDateOfVisitInMs(long dateOfVisitInMs) {
        this.dateOfVisitInMs = dateOfVisitInMs;
    }

    public void setDoctorDocument(Doctor doctorDocument) {
        this.doctorDocument = doctorDocument;
    }

    public void setDoctorId(Long doctorId) {
        this.doctorId = doctorId;
    }

    public void setId(Long id) {
        this.id = id;
    }


    public void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public void setPatientStatus(String patientStatus) {
        this.patientStatus = patientStatus;
    }

    public void setPostFEF(Float postFEF) {
        this.postFEF = postFEF;
    }

    public void setPostFEV1(Float postFEV1) {
        this.postFEV1 = postFEV1;
    }

    public void setPostFVC(Float postFVC) {
        this.postFVC = postFVC;
    }

    public void setPostPEFR(Float postPEFR) {
        this.postPEFR = postPEFR;
    }

    public void setPreFEF(Float preFEF) {
        this.preFEF = preFEF;
    }

    public void setPreFEV1(Float preFEV1) {
        this.preFEV1 = preFEV1;
    }

    public void setPreFVC(Float preFVC) {
        this.preFVC = preFVC;
    }

    public void setPrePEFR(Float prePEFR) {
        this.prePEFR = prePEFR;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemoteId(Long remoteId) {
        this.remoteId = remoteId;
    }

    public void setSpirometerHeight(Float spirometerHeight) {
        this.spirometerHeight = spirometerHeight;
    }

    public void setSpirometerHeightFeetInches(String spirometerHeightFeetInches) {
        this.spirometerHeightFeetInches = spirometerHeightFeetInches;
    }

    public void setSpirometerHeightUnit(String spirometerHeightUnit) {
        this.spirometerHeightUnit = spirometerHeightUnit;
    }

    public void setSpirometerTestRequired(String spirometerTestRequired) {
        this.spirometerTestRequired = spirometerTestRequired;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }


    /**
     * Despite the is-prefix, this returns the stored int unchanged, not a boolean.
     */
    public int isAllCompulsoryAttempted() {
        return isAllCompulsoryAttempted;
    }

    /**
     * Stores the int as given; no range is enforced.
     */
    public void setAllCompulsoryAttempted(int allCompulsoryAttempted) {
        isAllCompulsoryAttempted = allCompulsoryAttempted;
    }

    @QuestionSectionValueDef
    public String getLastCheckedSectionValue() {
        return lastCheckedSectionValue;
    }

    public void setLastCheckedSectionValue(@QuestionSectionValueDef String lastCheckedSectionValue) {
        this.lastCheckedSectionValue = lastCheckedSectionValue;
    }

    public int getSectionsCompleted() {
        return sectionsCompleted;
    }

    public void setSectionsCompleted(int sectionsCompleted) {
        this.sectionsCompleted = sectionsCompleted;
    }

    public int getTotalSections() {
        return totalSections;
    }

    public void setTotalSections(int totalSections) {
        this.totalSections = totalSections;
    }

    public boolean getVisitConcluded() {
        return visitConcluded;
    }

    public void setVisitConcluded(boolean visitConcluded) {
        this.visitConcluded = visitConcluded;
    }

    public void setPredictedPEFR(Double predictedPEFR) {
        this.predictedPEFR = predictedPEFR;
    }

    public Double getPredictedPEFR() {
        return predictedPEFR;
    }

    public void setPredictedFVC(Double predictedFVC) {
        this.predictedFVC = predictedFVC;
    }

    public Double getPredictedFVC() {
        return predictedFVC;
    }

    public void setPredictedFEV1(Double predictedFEV1) {
        this.predictedFEV1 = predictedFEV1;
    }

    public Double getPredictedFEV1() {
        return predictedFEV1;
    }

    public void setPredictedFEF(Double predictedFEF) {
        this.predictedFEF = predictedFEF;
    }

    public Double getPredictedFEF() {
        return predictedFEF;
    }

    public void setPredictedFEV1_FVC(Double predictedFEV1_FVC) {
        this.predictedFEV1_FVC = predictedFEV1_FVC;
    }

    public Double getPredictedFEV1_FVC() {
        return predictedFEV1_FVC;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Prescription> getCurrentPrescriptions() {
        // Double-checked caching: the query runs outside the lock, so two threads can both query,
        // and only the first result assigned is kept while the other is dropped. Once filled, the
        // list is returned as is until resetCurrentPrescriptions clears it.
        if (currentPrescriptions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PrescriptionDao targetDao = daoSession.getPrescriptionDao();
            // Keyed by this visit's id, so the query depends on the entity having been given its
            // id.
            List<Prescription> currentPrescriptionsNew = targetDao._queryPatientVisit_CurrentPrescriptions(id);
            synchronized (this) {
                if (currentPrescriptions == null) {
                    currentPrescriptions = currentPrescriptionsNew;
                }
            }
        }
        return currentPrescriptions;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetCurrentPrescriptions() {
        // Clearing the cache makes the next getCurrentPrescriptions call run the query again.
        currentPrescriptions = null;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<Prescription> getPreviousPrescriptions() {
        // Same lazy pattern as the current prescriptions, backed by a different query on the same
        // DAO.
        if (previousPrescriptions == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PrescriptionDao targetDao = daoSession.getPrescriptionDao();
            List<Prescription> previousPrescriptionsNew = targetDao._queryPatientVisit_PreviousPrescriptions(id);
            synchronized (this) {
                if (previousPrescriptions == null) {
                    previousPrescriptions = previousPrescriptionsNew;
                }
            }
        }
        return previousPrescriptions;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public synchronized void resetPreviousPrescriptions() {
        // The next getPreviousPrescriptions call will query again.
        previousPrescriptions = null;
    }

    /**
     * Lazy like the prescription getters, but this list may already be filled from a parcel or
     * from setQuestionAnswers, and then no query runs.
     */
    public List<QuestionAnswer> getQuestionAnswers() {
        if (questionAnswers == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            QuestionAnswerDao targetDao = daoSession.getQuestionAnswerDao();
            List<QuestionAnswer> questionAnswersNew = targetDao._queryPatientVisit_QuestionAnswers(id);
            synchronized (this) {
                if (questionAnswers == null) {
                    questionAnswers = questionAnswersNew;
                }
            }
        }
        return questionAnswers;
    }

    public synchronized void resetQuestionAnswers() {
        // Dropping the cached answers, including any that came from a parcel or the setter, makes
        // the next getter call query the DAO.
        questionAnswers = null;
    }


    /**
     * Replaces the cached list directly; passing null makes the next getQuestionAnswers call query
     * again.
     */
    public void setQuestionAnswers(List<QuestionAnswer> questionAnswers) {
        this.questionAnswers = questionAnswers;
    }


    /**
     * Updates the object, patientId and patient__resolvedKey together under the lock so getPatient
     * returns this object without a query. For example, a patient with id 7 leaves both keys at 7,
     * while null leaves both null, so the next getPatient queries.
     */
    public void setPatient(Patient patient) {
        synchronized (this) {
            this.patient = patient;
            patientId = patient == null ? null : patient.getId();
            patient__resolvedKey = patientId;
        }
    }


    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Requires an attached session; the DAO call runs against the entity as it stands.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Refresh reloads the entity's fields through its DAO, so any unsaved changes to this
        // object are overwritten.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes the current field values back through the DAO; the lazy lists are not saved by
        // this call.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Queries only when no key has been resolved or patientId has changed since. For example, with
     * resolved key 7 and setPatientId(9), the keys differ and the patient is loaded for 9; a
     * second call then uses the cache.
     */
    public Patient getPatient() {
        Long __key = this.patientId;
        if (patient__resolvedKey == null || !patient__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; the lock only makes the new object and its key
            // visible together.
            Patient patientNew = daoSession.getPatientDao().load(__key);
            synchronized (this) {
                patient = patientNew;
                patient__resolvedKey = __key;
            }
        }
        return patient;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity and clears myDao, after which the lazy getters, delete,
        // refresh and update throw unless a value is already cached.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPatientVisitDao() : null;
    }
}
