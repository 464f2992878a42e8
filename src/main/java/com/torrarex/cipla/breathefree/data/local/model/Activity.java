/*
 * Holds one activity record that greenDAO stores through ActivityDao and that Android passes
 * between components as a Parcelable. writeToParcel and the Parcel constructor use the same field
 * order, with a presence byte before each nullable Long. Four to-one relations (doctor clinic,
 * counselling centre, out-of-clinic, summary) keep an id plus a cached object that is loaded
 * lazily through the DaoSession. A resolved-key field tracks which id each cached object belongs
 * to. __setDaoSession must attach the entity before those relation getters or delete, refresh and
 * update are used; otherwise they throw DaoException.
 */
package com.torrarex.cipla.breathefree.data.local.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarex.cipla.breathefree.data.local.model.constants.ActivityTypeDef;

import data.local.dao.ActivityDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Scalar columns and id columns are kept alongside cached related objects; only the four relations
 * with resolved-key fields are reloaded from the database by this class.
 */
public class Activity implements Parcelable, TableEntity {
    private Long id;

    private Long remoteId;

    /**
     * Written to a parcel as one byte, 1 for true and 0 for false.
     */
    private boolean active;

    private int version;

    /**
     * The ActivityTypeDef annotation limits which String values this field may take; it is not a
     * free-form label.
     */
    @ActivityTypeDef
    private String type;

    private Long userId;

    /**
     * A plain field with no lazy loading: it is set by the constructor, the parcel or the setter,
     * and never loaded from userId here.
     */
    private User userDocument;

    private long activityDateInMs;

    private long startTimeInMs;

    /**
     * Nullable, unlike startTimeInMs, so a parcel can record an activity with no end time by
     * writing presence byte 0.
     */
    private Long endTimeInMs;

    private int patientCount;

    private int screenedPatientCount;

    /**
     * Coordinates are kept as Strings and passed through unchanged; nothing here parses or checks
     * them.
     */
    private String startLatitude;

    private String endLatitude;

    private String startLongitude;

    private String endLongitude;

    private String deviceUsed;

    private String doctorStatus;

    /**
     * Parcelled as a typed list of User; a null list is restored as null rather than as an empty
     * list.
     */
    private List<User> attendees;

    private Long geographyId;

    /**
     * Like userDocument, this field and locationDocument are plain fields that this class never
     * resolves from their ids.
     */
    private Geography geographyDocument;

    private Long locationId;

    private Location locationDocument;

    private Long doctorClinicId;

    /**
     * Cached object for doctorClinicId; getDoctorClinic loads it whenever
     * doctorClinic__resolvedKey does not match that id.
     */
    private DoctorClinicActivity doctorClinic;

    private Long counsellingCenterActivityId;

    private CounsellingCenterActivity counsellingCenterActivity;

    private Long outOfClinicId;

    private OutOfClinicActivity outOfClinicActivity;

    private Long activitySummaryId;

    private ActivitySummary activitySummary;

    private String reasonToEndActivity;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ActivityDao myDao;

    /**
     * Id that the cached doctorClinic was loaded for or set from; null means nothing has been
     * resolved yet. Transient and not parcelled, like the other resolved keys.
     */
    private transient Long doctorClinic__resolvedKey;

    private transient Long counsellingCenterActivity__resolvedKey;

    private transient Long outOfClinicActivity__resolvedKey;

    private transient Long activitySummary__resolvedKey;

    /**
     * Takes only the ids of the four lazily loaded relations, not the objects, and leaves their
     * resolved keys null. The first getter call for each of them therefore goes to the DAO.
     * Parameter order differs from field order: reasonToEndActivity comes before attendees.
     */
    public Activity(Long id, Long remoteId, boolean active, int version, String type, Long userId, User userDocument, long activityDateInMs, long startTimeInMs, Long endTimeInMs, int patientCount, int screenedPatientCount, String startLatitude, String endLatitude, String startLongitude, String endLongitude, String deviceUsed, String doctorStatus, String reasonToEndActivity, List<User> attendees, Long geographyId, Geography geographyDocument, Long locationId, Location locationDocument, Long doctorClinicId, Long counsellingCenterActivityId, Long outOfClinicId, Long activitySummaryId) {
        this.id = id;
        this.remoteId = remoteId;
        this.active = active;
        this.version = version;
        this.type = type;
        this.userId = userId;
        this.userDocument = userDocument;
        this.activityDateInMs = activityDateInMs;
        this.startTimeInMs = startTimeInMs;
        this.endTimeInMs = endTimeInMs;
        this.patientCount = patientCount;
        this.screenedPatientCount = screenedPatientCount;
        this.startLatitude = startLatitude;
        this.endLatitude = endLatitude;
        this.startLongitude = startLongitude;
        this.endLongitude = endLongitude;
        this.deviceUsed = deviceUsed;
        this.doctorStatus = doctorStatus;
        this.reasonToEndActivity = reasonToEndActivity;
        this.attendees = attendees;
        this.geographyId = geographyId;
        this.geographyDocument = geographyDocument;
        this.locationId = locationId;
        this.locationDocument = locationDocument;
        this.doctorClinicId = doctorClinicId;
        this.counsellingCenterActivityId = counsellingCenterActivityId;
        this.outOfClinicId = outOfClinicId;
        this.activitySummaryId = activitySummaryId;
    }

    /**
     * Leaves every field at its default: ids and objects null, counts and times 0, active false.
     */
    public Activity() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, or every later field is misread.
     * Example: if id was null, the first byte is 0 and no long follows, so the next byte read is
     * already remoteId's flag. The resolved keys and DAO session are not restored, so the result
     * is detached.
     */
    public Activity(Parcel in) {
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
        // Any non-zero byte means true; writeToParcel writes only 1 or 0.
        active = in.readByte() != 0;
        version = in.readInt();
        type = in.readString();
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        // Uses User's class loader so the nested Parcelable can be rebuilt from its stored class
        // name.
        userDocument = in.readParcelable(User.class.getClassLoader());
        activityDateInMs = in.readLong();
        startTimeInMs = in.readLong();
        if (in.readByte() == 0) {
            endTimeInMs = null;
        } else {
            endTimeInMs = in.readLong();
        }
        patientCount = in.readInt();
        screenedPatientCount = in.readInt();
        startLatitude = in.readString();
        endLatitude = in.readString();
        startLongitude = in.readString();
        endLongitude = in.readString();
        deviceUsed = in.readString();
        doctorStatus = in.readString();
        reasonToEndActivity = in.readString();
        // Rebuilds the attendees list with User.CREATOR, matching writeTypedList on the write
        // side.
        attendees = in.createTypedArrayList(User.CREATOR);
        if (in.readByte() == 0) {
            geographyId = null;
        } else {
            geographyId = in.readLong();
        }
        geographyDocument = in.readParcelable(Geography.class.getClassLoader());
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readLong();
        }
        locationDocument = in.readParcelable(Location.class.getClassLoader());
        if (in.readByte() == 0) {
            doctorClinicId = null;
        } else {
            doctorClinicId = in.readLong();
        }
        // Fills the cached object, but doctorClinic__resolvedKey stays null, so a later
        // getDoctorClinic call still loads from the DAO and needs an attached session.
        doctorClinic = in.readParcelable(DoctorClinicActivity.class.getClassLoader());
        if (in.readByte() == 0) {
            counsellingCenterActivityId = null;
        } else {
            counsellingCenterActivityId = in.readLong();
        }
        counsellingCenterActivity = in.readParcelable(CounsellingCenterActivity.class.getClassLoader());
        if (in.readByte() == 0) {
            outOfClinicId = null;
        } else {
            outOfClinicId = in.readLong();
        }
        outOfClinicActivity = in.readParcelable(OutOfClinicActivity.class.getClassLoader());
        if (in.readByte() == 0) {
            activitySummaryId = null;
        } else {
            activitySummaryId = in.readLong();
        }
        activitySummary = in.readParcelable(ActivitySummary.class.getClassLoader());
    }

    /**
     * Android's Parcel machinery calls this to rebuild Activity instances and typed arrays of
     * them.
     */
    public static final Creator<Activity> CREATOR = new Creator<Activity>() {
        @Override
        public Activity createFromParcel(Parcel in) {
            return new Activity(in);
        }

        @Override
        public Activity[] newArray(int size) {
            return new Activity[size];
        }
    };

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

    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }

    public Long getUserId() {
        return this.userId;
    }
    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public User getUserDocument() {
        return userDocument;
    }
    public void setUserDocument(User userDocument) {
        this.userDocument = userDocument;
    }

    public long getActivityDateInMs() {
        return this.activityDateInMs;
    }
    public void setActivityDateInMs(long activityDateInMs) {
        this.activityDateInMs = activityDateInMs;
    }

    public long getStartTimeInMs() {
        return this.startTimeInMs;
    }
    public void setStartTimeInMs(long startTimeInMs) {
        this.startTimeInMs = startTimeInMs;
    }

    public Long getEndTimeInMs() {
        return this.endTimeInMs;
    }
    public void setEndTimeInMs(Long endTimeInMs) {
        this.endTimeInMs = endTimeInMs;
    }

    public int getPatientCount() {
        return this.patientCount;
    }
    public void setPatientCount(int patientCount) {
        this.patientCount = patientCount;
    }

    public int getScreenedPatientCount() {
        return this.screenedPatientCount;
    }
    public void setScreenedPatientCount(int screenedPatientCount) {
        this.screenedPatientCount = screenedPatientCount;
    }

    public String getStartLatitude() {
        return this.startLatitude;
    }
    public void setStartLatitude(String startLatitude) {
        this.startLatitude = startLatitude;
    }

    public String getEndLatitude() {
        return this.endLatitude;
    }
    public void setEndLatitude(String endLatitude) {
        this.endLatitude = endLatitude;
    }

    public String getStartLongitude() {
        return this.startLongitude;
    }
    public void setStartLongitude(String startLongitude) {
        this.startLongitude = startLongitude;
    }

    public String getEndLongitude() {
        return this.endLongitude;
    }
    public void setEndLongitude(String endLongitude) {
        this.endLongitude = endLongitude;
    }

    public String getDeviceUsed() {
        return this.deviceUsed;
    }
    public void setDeviceUsed(String deviceUsed) {
        this.deviceUsed = deviceUsed;
    }

    public String getDoctorStatus() {
        return this.doctorStatus;
    }
    public void setDoctorStatus(String doctorStatus) {
        this.doctorStatus = doctorStatus;
    }

    public List<User> getAttendees() {
        return this.attendees;
    }
    public void setAttendees(List<User> attendees) {
        this.attendees = attendees;
    }

    public Long getGeographyId() {
        return this.geographyId;
    }
    public void setGeographyId(Long geographyId) {
        this.geographyId = geographyId;
    }

    public Geography getGeographyDocument() {
        return geographyDocument;
    }
    public void setGeographyDocument(Geography geographyDocument) {
        this.geographyDocument = geographyDocument;
    }

    public Long getLocationId() {
        return this.locationId;
    }
    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Location getLocationDocument() {
        return locationDocument;
    }
    public void setLocationDocument(Location locationDocument) {
        this.locationDocument = locationDocument;
    }

    public Long getDoctorClinicId() {
        return this.doctorClinicId;
    }
    public void setDoctorClinicId(Long doctorClinicId) {
        this.doctorClinicId = doctorClinicId;
    }

    public Long getCounsellingCenterActivityId() {
        return this.counsellingCenterActivityId;
    }
    public void setCounsellingCenterActivityId(Long counsellingCenterActivityId) {
        this.counsellingCenterActivityId = counsellingCenterActivityId;
    }

    public Long getOutOfClinicId() {
        return this.outOfClinicId;
    }
    public void setOutOfClinicId(Long outOfClinicId) {
        this.outOfClinicId = outOfClinicId;
    }

    public Long getActivitySummaryId() {
        return this.activitySummaryId;
    }
    public void setActivitySummaryId(Long activitySummaryId) {
        this.activitySummaryId = activitySummaryId;
    }

    public String getReasonToEndActivity() {
        return this.reasonToEndActivity;
    }
    public void setReasonToEndActivity(String reasonToEndActivity) {
        this.reasonToEndActivity = reasonToEndActivity;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (remoteId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(remoteId);
        }
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(version);
        dest.writeString(type);
        if (userId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(userId);
        }
        // writeParcelable accepts null and records it, so a missing document is restored as null.
        dest.writeParcelable(userDocument, flags);
        dest.writeLong(activityDateInMs);
        dest.writeLong(startTimeInMs);
        if (endTimeInMs == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTimeInMs);
        }
        dest.writeInt(patientCount);
        dest.writeInt(screenedPatientCount);
        dest.writeString(startLatitude);
        dest.writeString(endLatitude);
        dest.writeString(startLongitude);
        dest.writeString(endLongitude);
        dest.writeString(deviceUsed);
        dest.writeString(doctorStatus);
        dest.writeString(reasonToEndActivity);
        // Written between reasonToEndActivity and geographyId; the reader must call
        // createTypedArrayList at the same point.
        dest.writeTypedList(attendees);
        if (geographyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(geographyId);
        }
        dest.writeParcelable(geographyDocument, flags);
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(locationId);
        }
        dest.writeParcelable(locationDocument, flags);
        if (doctorClinicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(doctorClinicId);
        }
        // Writes the cached object as it is now, without resolving it; an unresolved relation is
        // written as null even when doctorClinicId is set.
        dest.writeParcelable(doctorClinic, flags);
        if (counsellingCenterActivityId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(counsellingCenterActivityId);
        }
        dest.writeParcelable(counsellingCenterActivity, flags);
        if (outOfClinicId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(outOfClinicId);
        }
        dest.writeParcelable(outOfClinicActivity, flags);
        if (activitySummaryId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(activitySummaryId);
        }
        dest.writeParcelable(activitySummary, flags);
    }

    /** To-one relationship, resolved on first access. */
    public DoctorClinicActivity getDoctorClinic() {
        // Reads the current id into a local so that the check and the load use the same value.
        Long __key = this.doctorClinicId;
        // Reloads when nothing has been resolved yet or when doctorClinicId has changed since the
        // last load. For example, after setDoctorClinicId(7) over a resolved key of 3, the next
        // call loads id 7. While both id and key are null, every call goes back to the DAO.
        if (doctorClinic__resolvedKey == null || !doctorClinic__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The database load runs outside the lock; only the assignment below is synchronized.
            DoctorClinicActivity doctorClinicNew = daoSession.doctorClinicActivityDao.load(__key);
            // Updates the object and its resolved key together under this entity's lock so other
            // threads never see one without the other.
            synchronized (this) {
                doctorClinic = doctorClinicNew;
                doctorClinic__resolvedKey = __key;
            }
        }
        return doctorClinic;
    }

    /**
     * Keeps the id column in step with the object and marks it resolved, so the getter returns
     * this object without reloading. Passing null clears both the id and the key.
     */
    public void setDoctorClinic(DoctorClinicActivity doctorClinic) {
        synchronized (this) {
            this.doctorClinic = doctorClinic;
            // An unsaved object with a null id leaves doctorClinicId null, so the relation is not
            // stored.
            doctorClinicId = doctorClinic == null ? null : doctorClinic.getId();
            doctorClinic__resolvedKey = doctorClinicId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CounsellingCenterActivity getCounsellingCenterActivity() {
        Long __key = this.counsellingCenterActivityId;
        if (counsellingCenterActivity__resolvedKey == null
                || !counsellingCenterActivity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CounsellingCenterActivity counsellingCenterActivityNew = daoSession.counsellingCenterActivityDao.load(__key);
            synchronized (this) {
                counsellingCenterActivity = counsellingCenterActivityNew;
                counsellingCenterActivity__resolvedKey = __key;
            }
        }
        return counsellingCenterActivity;
    }

    /**
     * Same as setDoctorClinic: the id comes from the object, or null, and becomes the resolved key
     * so no reload follows.
     */
    public void setCounsellingCenterActivity(CounsellingCenterActivity counsellingCenterActivity) {
        synchronized (this) {
            this.counsellingCenterActivity = counsellingCenterActivity;
            counsellingCenterActivityId = counsellingCenterActivity == null ? null
                    : counsellingCenterActivity.getId();
            counsellingCenterActivity__resolvedKey = counsellingCenterActivityId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public OutOfClinicActivity getOutOfClinicActivity() {
        Long __key = this.outOfClinicId;
        if (outOfClinicActivity__resolvedKey == null
                || !outOfClinicActivity__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OutOfClinicActivity outOfClinicActivityNew = daoSession.outOfClinicActivityDao.load(__key);
            synchronized (this) {
                outOfClinicActivity = outOfClinicActivityNew;
                outOfClinicActivity__resolvedKey = __key;
            }
        }
        return outOfClinicActivity;
    }

    /**
     * Writes outOfClinicId from the object's id, or null, and marks it resolved.
     */
    public void setOutOfClinicActivity(OutOfClinicActivity outOfClinicActivity) {
        synchronized (this) {
            this.outOfClinicActivity = outOfClinicActivity;
            outOfClinicId = outOfClinicActivity == null ? null : outOfClinicActivity.getId();
            outOfClinicActivity__resolvedKey = outOfClinicId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ActivitySummary getActivitySummary() {
        Long __key = this.activitySummaryId;
        if (activitySummary__resolvedKey == null
                || !activitySummary__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ActivitySummary activitySummaryNew = daoSession.activitySummaryDao.load(__key);
            synchronized (this) {
                activitySummary = activitySummaryNew;
                activitySummary__resolvedKey = __key;
            }
        }
        return activitySummary;
    }

    /**
     * Sets activitySummaryId from the object's id, or null, and records it as resolved so the
     * getter skips the DAO.
     */
    public void setActivitySummary(ActivitySummary activitySummary) {
        synchronized (this) {
            this.activitySummary = activitySummary;
            activitySummaryId = activitySummary == null ? null : activitySummary.getId();
            activitySummary__resolvedKey = activitySummaryId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Attaches the entity. The session serves the relation getters and its activityDao serves
     * delete, refresh and update. Passing null detaches both, and later calls then throw
     * DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.activityDao : null;
    }
}
