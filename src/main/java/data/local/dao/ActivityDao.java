/*
 * Converts Activity entities to and from rows of the ACTIVITY table for greenDAO. The two readers
 * take a cursor row starting at a column offset and either build a new entity or overwrite an
 * existing one. The four converter fields turn the document columns back into User, attendee list,
 * Geography and Location objects. The two bindValues forms go the other way for the platform and
 * library statement types: they clear old bindings, then leave any null field unbound. After an
 * insert, updateKeyAfterInsert copies the new row id into the entity, and attachEntity gives each
 * entity the session kept by the constructor.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.List;


/**
 * Maps Activity entities to rows of the ACTIVITY table. A field's ordinal in Properties is its
 * cursor offset in the readers and one less than its bind index in the binders. For example,
 * locationDocument has ordinal 23, is read at offset + 23 and is bound at index 24. Adding,
 * removing or reordering a column means changing Properties, both readEntity and both bindValues together.
 */
public class ActivityDao extends AbstractDao<Activity, Long> {

    /**
     * Name of the table whose rows this DAO reads and writes.
     */
    public static final String TABLENAME = "ACTIVITY";
    /**
     * Each converter handles one object-valued field. The readers call convertToEntityProperty and
     * the binders call convertToDatabaseValue on the same instance, so each pair must agree on the
     * string format stored in its column.
     */
    public final UserDocumentConverter userDocumentConverter = new UserDocumentConverter();
    /**
     * Turns the attendees list of User objects into the single ATTENDEES string column (ordinal
     * 19, bind index 20) and back.
     */
    public final AttendeeListDocumentConverter attendeeListDocumentConverter = new AttendeeListDocumentConverter();
    /**
     * Handles GEOGRAPHY_DOCUMENT, which sits next to the separate numeric GEOGRAPHY_ID column; the
     * two columns are read and written independently.
     */
    public final GeographyDocumentConverter geographyDocumentConverter = new GeographyDocumentConverter();
    /**
     * Handles LOCATION_DOCUMENT, which is stored beside the separate numeric LOCATION_ID column.
     */
    public final LocationDocumentConverter locationDocumentConverter = new LocationDocumentConverter();

    /**
     * Kept so that attachEntity can attach this session to each loaded entity.
     */
    public DaoSession daoSession;


    /**
     * Receives the table configuration and the session from the caller.
     */
    public ActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // The session is also kept in this class's own field, because attachEntity reads it from
        // there.
        this.daoSession = daoSession;
    }

    // Reads the primary key of the row at the given column offset
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is the _id column. isNull is checked first so that a NULL key comes
        // back as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row at the given column offset
    @Override
    public Activity readEntity(Cursor cursor, int offset) {
        // Arguments are positional, so their order must match the Activity constructor. Several
        // neighbours share a type, such as the four coordinate strings at offsets 12 to 15, and a
        // swap among them would still compile. Active, version, the two start times and both
        // counts are read without an isNull check, unlike every other column.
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
        // The caller gets a fresh object that holds no session; attaching it is done separately
        // through attachEntity.
        return entity;
    }

    // Fills an existing entity from the row at the given column offset
    @Override
    public void readEntity(Cursor cursor, Activity object, int offset) {
        Activity entity = (Activity) object;
        // Every field is overwritten, id included, so a NULL column sets the field to null instead
        // of keeping its previous value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Active is stored as an integer: 0 reads as false, and 1 or any other nonzero value reads
        // as true.
        entity.setActive(cursor.getShort(offset + 2) != 0);
        // Version is a primitive int and is read with no null check.
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // A NULL column skips the converter and sets the field to null; only a stored string is
        // parsed.
        entity.setUserDocument(cursor.isNull(offset + 6) ? null : userDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        // The activity date and start time are primitive longs and are read with no null check.
        entity.setActivityDateInMs(cursor.getLong(offset + 7));
        entity.setStartTimeInMs(cursor.getLong(offset + 8));
        // End time may be NULL and then becomes null. In that way it differs from the start time
        // one line above.
        entity.setEndTimeInMs(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        // Both patient counts are primitive ints, read the same way as version.
        entity.setPatientCount(cursor.getInt(offset + 10));
        entity.setScreenedPatientCount(cursor.getInt(offset + 11));
        entity.setStartLatitude(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setEndLatitude(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStartLongitude(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setEndLongitude(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDeviceUsed(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDoctorStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setReasonToEndActivity(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // A NULL column gives a null list. A stored string, even one that converts to no
        // attendees, goes through the converter.
        entity.setAttendees(cursor.isNull(offset + 19) ? null : attendeeListDocumentConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setGeographyId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setGeographyDocument(cursor.isNull(offset + 21) ? null : geographyDocumentConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setLocationId(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        // The document columns at 6, 19, 21 and 23 are each decoded by their own converter; the
        // plain id columns next to them are read as longs.
        entity.setLocationDocument(cursor.isNull(offset + 23) ? null : locationDocumentConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setDoctorClinicId(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setCounsellingCenterActivityId(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setOutOfClinicId(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setActivitySummaryId(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
    }

    // Stores the row id assigned on insert as the entity's key
    @Override
    public Long updateKeyAfterInsert(Activity object, long rowId) {
        ((Activity) object).setId(rowId);
        // For example, if the insert reports row id 42, the entity's id becomes 42 and 42 is also
        // returned to the caller.
        return rowId;
    }

    // Returns the entity's key, or null for a null entity
    @Override
    public Long getKey(Activity object) {
        Activity entity = (Activity) object;
        // A null entity yields a null key instead of a NullPointerException.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Entities of this DAO can be updated
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true tells the library that these entities may be written back with an update.
        return true;
    }

    // Attaches the session to a loaded entity
    @Override
    public void attachEntity(Activity object) {
        ((Activity) object).__setDaoSession(daoSession);
    }

    // Binds the entity's columns to a platform statement
    @Override
    public void bindValues(SQLiteStatement stmt, Activity object) {
        Activity entity = (Activity) object;
        // Bindings stay on a statement until they are cleared. Without this step, a field that is
        // null now would keep the value bound for the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (null != id) {
            // A null id leaves index 1 NULL. The key then comes from the row id that
            // updateKeyAfterInsert copies back after the insert.
            stmt.bindLong(1, id);
        }
        Long remoteId = entity.getRemoteId();
        if (null != remoteId) {
            stmt.bindLong(2, remoteId);
        }
        // Written as 1 or 0. The readers' != 0 test maps this back to the same boolean.
        stmt.bindLong(3, entity.getActive()?1:0);
        // Version is an int and is widened to long for binding. It is bound every time because it
        // cannot be null.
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
            // as NULL, and readEntity reads that back as null.
            stmt.bindString(7, userDocumentConverter.convertToDatabaseValue(userDocument));
        }
        // The two start times are primitive longs and are bound unconditionally, so these columns
        // always receive a value.
        stmt.bindLong(8,entity.getActivityDateInMs());
        stmt.bindLong(9,entity.getStartTimeInMs());
        // End time is boxed, so it is bound only when set. When it is null, index 10 stays NULL
        // after the clear.
        Long endTimeInMs = entity.getEndTimeInMs();
        if (null != endTimeInMs) {
            stmt.bindLong(10, endTimeInMs);
        }
        // Both counts are ints, widened and always bound.
        stmt.bindLong(11, entity.getPatientCount());
        stmt.bindLong(12, entity.getScreenedPatientCount());

        // Coordinates are bound as text exactly as held in the entity. The index order is start
        // latitude 13, end latitude 14, start longitude 15, end longitude 16, and it must match
        // the readers' offsets 12 to 15.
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
        // Status and end reason are free strings, bound at 18 and 19 only when non-null.
        String doctorStatus = entity.getDoctorStatus();
        if (null != doctorStatus) {
            stmt.bindString(18, doctorStatus);
        }
        String reasonToEndActivity = entity.getReasonToEndActivity();
        if (null != reasonToEndActivity) {
            stmt.bindString(19, reasonToEndActivity);
        }

        // A null list leaves index 20 NULL, while an empty list is non-null and is still converted
        // and stored. Because of this, null and empty stay distinct after a round trip.
        List<User> attendees = entity.getAttendees();
        if (null != attendees) {
            stmt.bindString(20, attendeeListDocumentConverter.convertToDatabaseValue(attendees));
        }

        // Each plain id from here on is bound at its Properties ordinal plus one. For example,
        // GeographyId has ordinal 20 and bind index 21.
        Long geographyId = entity.getGeographyId();
        if(geographyId != null) {
            stmt.bindLong(21, geographyId);
        }
        Geography geographyDocument = entity.getGeographyDocument();
        if(geographyDocument != null) {
            // The document is encoded by the geography converter; its string is what
            // geographyDocumentConverter must later parse in readEntity at offset 21.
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

        // The four trailing ids at indexes 25 to 28 are all optional longs, left NULL when unset.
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
            // ActivitySummaryId has ordinal 27, so it is bound at index 28, the last of the 28
            // columns.
            stmt.bindLong(28,activitySummaryId);
        }
    }

    // Binds the entity's columns to a library statement
    @Override
    public void bindValues(DatabaseStatement stmt, Activity object) {
        // Casting a value already typed Activity has no effect; the body mirrors the
        // SQLiteStatement form index for index.
        Activity entity = (Activity) object;
        // This is the same clear-then-bind step as for the SQLiteStatement, done on the library
        // statement. The indexes and null rules here must stay identical to that form, so that a
        // row is written the same way whichever statement type is used.
        stmt.clearBindings();

        // As in the other form, a null id leaves index 1 NULL so the row id can be filled in after
        // insert.
        Long id = entity.getId();
        if (null != id) {
            stmt.bindLong(1, id);
        }
        Long remoteId = entity.getRemoteId();
        if (null != remoteId) {
            stmt.bindLong(2, remoteId);
        }
        // As in the SQLiteStatement form, active is written as 1 or 0.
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
        // A null user document leaves index 7 NULL, and readEntity turns that back into null.
        User userDocument = entity.getUserDocument();
        if (userDocument != null) {
            stmt.bindString(7, userDocumentConverter.convertToDatabaseValue(userDocument));
        }
        stmt.bindLong(8,entity.getActivityDateInMs());
        stmt.bindLong(9,entity.getStartTimeInMs());
        // The null check on end time keeps it optional here as well, at index 10.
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

        // The null-versus-empty rule for attendees applies here exactly as in the SQLiteStatement
        // form.
        List<User> attendees = entity.getAttendees();
        if (null != attendees) {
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

        // Location id and document are independent: either one can be NULL while the other holds a
        // value.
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
            // The final bind index, 28, must equal the highest Properties ordinal plus one.
            stmt.bindLong(28,activitySummaryId);
        }
    }

    /**
     * Column metadata for queries. Each entry gives the ordinal, the Java type, the property name,
     * whether it is the primary key and the column name. The ordinals must follow the offsets used
     * in readEntity.
     */
    public static class Properties {

        /**
         * The primary-key flag is true only here. The column is named _id, unlike the upper-case
         * names used for every other column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");

        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Declared as boolean, while the column itself holds the 1 or 0 written by bindValues.
         */
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property UserId = new Property(5, Long.class, "userId", false, "USER_ID");
        /**
         * The document properties are typed String because the column holds the converter's
         * string, not the User object.
         */
        public final static Property UserDocument = new Property(6, String.class, "userDocument", false, "USER_DOCUMENT");
        public final static Property ActivityDateInMs = new Property(7, long.class, "activityDateInMs", false, "ACTIVITY_DATE_IN_MS");
        public final static Property StartTimeInMs = new Property(8, long.class, "startTimeInMs", false, "START_TIME_IN_MS");
        /**
         * Declared as boxed Long, unlike the primitive start times, which matches its optional
         * handling in the readers and binders.
         */
        public final static Property EndTimeInMs = new Property(9, Long.class, "endTimeInMs", false, "END_TIME_IN_MS");
        public final static Property PatientCount = new Property(10, int.class, "patientCount", false, "PATIENT_COUNT");
        public final static Property ScreenedPatientCount = new Property(11, int.class, "screenedPatientCount", false, "SCREENED_PATIENT_COUNT");
        public final static Property StartLatitude = new Property(12, String.class, "startLatitude", false, "START_LATITUDE");
        public final static Property EndLatitude = new Property(13, String.class, "endLatitude", false, "END_LATITUDE");
        public final static Property StartLongitude = new Property(14, String.class, "startLongitude", false, "START_LONGITUDE");
        public final static Property EndLongitude = new Property(15, String.class, "endLongitude", false, "END_LONGITUDE");
        public final static Property DeviceUsed = new Property(16, String.class, "deviceUsed", false, "DEVICE_USED");
        public final static Property DoctorStatus = new Property(17, String.class, "doctorStatus", false, "DOCTOR_STATUS");
        public final static Property ReasonToEndActivity = new Property(18, String.class, "reasonToEndActivity", false, "REASON_TO_END_ACTIVITY");
        /**
         * Typed String for the same reason: the attendee list is stored as one converted string.
         */
        public final static Property Attendees = new Property(19, String.class, "attendees", false, "ATTENDEES");
        public final static Property GeographyId = new Property(20, Long.class, "geographyId", false, "GEOGRAPHY_ID");
        /**
         * GeographyDocument and LocationDocument are likewise declared String, matching their
         * converted storage.
         */
        public final static Property GeographyDocument = new Property(21,String.class, "geographyDocument", false, "GEOGRAPHY_DOCUMENT");
        public final static Property LocationId = new Property(22,Long.class, "locationId", false, "LOCATION_ID");
        public final static Property LocationDocument = new Property(23,String.class, "locationDocument", false, "LOCATION_DOCUMENT");
        public final static Property DoctorClinicId = new Property(24,Long.class, "doctorClinicId", false, "DOCTOR_CLINIC_ID");
        public final static Property CounsellingCenterActivityId = new Property(25,Long.class, "counsellingCenterActivityId", false, "COUNSELLING_CENTER_ACTIVITY_ID");
        public final static Property OutOfClinicId = new Property(26,Long.class, "outOfClinicId", false, "OUT_OF_CLINIC_ID");
        /**
         * Ordinals run from 0 to 27 without gaps, giving the 28 columns that the readers and
         * binders cover.
         */
        public final static Property ActivitySummaryId = new Property(27,Long.class, "activitySummaryId", false, "ACTIVITY_SUMMARY_ID");
    }

    /**
     * A null id counts as having no key. In greenDAO this separates entities not yet stored from
     * rows already saved.
     */
    @Override
    public boolean hasKey(Activity entity) {
        // Only the id is checked. A remoteId does not count as a key here.
        return entity.getId() != null;
    }

}
