/*
 * Maps rows of the OUT_OF_CLINIC_ACTIVITY table to OutOfClinicActivity entities and back, as the
 * per-table part of a greenDAO AbstractDao. On the read path, readKey and readEntity take a cursor
 * and an offset and read eighteen columns by position. Four of those columns hold text that the
 * converter fields turn into Doctor, Chemist, OutOfClinicOtherDocument and Location objects. On
 * the write path, bindValues clears the statement, binds each non-null value at its position plus
 * one and turns those same objects back into text. After an insert, updateKeyAfterInsert stores
 * the generated row id, which getKey and hasKey then report.
 */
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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "OUT_OF_CLINIC_ACTIVITY".
 */
public class OutOfClinicActivityDao extends AbstractDao<OutOfClinicActivity, Long> {

    public static final String TABLENAME = "OUT_OF_CLINIC_ACTIVITY";

    /**
     * Properties of entity OutOfClinicActivity.
     */
    public static class Properties {
        /**
         * Eighteen columns in a fixed order; the readEntity and bindValues methods all use these
         * positions, and binds use position + 1, so for example doctorStatus at 17 binds at 18.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property LocationType = new Property(3, String.class, "locationType", false, "LOCATION_TYPE");
        public final static Property HospitalName = new Property(4, String.class, "hospitalName", false, "HOSPITAL_NAME");
        public final static Property HospitalType = new Property(5, String.class, "hospitalType", false, "HOSPITAL_TYPE");
        public final static Property YatraType = new Property(6, String.class, "yatraType", false, "YATRA_TYPE");
        public final static Property TownName = new Property(7, String.class, "townName", false, "TOWN_NAME");
        /**
         * A primitive boolean with no null case: bindValues writes 1 or 0 at index 9, and
         * readEntity treats any nonzero value as true.
         */
        public final static Property IsHospitalInvolved = new Property(8, boolean.class, "isHospitalInvolved", false, "IS_HOSPITAL_INVOLVED");
        /**
         * Unlike the other id columns, this one uses the primitive long. Both readEntity methods
         * read it with no isNull check, and both bindValues methods bind it even when it is 0.
         */
        public final static Property DoctorId = new Property(9, long.class, "doctorId", false, "DOCTOR_ID");
        /**
         * Declared as String because the column holds the converter's text form. The entity field
         * itself is a Doctor, decoded by doctorDocumentConverter.
         */
        public final static Property DoctorDocument = new Property(10, String.class, "doctorDocument", false, "DOCTOR_DOCUMENT");
        /**
         * A nullable Long. When it is null, bindValues leaves index 12 unbound, and an unbound
         * SQLite parameter is written as NULL.
         */
        public final static Property ChemistId = new Property(11, Long.class, "chemistId", false, "CHEMIST_ID");
        public final static Property ChemistDocument = new Property(12, String.class, "chemistDocument", false, "CHEMIST_DOCUMENT");
        public final static Property OutOfClinicOtherId = new Property(13, Long.class, "outOfClinicOtherId", false, "OUT_OF_CLINIC_OTHER_ID");
        public final static Property OutOfClinicOtherDocument = new Property(14, String.class, "outOfClinicOtherDocument", false, "OUT_OF_CLINIC_OTHER_DOCUMENT");
        public final static Property LocationId = new Property(15, Long.class, "locationId", false, "LOCATION_ID");
        public final static Property LocationDocument = new Property(16, String.class, "locationDocument", false, "LOCATION_DOCUMENT");
        /**
         * The last column, at position 17. Adding a column after it means adding a read at offset
         * + 18 and a bind at index 19 in every read and bind method.
         */
        public final static Property DoctorStatus = new Property(17, String.class, "doctorStatus", false, "DOCTOR_STATUS");
    }

    /**
     * One converter per document column. Each is used in both directions, so the text written by
     * both bindValues methods must be readable again by both readEntity methods.
     */
    public final DoctorDocumentConverter doctorDocumentConverter = new DoctorDocumentConverter();
    /**
     * Decodes the chemist text read at position 12 and encodes the Chemist bound at index 13.
     */
    public final ChemistDocumentConverter chemistDocumentConverter = new ChemistDocumentConverter();
    /**
     * Decodes the text read at position 14 and encodes the object bound at index 15.
     */
    public final OutOfClinicOtherDocumentConverter outOfClinicOtherDocumentConverter = new OutOfClinicOtherDocumentConverter();
    /**
     * Decodes the text read at position 16 and encodes the Location bound at index 17.
     */
    public final LocationDocumentConverter locationDocumentConverter = new LocationDocumentConverter();

    /**
     * Hands the configuration and session to AbstractDao unchanged. The only state this class adds
     * is the four converter fields.
     */
    public OutOfClinicActivityDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    // Rows of this table may be updated.
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    // Reads the primary key of the row starting at offset.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the entity's block, so it is read at the offset itself. For
        // example, if the entity's columns start at cursor column 5, _id is read at column 5. The
        // method returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    // Builds a new entity from the row starting at offset.
    @Override
    public OutOfClinicActivity readEntity(Cursor cursor, int offset) {
        // The eighteen arguments follow positions 0 to 17 and must stay in the constructor's
        // parameter order. A document column that is NULL becomes null without calling its
        // converter. Any other value is passed to the converter as text.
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
    public void readEntity(Cursor cursor, OutOfClinicActivity object, int offset) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // Every setter runs, including those that set null, so no value from the entity's earlier
        // state is kept after this call.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLocationType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHospitalName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHospitalType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setYatraType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTownName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // For example, a stored 1 reads as true and a stored 0 reads as false.
        entity.setIsHospitalInvolved(cursor.getShort(offset + 8) != 0);
        // Read without an isNull check, which matches bindValues always binding this column.
        entity.setDoctorId(cursor.getLong(offset + 9));
        // The converter sees only non-null text. A NULL column sets the document to null directly.
        entity.setDoctorDocument(cursor.isNull(offset + 10) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setChemistId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setChemistDocument(cursor.isNull(offset + 12) ? null : chemistDocumentConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setOutOfClinicOtherId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setOutOfClinicOtherDocument(cursor.isNull(offset + 14) ? null : outOfClinicOtherDocumentConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setLocationId(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setLocationDocument(cursor.isNull(offset + 16) ? null : locationDocumentConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        // The final read, at offset + 17. An entity that starts at offset 0 therefore uses columns
        // 0 through 17.
        entity.setDoctorStatus(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    // Stores the generated row id on the entity after insert.
    @Override
    public Long updateKeyAfterInsert(OutOfClinicActivity object, long rowId) {
        ((OutOfClinicActivity) object).setId(rowId);
        // The returned key is the same id that getKey reports for this entity.
        return rowId;
    }

    // Returns the entity's primary key, or null for no entity.
    @Override
    public Long getKey(OutOfClinicActivity object) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        if(entity != null) {
            // When the entity exists, its id may still be null, for example before it has been
            // inserted. In that case this method returns null, and hasKey returns false.
            return entity.getId();
        } else {
            return null;
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void bindValues(SQLiteStatement stmt, OutOfClinicActivity object) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // The statement may be reused for many entities, so old bindings have to be cleared first.
        // For example, if one entity bound name "A" at index 3 and the next has a null name,
        // skipping the clear would write "A" again instead of NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so the insert passes NULL for _id.
            // updateKeyAfterInsert then stores the row id that the insert produces.
            stmt.bindLong(1, id);
        }
 
        String type = entity.getType();
        if (type != null) {
            // Each index is the property position plus one: type sits at position 1 and is bound
            // at index 2.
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
        // The boolean is written as 1 or 0, matching the nonzero test in both readEntity methods.
        stmt.bindLong(9, entity.getIsHospitalInvolved() ? 1L: 0L);
        // Bound even when it is 0, because the primitive long has no null value to skip.
        stmt.bindLong(10, entity.getDoctorId());
 
        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            // The document is written as the converter's text form at index 11, the column that
            // readEntity decodes at position 10.
            stmt.bindString(11, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
 
        Long chemistId = entity.getChemistId();
        if (chemistId != null) {
            // Bound only when the entity holds a chemist id. Otherwise the cleared index stays
            // NULL.
            stmt.bindLong(12, chemistId);
        }
 
        Chemist chemistDocument = entity.getChemistDocument();
        if (chemistDocument != null) {
            // The Chemist object is written as converter text at index 13, which readEntity
            // decodes at position 12.
            stmt.bindString(13, chemistDocumentConverter.convertToDatabaseValue(chemistDocument));
        }
 
        Long outOfClinicOtherId = entity.getOutOfClinicOtherId();
        if (outOfClinicOtherId != null) {
            stmt.bindLong(14, outOfClinicOtherId);
        }
 
        OutOfClinicOtherDocument outOfClinicOtherDocument = entity.getOutOfClinicOtherDocument();
        if (outOfClinicOtherDocument != null) {
            // The object is written as converter text at index 15, which readEntity decodes at
            // position 14.
            stmt.bindString(15, outOfClinicOtherDocumentConverter.convertToDatabaseValue(outOfClinicOtherDocument));
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(16, locationId);
        }
 
        Location locationDocument = entity.getLocationDocument();
        if (locationDocument != null) {
            // The Location object is written as converter text at index 17, which readEntity
            // decodes at position 16.
            stmt.bindString(17, locationDocumentConverter.convertToDatabaseValue(locationDocument));
        }
 
        String doctorStatus = entity.getDoctorStatus();
        if (doctorStatus != null) {
            // The final bind, at index 18. When doctorStatus is null, the column is left NULL.
            stmt.bindString(18, doctorStatus);
        }
    }

    // Binds the entity's columns to the statement.
    @Override
    public void bindValues(DatabaseStatement stmt, OutOfClinicActivity object) {
        OutOfClinicActivity entity = (OutOfClinicActivity) object;
        // Same clearing rule as the SQLiteStatement bindValues, applied to the wrapped statement
        // type.
        stmt.clearBindings();
 
        // Same bind order, conversions and null skipping as the SQLiteStatement bindValues; the two
        // methods must be kept in step.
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
        // doctorId is always bound, as in the SQLiteStatement bindValues.
        stmt.bindLong(10, entity.getDoctorId());
 
        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            // The same converter as the SQLiteStatement path, so rows written through either
            // statement type decode the same way.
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
            // Encoded with the same converter instance that readEntity uses at position 14.
            stmt.bindString(15, outOfClinicOtherDocumentConverter.convertToDatabaseValue(outOfClinicOtherDocument));
        }
 
        Long locationId = entity.getLocationId();
        if (locationId != null) {
            stmt.bindLong(16, locationId);
        }
 
        Location locationDocument = entity.getLocationDocument();
        if (locationDocument != null) {
            // Encoded with the same converter instance that readEntity uses at position 16.
            stmt.bindString(17, locationDocumentConverter.convertToDatabaseValue(locationDocument));
        }
 
        String doctorStatus = entity.getDoctorStatus();
        if (doctorStatus != null) {
            stmt.bindString(18, doctorStatus);
        }
    }

    /**
     * Reports whether the entity already has a primary key. Before insert the id is usually null,
     * and once updateKeyAfterInsert has stored the row id this returns true. Unlike getKey, it
     * does not accept a null entity.
     */
    @Override
    public boolean hasKey(OutOfClinicActivity entity) {
        return entity.getId() != null;
    }

}
