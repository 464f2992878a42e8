package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ChemistDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.DoctorDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.LocationDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.OutOfClinicOtherDocumentConverter;

import app.dao.DaoSession;

import k.a.a.a;
import k.a.a.d_2;
import k.a.a.e.c_2;

/**
 * DAO for table "OUT_OF_CLINIC_ACTIVITY".
 */
public class OutOfClinicActivityDao extends a {

    /**
     * Table name used in SQL for this DAO.
     */
    public static final String TABLENAME = "OUT_OF_CLINIC_ACTIVITY";

    /**
     * Properties of entity OutOfClinicActivity.
     */
    public static class Properties {
        /**
         * Eighteen columns in a fixed order; t, u, d and e all use these positions, and binds use
         * position + 1, so for example doctorStatus at 17 binds at 18.
         */
        public final static d_2 Id = new d_2(0, Long.class, "id", true, "_id");
        public final static d_2 Type = new d_2(1, String.class, "type", false, "TYPE");
        public final static d_2 Name = new d_2(2, String.class, "name", false, "NAME");
        public final static d_2 LocationType = new d_2(3, String.class, "locationType", false, "LOCATION_TYPE");
        public final static d_2 HospitalName = new d_2(4, String.class, "hospitalName", false, "HOSPITAL_NAME");
        public final static d_2 HospitalType = new d_2(5, String.class, "hospitalType", false, "HOSPITAL_TYPE");
        public final static d_2 YatraType = new d_2(6, String.class, "yatraType", false, "YATRA_TYPE");
        public final static d_2 TownName = new d_2(7, String.class, "townName", false, "TOWN_NAME");
        /**
         * Stored as an integer, 1 for true and 0 for false; read back true for any nonzero value.
         */
        public final static d_2 IsHospitalInvolved = new d_2(8, boolean.class, "isHospitalInvolved", false, "IS_HOSPITAL_INVOLVED");
        /**
         * doctorId is a primitive long, unlike the other ids, so it is always bound and a NULL
         * column reads back as 0.
         */
        public final static d_2 DoctorId = new d_2(9, long.class, "doctorId", false, "DOCTOR_ID");
        /**
         * The four document columns hold the text form of an object; the matching converter field
         * turns that text into the object and back.
         */
        public final static d_2 DoctorDocument = new d_2(10, String.class, "doctorDocument", false, "DOCTOR_DOCUMENT");
        public final static d_2 ChemistId = new d_2(11, Long.class, "chemistId", false, "CHEMIST_ID");
        public final static d_2 ChemistDocument = new d_2(12, String.class, "chemistDocument", false, "CHEMIST_DOCUMENT");
        public final static d_2 OutOfClinicOtherId = new d_2(13, Long.class, "outOfClinicOtherId", false, "OUT_OF_CLINIC_OTHER_ID");
        public final static d_2 OutOfClinicOtherDocument = new d_2(14, String.class, "outOfClinicOtherDocument", false, "OUT_OF_CLINIC_OTHER_DOCUMENT");
        public final static d_2 LocationId = new d_2(15, Long.class, "locationId", false, "LOCATION_ID");
        public final static d_2 LocationDocument = new d_2(16, String.class, "locationDocument", false, "LOCATION_DOCUMENT");
        public final static d_2 DoctorStatus = new d_2(17, String.class, "doctorStatus", false, "DOCTOR_STATUS");
    }

    /**
     * One converter per document column. Each is used in both directions, so the text written by d
     * and e must be readable again by t and u.
     */
    public final DoctorDocumentConverter doctorDocumentConverter = new DoctorDocumentConverter();
    public final ChemistDocumentConverter chemistDocumentConverter = new ChemistDocumentConverter();
    public final OutOfClinicOtherDocumentConverter outOfClinicOtherDocumentConverter = new OutOfClinicOtherDocumentConverter();
    public final LocationDocumentConverter locationDocumentConverter = new LocationDocumentConverter();

    /**
     * The db and session are handed straight to the superclass.
     */
    public OutOfClinicActivityDao(k.a.a.g.a db, DaoSession session) {
        super(db, session);
    }

    // Rows of this table may be updated.
    @Override
    public final boolean n() {
        return true;
    }

    // Reads the primary key of the row starting at offset.
    @Override
    public Object v(Cursor cursor, int offset) {
        // Null is returned when the row has no key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row starting at offset.
    @Override
    public Object t(Cursor cursor, int offset) {
        // Argument order must match the OutOfClinicActivity constructor. The converters run only
        // on non-NULL text, so a NULL document column gives a null object, not a converter call.
        OutOfClinicActivity entity = new OutOfClinicActivity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // type
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // locationType
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // hospitalName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hospitalType
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // yatraType
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // townName
                cursor.getShort(offset + 8) != 0, // isHospitalInvolved
                cursor.getLong(offset + 9), // doctorId
                cursor.isNull(offset + 10) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 10)), // doctorDocument
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // chemistId
                cursor.isNull(offset + 12) ? null : chemistDocumentConverter.convertToEntityProperty(cursor.getString(offset + 12)), // chemistDocument
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // outOfClinicOtherId
                cursor.isNull(offset + 14) ? null : outOfClinicOtherDocumentConverter.convertToEntityProperty(cursor.getString(offset + 14)), // outOfClinicOtherDocument
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // locationId
                cursor.isNull(offset + 16) ? null : locationDocumentConverter.convertToEntityProperty(cursor.getString(offset + 16)), // locationDocument
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17) // doctorStatus
        );
        return entity;
    }

    // Fills an existing entity from the row starting at offset.
    @Override
    public void u(Cursor cursor, Object object, int offset) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // Every field is overwritten, including the four documents, so nothing from the entity's
        // earlier state survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHospitalName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHospitalType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setYatraType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTownName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsHospitalInvolved(cursor.getShort(offset + 8) != 0);
        // A NULL doctorId column becomes 0 here, because the field is a primitive long.
        entity.setDoctorId(cursor.getLong(offset + 9));
        // The converter runs only when the column is non-NULL; a NULL column sets the document to
        // null.
        entity.setDoctorDocument(cursor.isNull(offset + 10) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setChemistId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setChemistDocument(cursor.isNull(offset + 12) ? null : chemistDocumentConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setOutOfClinicOtherId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setOutOfClinicOtherDocument(cursor.isNull(offset + 14) ? null : outOfClinicOtherDocumentConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setLocationId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setLocationDocument(cursor.isNull(offset + 16) ? null : locationDocumentConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setDoctorStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    // Stores the generated row id on the entity after insert.
    @Override
    public Object A(Object object, long rowId) {
        ((OutOfClinicActivity) object).setId(rowId);
        // The returned key is the same id that j reports for this entity.
        return rowId;
    }

    // Returns the entity's primary key, or null for no entity.
    @Override
    public Object j(Object object) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void d(SQLiteStatement stmt, Object object) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // Clearing first matters because most fields here are nullable and skipped when null;
        // otherwise the previous entity's values would stay bound.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(2, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.bindString(4, locationType);
        }
 
        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.bindString(5, hospitalName);
        }
 
        String hospitalType = entity.getHospitalType();
        if (hospitalType != null) {
            stmt.bindString(6, hospitalType);
        }
 
        String yatraType = entity.getYatraType();
        if (yatraType != null) {
            stmt.bindString(7, yatraType);
        }
 
        String townName = entity.getTownName();
        if (townName != null) {
            stmt.bindString(8, townName);
        }
        stmt.bindLong(9, entity.getIsHospitalInvolved() ? 1L: 0L);
        // doctorId is always bound because it is a primitive long.
        stmt.bindLong(10, entity.getDoctorId());
 
        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            // The document is written as the converter's text form at index 11, the column that t
            // decodes at position 10.
            stmt.bindString(11, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
 
        Long chemistId = entity.getChemistId();
        if (chemistId != null) {
            stmt.bindLong(12, chemistId);
        }
 
        Chemist chemistDocument = entity.getChemistDocument();
        if (chemistDocument != null) {
            stmt.bindString(13, chemistDocumentConverter.convertToDatabaseValue(chemistDocument));
        }
 
        Long outOfClinicOtherId = entity.getOutOfClinicOtherId();
        if (outOfClinicOtherId != null) {
            stmt.bindLong(14, outOfClinicOtherId);
        }
 
        OutOfClinicOtherDocument outOfClinicOtherDocument = entity.getOutOfClinicOtherDocument();
        if (outOfClinicOtherDocument != null) {
            stmt.bindString(15, outOfClinicOtherDocumentConverter.convertToDatabaseValue(outOfClinicOtherDocument));
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(16, locationId);
        }
 
        Location locationDocument = entity.getLocationDocument();
        if (locationDocument != null) {
            // A null document is skipped, so the column is stored as NULL and reads back as null.
            stmt.bindString(17, locationDocumentConverter.convertToDatabaseValue(locationDocument));
        }
 
        String doctorStatus = entity.getDoctorStatus();
        if (doctorStatus != null) {
            stmt.bindString(18, doctorStatus);
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void e(c_2 stmt, Object object) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // Same clearing rule as d, applied to the wrapped statement type.
        stmt.d();
 
        // Same bind order, conversions and null skipping as d; the two methods must be kept in
        // step.
        Long id = entity.getId();
        if (id != null) {
            stmt.c(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.a(2, type);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }
 
        String locationType = entity.getLocationType();
        if (locationType != null) {
            stmt.a(4, locationType);
        }
 
        String hospitalName = entity.getHospitalName();
        if (hospitalName != null) {
            stmt.a(5, hospitalName);
        }
 
        String hospitalType = entity.getHospitalType();
        if (hospitalType != null) {
            stmt.a(6, hospitalType);
        }
 
        String yatraType = entity.getYatraType();
        if (yatraType != null) {
            stmt.a(7, yatraType);
        }
 
        String townName = entity.getTownName();
        if (townName != null) {
            stmt.a(8, townName);
        }
        stmt.c(9, entity.getIsHospitalInvolved() ? 1L: 0L);
        // doctorId is always bound, as in d.
        stmt.c(10, entity.getDoctorId());
 
        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            stmt.a(11, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
 
        Long chemistId = entity.getChemistId();
        if (chemistId != null) {
            stmt.c(12, chemistId);
        }
 
        Chemist chemistDocument = entity.getChemistDocument();
        if (chemistDocument != null) {
            stmt.a(13, chemistDocumentConverter.convertToDatabaseValue(chemistDocument));
        }
 
        Long outOfClinicOtherId = entity.getOutOfClinicOtherId();
        if (outOfClinicOtherId != null) {
            stmt.c(14, outOfClinicOtherId);
        }
 
        OutOfClinicOtherDocument outOfClinicOtherDocument = entity.getOutOfClinicOtherDocument();
        if (outOfClinicOtherDocument != null) {
            stmt.a(15, outOfClinicOtherDocumentConverter.convertToDatabaseValue(outOfClinicOtherDocument));
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.c(16, locationId);
        }
 
        Location locationDocument = entity.getLocationDocument();
        if (locationDocument != null) {
            stmt.a(17, locationDocumentConverter.convertToDatabaseValue(locationDocument));
        }
 
        String doctorStatus = entity.getDoctorStatus();
        if (doctorStatus != null) {
            stmt.a(18, doctorStatus);
        }
    }

}
