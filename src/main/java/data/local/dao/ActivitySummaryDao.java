/*
 * Maps ActivitySummary objects to rows of the ACTIVITY_SUMMARY table for greenDAO and back. Writes
 * go through one of two bindValues overloads, which fill numbered statement parameters from the
 * entity's getters. Reads go through readEntity, which either builds a new entity or refills an
 * existing one from cursor columns. List-valued fields have no columns of their own: each list
 * becomes one text value through its converter when written, and the same converter parses it back
 * when read. The Properties ordinals, the bind indices and the cursor offsets must all agree, with
 * each bind index being its ordinal plus one.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.DoctorWithPatientCountData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.NameValueData;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.TeamBusiness;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.AttendeeConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.DoctorPatientCountConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.NameValueConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.PatientWithReferredDoctorConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.TeamBusinessConverter;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The primary key type is Long, matching the nullable id field; a null id marks an entity that has
 * no row yet.
 */
public class ActivitySummaryDao extends AbstractDao<ActivitySummary, Long> {

    public static final String TABLENAME = "ACTIVITY_SUMMARY";

    /**
     * Properties of entity ActivitySummary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are the column ordinal, the Java type, the entity field name, whether it
         * is the primary key, and the SQL column name; only Id passes true. The ordinal is the
         * 0-based cursor column relative to offset, so Id at ordinal 0 is read at offset + 0 and
         * bound at parameter 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property OldPatientCount = new Property(2, int.class, "oldPatientCount", false, "OLD_PATIENT_COUNT");
        public final static Property NewPatientCount = new Property(3, int.class, "newPatientCount", false, "NEW_PATIENT_COUNT");
        public final static Property TotalPatientCount = new Property(4, int.class, "totalPatientCount", false, "TOTAL_PATIENT_COUNT");
        public final static Property ScreenedPatientCount = new Property(5, int.class, "screenedPatientCount", false, "SCREENED_PATIENT_COUNT");
        public final static Property SuspectedPatientCount = new Property(6, int.class, "suspectedPatientCount", false, "SUSPECTED_PATIENT_COUNT");
        public final static Property TotalDoctorCount = new Property(7, int.class, "totalDoctorCount", false, "TOTAL_DOCTOR_COUNT");
        public final static Property Rating = new Property(8, String.class, "rating", false, "RATING");
        /**
         * The four business amounts are doubles, written with bindDouble and read with getDouble,
         * so fractional amounts round-trip as floating point.
         */
        public final static Property CiplaBusinessAmount = new Property(9, double.class, "ciplaBusinessAmount", false, "CIPLA_BUSINESS_AMOUNT");
        public final static Property NonCiplaBusinessAmount = new Property(10, double.class, "nonCiplaBusinessAmount", false, "NON_CIPLA_BUSINESS_AMOUNT");
        public final static Property OtherBusinessAmount = new Property(11, double.class, "otherBusinessAmount", false, "OTHER_BUSINESS_AMOUNT");
        public final static Property TotalBusinessAmount = new Property(12, double.class, "totalBusinessAmount", false, "TOTAL_BUSINESS_AMOUNT");
        public final static Property TotalDeviceChanges = new Property(13, int.class, "totalDeviceChanges", false, "TOTAL_DEVICE_CHANGES");
        public final static Property ReasonToEndActivity = new Property(14, String.class, "reasonToEndActivity", false, "REASON_TO_END_ACTIVITY");
        /**
         * Ordinals 15 to 23 hold list fields as String columns; the type here is String because
         * the column stores the converter's text, not the List the entity exposes.
         */
        public final static Property PatientTypeCounts = new Property(15, String.class, "patientTypeCounts", false, "PATIENT_TYPE_COUNTS");
        public final static Property TeamBusinesses = new Property(16, String.class, "teamBusinesses", false, "TEAM_BUSINESSES");
        public final static Property CiplaProductCounts = new Property(17, String.class, "ciplaProductCounts", false, "CIPLA_PRODUCT_COUNTS");
        public final static Property NonCiplaProductCounts = new Property(18, String.class, "nonCiplaProductCounts", false, "NON_CIPLA_PRODUCT_COUNTS");
        public final static Property DeviceChangesCounts = new Property(19, String.class, "deviceChangesCounts", false, "DEVICE_CHANGES_COUNTS");
        public final static Property DoctorSpecialityCounts = new Property(20, String.class, "doctorSpecialityCounts", false, "DOCTOR_SPECIALITY_COUNTS");
        public final static Property DoctorsWithPatientCount = new Property(21, String.class, "doctorsWithPatientCount", false, "DOCTORS_WITH_PATIENT_COUNT");
        public final static Property PatientsWithReferredDoctor = new Property(22, String.class, "patientsWithReferredDoctor", false, "PATIENTS_WITH_REFERRED_DOCTOR");
        public final static Property Attendees = new Property(23, String.class, "attendees", false, "ATTENDEES");
    }

    /**
     * There is one converter instance per list column. They are created with the DAO and shared by
     * both bindValues overloads and both readEntity methods, so a column is always read with the
     * same converter type that wrote it.
     */
    public final NameValueConverter patientTypeCountsConverter = new NameValueConverter();
    public final TeamBusinessConverter teamBusinessesConverter = new TeamBusinessConverter();
    /**
     * This is the same NameValueConverter type as patientTypeCountsConverter but a separate
     * instance, used only for the column at ordinal 17.
     */
    public final NameValueConverter ciplaProductCountsConverter = new NameValueConverter();
    public final NameValueConverter nonCiplaProductCountsConverter = new NameValueConverter();
    public final NameValueConverter deviceChangesCountsConverter = new NameValueConverter();
    public final NameValueConverter doctorSpecialityCountsConverter = new NameValueConverter();
    /**
     * The doctor, patient and attendee columns each use their own converter type because their
     * lists hold different element classes.
     */
    public final DoctorPatientCountConverter doctorPatientCountConverter = new DoctorPatientCountConverter();
    public final PatientWithReferredDoctorConverter patientWithReferredDoctorConverter = new PatientWithReferredDoctorConverter();
    public final AttendeeConverter attendeeConverter = new AttendeeConverter();

    /**
     * The table name and columns come from config; the session ties this DAO to the other DAOs of
     * the same session.
     */
    public ActivitySummaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(DatabaseStatement stmt, ActivitySummary entity) {
        // Statements are reused across inserts, and the null fields below are skipped rather than
        // bound. Clearing first turns every skipped parameter into SQL NULL instead of leaving the
        // previous entity's value in place.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL; updateKeyAfterInsert then copies the row id of the
        // insert back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        // Counts are primitive ints that cannot be null, so they are bound unconditionally, and an
        // unset count is stored as 0.
        stmt.bindLong(3, entity.getOldPatientCount());
        stmt.bindLong(4, entity.getNewPatientCount());
        stmt.bindLong(5, entity.getTotalPatientCount());
        stmt.bindLong(6, entity.getScreenedPatientCount());
        stmt.bindLong(7, entity.getSuspectedPatientCount());
        stmt.bindLong(8, entity.getTotalDoctorCount());
 
        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(9, rating);
        }
        stmt.bindDouble(10, entity.getCiplaBusinessAmount());
        stmt.bindDouble(11, entity.getNonCiplaBusinessAmount());
        stmt.bindDouble(12, entity.getOtherBusinessAmount());
        stmt.bindDouble(13, entity.getTotalBusinessAmount());
        stmt.bindLong(14, entity.getTotalDeviceChanges());
 
        String reasonToEndActivity = entity.getReasonToEndActivity();
        if (reasonToEndActivity != null) {
            stmt.bindString(15, reasonToEndActivity);
        }
 
        // A null list leaves the column NULL, which readEntity turns back into null. An empty list
        // is not treated as null; it is passed to the converter like any other list.
        List<NameValueData> patientTypeCounts = entity.getPatientTypeCounts();
        if (patientTypeCounts != null) {
            // Ordinal 15 (PatientTypeCounts) is bound at parameter 16 with the converter's text
            // output.
            stmt.bindString(16, patientTypeCountsConverter.convertToDatabaseValue(patientTypeCounts));
        }
 
        List<TeamBusiness> teamBusinesses = entity.getTeamBusinesses();
        if (teamBusinesses != null) {
            stmt.bindString(17, teamBusinessesConverter.convertToDatabaseValue(teamBusinesses));
        }
 
        List<NameValueData> ciplaProductCounts = entity.getCiplaProductCounts();
        if (ciplaProductCounts != null) {
            stmt.bindString(18, ciplaProductCountsConverter.convertToDatabaseValue(ciplaProductCounts));
        }
 
        List<NameValueData> nonCiplaProductCounts = entity.getNonCiplaProductCounts();
        if (nonCiplaProductCounts != null) {
            stmt.bindString(19, nonCiplaProductCountsConverter.convertToDatabaseValue(nonCiplaProductCounts));
        }
 
        List<NameValueData> deviceChangesCounts = entity.getDeviceChangesCounts();
        if (deviceChangesCounts != null) {
            stmt.bindString(20, deviceChangesCountsConverter.convertToDatabaseValue(deviceChangesCounts));
        }
 
        List<NameValueData> doctorSpecialityCounts = entity.getDoctorSpecialityCounts();
        if (doctorSpecialityCounts != null) {
            stmt.bindString(21, doctorSpecialityCountsConverter.convertToDatabaseValue(doctorSpecialityCounts));
        }
 
        // This column uses DoctorPatientCountConverter, not a NameValueConverter, because its
        // elements are DoctorWithPatientCountData.
        List<DoctorWithPatientCountData> doctorsWithPatientCount = entity.getDoctorsWithPatientCount();
        if (doctorsWithPatientCount != null) {
            stmt.bindString(22, doctorPatientCountConverter.convertToDatabaseValue(doctorsWithPatientCount));
        }
 
        List<PatientDoctorInfo> patientsWithReferredDoctor = entity.getPatientsWithReferredDoctor();
        if (patientsWithReferredDoctor != null) {
            stmt.bindString(23, patientWithReferredDoctorConverter.convertToDatabaseValue(patientsWithReferredDoctor));
        }
 
        List<Attendee> attendees = entity.getAttendees();
        if (attendees != null) {
            stmt.bindString(24, attendeeConverter.convertToDatabaseValue(attendees));
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, ActivitySummary entity) {
        // This does the same binding as the DatabaseStatement overload but on Android's
        // SQLiteStatement. The two must be changed together, or the two write paths will store
        // different columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
        stmt.bindLong(3, entity.getOldPatientCount());
        stmt.bindLong(4, entity.getNewPatientCount());
        stmt.bindLong(5, entity.getTotalPatientCount());
        stmt.bindLong(6, entity.getScreenedPatientCount());
        stmt.bindLong(7, entity.getSuspectedPatientCount());
        stmt.bindLong(8, entity.getTotalDoctorCount());
 
        String rating = entity.getRating();
        if (rating != null) {
            stmt.bindString(9, rating);
        }
        stmt.bindDouble(10, entity.getCiplaBusinessAmount());
        stmt.bindDouble(11, entity.getNonCiplaBusinessAmount());
        stmt.bindDouble(12, entity.getOtherBusinessAmount());
        stmt.bindDouble(13, entity.getTotalBusinessAmount());
        stmt.bindLong(14, entity.getTotalDeviceChanges());
 
        String reasonToEndActivity = entity.getReasonToEndActivity();
        if (reasonToEndActivity != null) {
            stmt.bindString(15, reasonToEndActivity);
        }
 
        List<NameValueData> patientTypeCounts = entity.getPatientTypeCounts();
        if (patientTypeCounts != null) {
            stmt.bindString(16, patientTypeCountsConverter.convertToDatabaseValue(patientTypeCounts));
        }
 
        List<TeamBusiness> teamBusinesses = entity.getTeamBusinesses();
        if (teamBusinesses != null) {
            stmt.bindString(17, teamBusinessesConverter.convertToDatabaseValue(teamBusinesses));
        }
 
        List<NameValueData> ciplaProductCounts = entity.getCiplaProductCounts();
        if (ciplaProductCounts != null) {
            stmt.bindString(18, ciplaProductCountsConverter.convertToDatabaseValue(ciplaProductCounts));
        }
 
        List<NameValueData> nonCiplaProductCounts = entity.getNonCiplaProductCounts();
        if (nonCiplaProductCounts != null) {
            stmt.bindString(19, nonCiplaProductCountsConverter.convertToDatabaseValue(nonCiplaProductCounts));
        }
 
        List<NameValueData> deviceChangesCounts = entity.getDeviceChangesCounts();
        if (deviceChangesCounts != null) {
            stmt.bindString(20, deviceChangesCountsConverter.convertToDatabaseValue(deviceChangesCounts));
        }
 
        List<NameValueData> doctorSpecialityCounts = entity.getDoctorSpecialityCounts();
        if (doctorSpecialityCounts != null) {
            stmt.bindString(21, doctorSpecialityCountsConverter.convertToDatabaseValue(doctorSpecialityCounts));
        }
 
        List<DoctorWithPatientCountData> doctorsWithPatientCount = entity.getDoctorsWithPatientCount();
        if (doctorsWithPatientCount != null) {
            stmt.bindString(22, doctorPatientCountConverter.convertToDatabaseValue(doctorsWithPatientCount));
        }
 
        List<PatientDoctorInfo> patientsWithReferredDoctor = entity.getPatientsWithReferredDoctor();
        if (patientsWithReferredDoctor != null) {
            stmt.bindString(23, patientWithReferredDoctorConverter.convertToDatabaseValue(patientsWithReferredDoctor));
        }
 
        List<Attendee> attendees = entity.getAttendees();
        if (attendees != null) {
            stmt.bindString(24, attendeeConverter.convertToDatabaseValue(attendees));
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ActivitySummary readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order, and offset is the cursor column where this
        // entity's columns begin. With offset 0 the rating is read at column 8; with offset 5 it
        // would be read at column 13.
        ActivitySummary entity = new ActivitySummary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
            cursor.getInt(offset + 2), // oldPatientCount
            cursor.getInt(offset + 3), // newPatientCount
            cursor.getInt(offset + 4), // totalPatientCount
            cursor.getInt(offset + 5), // screenedPatientCount
            cursor.getInt(offset + 6), // suspectedPatientCount
            cursor.getInt(offset + 7), // totalDoctorCount
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // rating
            cursor.getDouble(offset + 9), // ciplaBusinessAmount
            cursor.getDouble(offset + 10), // nonCiplaBusinessAmount
            cursor.getDouble(offset + 11), // otherBusinessAmount
            cursor.getDouble(offset + 12), // totalBusinessAmount
            cursor.getInt(offset + 13), // totalDeviceChanges
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // reasonToEndActivity
            cursor.isNull(offset + 15) ? null : patientTypeCountsConverter.convertToEntityProperty(cursor.getString(offset + 15)), // patientTypeCounts
            cursor.isNull(offset + 16) ? null : teamBusinessesConverter.convertToEntityProperty(cursor.getString(offset + 16)), // teamBusinesses
            cursor.isNull(offset + 17) ? null : ciplaProductCountsConverter.convertToEntityProperty(cursor.getString(offset + 17)), // ciplaProductCounts
            cursor.isNull(offset + 18) ? null : nonCiplaProductCountsConverter.convertToEntityProperty(cursor.getString(offset + 18)), // nonCiplaProductCounts
            cursor.isNull(offset + 19) ? null : deviceChangesCountsConverter.convertToEntityProperty(cursor.getString(offset + 19)), // deviceChangesCounts
            cursor.isNull(offset + 20) ? null : doctorSpecialityCountsConverter.convertToEntityProperty(cursor.getString(offset + 20)), // doctorSpecialityCounts
            cursor.isNull(offset + 21) ? null : doctorPatientCountConverter.convertToEntityProperty(cursor.getString(offset + 21)), // doctorsWithPatientCount
            cursor.isNull(offset + 22) ? null : patientWithReferredDoctorConverter.convertToEntityProperty(cursor.getString(offset + 22)), // patientsWithReferredDoctor
            cursor.isNull(offset + 23) ? null : attendeeConverter.convertToEntityProperty(cursor.getString(offset + 23)) // attendees
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ActivitySummary entity, int offset) {
        // Refills an existing object instead of creating one, using the same column positions as
        // the constructor-based readEntity. Both methods must be kept in step when a column is
        // added.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive columns skip the isNull check because an int field has no null value.
        entity.setOldPatientCount(cursor.getInt(offset + 2));
        entity.setNewPatientCount(cursor.getInt(offset + 3));
        entity.setTotalPatientCount(cursor.getInt(offset + 4));
        entity.setScreenedPatientCount(cursor.getInt(offset + 5));
        entity.setSuspectedPatientCount(cursor.getInt(offset + 6));
        entity.setTotalDoctorCount(cursor.getInt(offset + 7));
        entity.setRating(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCiplaBusinessAmount(cursor.getDouble(offset + 9));
        entity.setNonCiplaBusinessAmount(cursor.getDouble(offset + 10));
        entity.setOtherBusinessAmount(cursor.getDouble(offset + 11));
        entity.setTotalBusinessAmount(cursor.getDouble(offset + 12));
        entity.setTotalDeviceChanges(cursor.getInt(offset + 13));
        entity.setReasonToEndActivity(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL list column becomes a null field; otherwise the stored text is parsed back by the
        // converter that wrote it.
        entity.setPatientTypeCounts(cursor.isNull(offset + 15) ? null : patientTypeCountsConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setTeamBusinesses(cursor.isNull(offset + 16) ? null : teamBusinessesConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setCiplaProductCounts(cursor.isNull(offset + 17) ? null : ciplaProductCountsConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setNonCiplaProductCounts(cursor.isNull(offset + 18) ? null : nonCiplaProductCountsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setDeviceChangesCounts(cursor.isNull(offset + 19) ? null : deviceChangesCountsConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setDoctorSpecialityCounts(cursor.isNull(offset + 20) ? null : doctorSpecialityCountsConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setDoctorsWithPatientCount(cursor.isNull(offset + 21) ? null : doctorPatientCountConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setPatientsWithReferredDoctor(cursor.isNull(offset + 22) ? null : patientWithReferredDoctorConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setAttendees(cursor.isNull(offset + 23) ? null : attendeeConverter.convertToEntityProperty(cursor.getString(offset + 23)));
     }
    
    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(ActivitySummary entity, long rowId) {
        // Copies the row id returned by the insert into the entity, so getKey and hasKey see the
        // new key, and returns the same value as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ActivitySummary entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true reports to greenDAO that loaded entities of this type can be changed,
        // which the setter-based readEntity relies on.
        return true;
    }

    @Override
    public boolean hasKey(ActivitySummary entity) {
        // Calls getId directly, so the entity must not be null. An entity created without an id
        // and not yet inserted gives false.
        return entity.getId() != null;
    }

}
