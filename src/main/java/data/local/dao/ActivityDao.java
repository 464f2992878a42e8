package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.AttendeeListDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.GeographyDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.LocationDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.UserDocumentConverter;

import app.dao.DaoSession;

import java.util.List;

import k.a.a.a;
import k.a.a.d_2;
import k.a.a.e.c_2;

/**
 * Maps Activity entities to rows of the ACTIVITY table. A field's ordinal in Properties is its
 * cursor offset in the readers and one less than its bind index in the binders. For example,
 * locationDocument has ordinal 23, is read at offset + 23 and is bound at index 24. Adding,
 * removing or reordering a column means changing Properties, t, u, d and e together.
 */
public class ActivityDao extends a {

    public static final String TABLENAME = "ACTIVITY";
    /**
     * These converters turn the user, attendee, geography and location documents to and from their
     * string column form. The readers and both binders share these instances.
     */
    public final UserDocumentConverter userDocumentConverter = new UserDocumentConverter();
    public final AttendeeListDocumentConverter attendeeListDocumentConverter = new AttendeeListDocumentConverter();
    public final GeographyDocumentConverter geographyDocumentConverter = new GeographyDocumentConverter();
    public final LocationDocumentConverter locationDocumentConverter = new LocationDocumentConverter();

    /**
     * Kept so that b can attach this session to each loaded entity.
     */
    public DaoSession daoSession;


    public ActivityDao(k.a.a.g.a config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    // Reads the primary key of the row at the given column offset
    @Override
    public Object v(Cursor cursor, int offset) {
        // A null key is returned as null rather than 0, so a row without an id can be told apart
        // from one whose id is 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row at the given column offset
    @Override
    public Object t(Cursor cursor, int offset) {
        // Each argument position must match the Activity constructor's parameter order. The cursor
        // columns alone do not enforce this, so a swapped pair of Long or String arguments would
        // compile and still load the wrong fields.
        Activity entity = new Activity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
                cursor.getShort(offset + 2) != 0, // active
                cursor.getInt(offset + 3), // version
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
                cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // userId
                cursor.isNull(offset + 6) ? null : userDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)), // userDocument
                cursor.getLong(offset + 7), // activityDateInMs
                cursor.getLong(offset + 8), // startTimeInMs
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // endTimeInMs
                cursor.getInt(offset + 10), // patientCount
                cursor.getInt(offset + 11), // screenedPatientCount
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // startLatitude
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // endLatitude
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // startLongitude
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // endLongitude
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // deviceUsed
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // doctorStatus
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // reasonToEndActivity
                cursor.isNull(offset + 19) ? null : attendeeListDocumentConverter.convertToEntityProperty(cursor.getString(offset + 19)), // attendees
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // geographyId
                cursor.isNull(offset + 21) ? null : geographyDocumentConverter.convertToEntityProperty(cursor.getString(offset + 21)), // geographyDocument
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // locationId
                cursor.isNull(offset + 23) ? null : locationDocumentConverter.convertToEntityProperty(cursor.getString(offset + 23)), // locationDocument
                cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // doctorClinicId
                cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // counsellingCenterActivityId
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // outOfClinicId
                cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27) // activitySummaryId
        );
        return entity;
    }

    // Fills an existing entity from the row at the given column offset
    @Override
    public void u(Cursor cursor, Object object, int offset) {
        // Every field is overwritten, including nullable ones that are set back to null when their
        // column is NULL. Reusing an entity therefore keeps no values from a previous row.
        Activity entity = (Activity) object;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any nonzero value reads as true. This matches the binders, which store active as 1 or 0.
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setUserDocument(cursor.isNull(offset + 6) ? null : userDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setActivityDateInMs(cursor.getLong(offset + 7));
        entity.setStartTimeInMs(cursor.getLong(offset + 8));
        entity.setEndTimeInMs(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setPatientCount(cursor.getInt(offset + 10));
        entity.setScreenedPatientCount(cursor.getInt(offset + 11));
        entity.setStartLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStartLongitude(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndLongitude(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeviceUsed(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDoctorStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReasonToEndActivity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setAttendees(cursor.isNull(offset + 19) ? null : attendeeListDocumentConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setGeographyId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setGeographyDocument(cursor.isNull(offset + 21) ? null : geographyDocumentConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setLocationId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        entity.setLocationDocument(cursor.isNull(offset + 23) ? null : locationDocumentConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setDoctorClinicId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setCounsellingCenterActivityId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setOutOfClinicId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setActivitySummaryId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
    }

    // Stores the row id assigned on insert as the entity's key
    @Override
    public Object A(Object object, long rowId) {
        ((Activity) object).setId(rowId);
        // The same row id becomes the entity's key and the returned key object. The value is boxed
        // to a Long.
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Object j(Object object) {
        Activity entity = (Activity) object;
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Entities of this DAO can be updated
    @Override
    public final boolean n() {
        // Always true for this DAO, because every row has a single Long key in _id.
        return true;
    }

    // Attaches the session to a loaded entity
    @Override
    public void b(Object object) {
        ((Activity) object).__setDaoSession(daoSession);
    }

    // Binds the entity's columns to a platform statement
    @Override
    public void d(SQLiteStatement stmt, Object object) {
        Activity entity = (Activity) object;
        // Statements are reused from row to row. Clearing first makes every nullable field that is
        // skipped below bind as SQL NULL. Without this, a null field would keep the previous row's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // When the id is null, index 1 stays unbound, so the database receives NULL for _id on
        // insert.
        if (null != id) {
            stmt.bindLong(1, id);
        }
        Long remoteId = entity.getRemoteId();
        if (null != remoteId) {
            stmt.bindLong(2, remoteId);
        }
        // The boolean is stored as 1 or 0 because the statement has no boolean binding.
        stmt.bindLong(3, entity.getActive()?1:0);
        stmt.bindLong(4, entity.getVersion());

        String type = entity.getType();
        if (null != type) {
            stmt.bindString(5, type);
        }
        Long userId = entity.getUserId();
        if (null != userId) {
            stmt.bindLong(6, userId);
        }
        User userDocument = entity.getUserDocument();
        if (userDocument != null) {
            // Only non-null documents are passed to the converter. A null document leaves column 7
            // as NULL, and t and u read that back as null.
            stmt.bindString(7, userDocumentConverter.convertToDatabaseValue(userDocument));
        }
        // The activity date, start time and both counts are primitives and are always bound. Only
        // endTimeInMs among the times may be NULL.
        stmt.bindLong(8,entity.getActivityDateInMs());
        stmt.bindLong(9,entity.getStartTimeInMs());
        Long endTimeInMs = entity.getEndTimeInMs();
        if (null != endTimeInMs) {
            stmt.bindLong(10, endTimeInMs);
        }
        stmt.bindLong(11, entity.getPatientCount());
        stmt.bindLong(12, entity.getScreenedPatientCount());

        String startLatitude = entity.getStartLatitude();
        if (null != startLatitude) {
            stmt.bindString(13, startLatitude);
        }
        String endLatitude = entity.getEndLatitude();
        if (null != endLatitude) {
            stmt.bindString(14, endLatitude);
        }
        String startLongitude = entity.getStartLongitude();
        if (null != startLongitude) {
            stmt.bindString(15, startLongitude);
        }
        String endLongitude = entity.getEndLongitude();
        if (null != endLongitude) {
            stmt.bindString(16, endLongitude);
        }
        String deviceUsed = entity.getDeviceUsed();
        if (null != deviceUsed) {
            stmt.bindString(17, deviceUsed);
        }
        String doctorStatus = entity.getDoctorStatus();
        if (null != doctorStatus) {
            stmt.bindString(18, doctorStatus);
        }
        String reasonToEndActivity = entity.getReasonToEndActivity();
        if (null != reasonToEndActivity) {
            stmt.bindString(19, reasonToEndActivity);
        }

        List<User> attendees = entity.getAttendees();
        if (null != attendees) {
            // The attendee list is stored as one string in a single column. A null list stays
            // NULL, while an empty list still goes through the converter.
            stmt.bindString(20, attendeeListDocumentConverter.convertToDatabaseValue(attendees));
        }

        Long geographyId = entity.getGeographyId();
        if(geographyId != null) {
            stmt.bindLong(21, geographyId);
        }
        Geography geographyDocument = entity.getGeographyDocument();
        if(geographyDocument != null) {
            stmt.bindString(22,geographyDocumentConverter.convertToDatabaseValue(geographyDocument));
        }

        Long locationId = entity.getLocationId();
        if(locationId != null) {
            stmt.bindLong(23,locationId);
        }
        Location locationDocument = entity.getLocationDocument();
        if(locationDocument != null) {
            stmt.bindString(24, locationDocumentConverter.convertToDatabaseValue(locationDocument));
        }

        Long doctorClinicId = entity.getDoctorClinicId();
        if(doctorClinicId != null) {
            stmt.bindLong(25,doctorClinicId);
        }
        Long counsellingCenterActivityId = entity.getCounsellingCenterActivityId();
        if(counsellingCenterActivityId != null) {
            stmt.bindLong(26,counsellingCenterActivityId);
        }
        Long outOfClinicId = entity.getOutOfClinicId();
        if(outOfClinicId != null) {
            stmt.bindLong(27,outOfClinicId);
        }
        Long activitySummaryId = entity.getActivitySummaryId();
        if(activitySummaryId != null) {
            stmt.bindLong(28,activitySummaryId);
        }
    }

    // Binds the entity's columns to a library statement (d = clear, c = long, a = string)
    @Override
    public void e(c_2 stmt, Object object) {
        Activity entity = (Activity) object;
        // This is the same clear-then-bind step as in d, done on the library statement: d clears,
        // c binds a long and a string is bound with a. The indexes and null rules here must stay
        // identical to d, so that a row is written the same way whichever statement type is used.
        stmt.d();

        Long id = entity.getId();
        if (null != id) {
            stmt.c(1, id);
        }
        Long remoteId = entity.getRemoteId();
        if (null != remoteId) {
            stmt.c(2, remoteId);
        }
        // As in d, active is written as 1 or 0.
        stmt.c(3, entity.getActive()?1:0);
        stmt.c(4, entity.getVersion());

        String type = entity.getType();
        if (null != type) {
            stmt.a(5, type);
        }
        Long userId = entity.getUserId();
        if (null != userId) {
            stmt.c(6, userId);
        }
        User userDocument = entity.getUserDocument();
        if (userDocument != null) {
            stmt.a(7, userDocumentConverter.convertToDatabaseValue(userDocument));
        }
        stmt.c(8,entity.getActivityDateInMs());
        stmt.c(9,entity.getStartTimeInMs());
        Long endTimeInMs = entity.getEndTimeInMs();
        if (null != endTimeInMs) {
            stmt.c(10, endTimeInMs);
        }
        stmt.c(11, entity.getPatientCount());
        stmt.c(12, entity.getScreenedPatientCount());

        String startLatitude = entity.getStartLatitude();
        if (null != startLatitude) {
            stmt.a(13, startLatitude);
        }
        String endLatitude = entity.getEndLatitude();
        if (null != endLatitude) {
            stmt.a(14, endLatitude);
        }
        String startLongitude = entity.getStartLongitude();
        if (null != startLongitude) {
            stmt.a(15, startLongitude);
        }
        String endLongitude = entity.getEndLongitude();
        if (null != endLongitude) {
            stmt.a(16, endLongitude);
        }
        String deviceUsed = entity.getDeviceUsed();
        if (null != deviceUsed) {
            stmt.a(17, deviceUsed);
        }
        String doctorStatus = entity.getDoctorStatus();
        if (null != doctorStatus) {
            stmt.a(18, doctorStatus);
        }
        String reasonToEndActivity = entity.getReasonToEndActivity();
        if (null != reasonToEndActivity) {
            stmt.a(19, reasonToEndActivity);
        }

        List<User> attendees = entity.getAttendees();
        if (null != attendees) {
            stmt.a(20, attendeeListDocumentConverter.convertToDatabaseValue(attendees));
        }

        Long geographyId = entity.getGeographyId();
        if(geographyId != null) {
            stmt.c(21, geographyId);
        }
        Geography geographyDocument = entity.getGeographyDocument();
        if(geographyDocument != null) {
            stmt.a(22,geographyDocumentConverter.convertToDatabaseValue(geographyDocument));
        }

        Long locationId = entity.getLocationId();
        if(locationId != null) {
            stmt.c(23,locationId);
        }
        Location locationDocument = entity.getLocationDocument();
        if(locationDocument != null) {
            stmt.a(24, locationDocumentConverter.convertToDatabaseValue(locationDocument));
        }

        Long doctorClinicId = entity.getDoctorClinicId();
        if(doctorClinicId != null) {
            stmt.c(25,doctorClinicId);
        }
        Long counsellingCenterActivityId = entity.getCounsellingCenterActivityId();
        if(counsellingCenterActivityId != null) {
            stmt.c(26,counsellingCenterActivityId);
        }
        Long outOfClinicId = entity.getOutOfClinicId();
        if(outOfClinicId != null) {
            stmt.c(27,outOfClinicId);
        }
        Long activitySummaryId = entity.getActivitySummaryId();
        if(activitySummaryId != null) {
            stmt.c(28,activitySummaryId);
        }
    }

    /**
     * Column metadata for queries. Each entry gives the ordinal, the Java type, the property name,
     * whether it is the primary key and the column name. The ordinals must follow the offsets used
     * in t and u.
     */
    public static class Properties {

        /**
         * Only this property is flagged as the primary key. Its column name _id differs from the
         * upper-case naming used for the other columns.
         */
        public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");

        public final static d_2 RemoteId = new d_2(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static d_2 Active = new d_2(2, boolean.class, "active", false, "ACTIVE");
        public final static d_2 Version = new d_2(3, int.class, "version", false, "VERSION");
        public final static d_2 Type = new d_2(4, String.class, "type", false, "TYPE");
        public final static d_2 UserId = new d_2(5, Long.class, "userId", false, "USER_ID");
        /**
         * Document properties are declared as String because they are stored as converted text,
         * even though the entity holds User, List<User>, Geography or Location.
         */
        public final static d_2 UserDocument = new d_2(6, String.class, "userDocument", false, "USER_DOCUMENT");
        public final static d_2 ActivityDateInMs = new d_2(7, long.class, "activityDateInMs", false, "ACTIVITY_DATE_IN_MS");
        public final static d_2 StartTimeInMs = new d_2(8, long.class, "startTimeInMs", false, "START_TIME_IN_MS");
        public final static d_2 EndTimeInMs = new d_2(9, Long.class, "endTimeInMs", false, "END_TIME_IN_MS");
        public final static d_2 PatientCount = new d_2(10, int.class, "patientCount", false, "PATIENT_COUNT");
        public final static d_2 ScreenedPatientCount = new d_2(11, int.class, "screenedPatientCount", false, "SCREENED_PATIENT_COUNT");
        public final static d_2 StartLatitude = new d_2(12, String.class, "startLatitude", false, "START_LATITUDE");
        public final static d_2 EndLatitude = new d_2(13, String.class, "endLatitude", false, "END_LATITUDE");
        public final static d_2 StartLongitude = new d_2(14, String.class, "startLongitude", false, "START_LONGITUDE");
        public final static d_2 EndLongitude = new d_2(15, String.class, "endLongitude", false, "END_LONGITUDE");
        public final static d_2 DeviceUsed = new d_2(16, String.class, "deviceUsed", false, "DEVICE_USED");
        public final static d_2 DoctorStatus = new d_2(17, String.class, "doctorStatus", false, "DOCTOR_STATUS");
        public final static d_2 ReasonToEndActivity = new d_2(18, String.class, "reasonToEndActivity", false, "REASON_TO_END_ACTIVITY");
        public final static d_2 Attendees = new d_2(19, String.class, "attendees", false, "ATTENDEES");
        public final static d_2 GeographyId = new d_2(20, Long.class, "geographyId", false, "GEOGRAPHY_ID");
        public final static d_2 GeographyDocument = new d_2(21,String.class, "geographyDocument", false, "GEOGRAPHY_DOCUMENT");
        public final static d_2 LocationId = new d_2(22,Long.class, "locationId", false, "LOCATION_ID");
        public final static d_2 LocationDocument = new d_2(23,String.class, "locationDocument", false, "LOCATION_DOCUMENT");
        public final static d_2 DoctorClinicId = new d_2(24,Long.class, "doctorClinicId", false, "DOCTOR_CLINIC_ID");
        public final static d_2 CounsellingCenterActivityId = new d_2(25,Long.class, "counsellingCenterActivityId", false, "COUNSELLING_CENTER_ACTIVITY_ID");
        public final static d_2 OutOfClinicId = new d_2(26,Long.class, "outOfClinicId", false, "OUT_OF_CLINIC_ID");
        public final static d_2 ActivitySummaryId = new d_2(27,Long.class, "activitySummaryId", false, "ACTIVITY_SUMMARY_ID");
    }

}
