/*
 * Maps DoctorClinicActivity entities to rows of the DOCTOR_CLINIC_ACTIVITY table for greenDAO's
 * AbstractDao. Cursor rows become entities through readKey and readEntity, and entities become
 * statement parameters through bindValues. After an insert, updateKeyAfterInsert writes the SQLite
 * row id into the entity. The doctorDocument field holds a Doctor object kept in a TEXT column, so
 * it passes through doctorDocumentConverter on every read and write. The session goes only to the
 * base constructor; this class keeps no reference to it.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.DoctorDocumentConverter;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOCTOR_CLINIC_ACTIVITY".
 */
public class DoctorClinicActivityDao extends AbstractDao<DoctorClinicActivity, Long> {

    /**
     * Name of the table whose columns the Properties below describe.
     */
    public static final String TABLENAME = "DOCTOR_CLINIC_ACTIVITY";


    /**
     * Properties of entity DoctorClinicActivity and their column names.
*/
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        /**
         * Primitive int, so it is never null: it is always bound and read without an isNull check.
         */
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property ClinicId = new Property(4, Long.class, "clinicId", false, "CLINIC_ID");
        public final static Property ClinicRemoteId = new Property(5, Long.class, "clinicRemoteId", false, "CLINIC_REMOTE_ID");
        public final static Property ClinicVenueType = new Property(6, String.class, "clinicVenueType", false, "CLINIC_VENUE_TYPE");
        /**
         * Its column name is the lower-case clinic_name rather than the upper-case field name the
         * other properties use, so queries built from this Property use that exact name.
         */
        public final static Property NameOfClinic = new Property(7, String.class, "nameOfClinic", false, "clinic_name");
        public final static Property DoctorId = new Property(8, Long.class, "doctorId", false, "DOCTOR_ID");
        /**
         * Declared String because that is the stored type; the entity field is a Doctor converted
         * through doctorDocumentConverter.
         */
        public final static Property DoctorDocument = new Property(9, String.class, "doctorDocument", false, "DOCTOR_DOCUMENT");
    }


    /**
     * A single converter shared by every read and write here; its string format is what the
     * DOCTOR_DOCUMENT column holds.
     */
    public final DoctorDocumentConverter doctorDocumentConverter = new DoctorDocumentConverter();

    /**
     * Passes the session to the base class only; this DAO does not store it.
     */
    public DoctorClinicActivityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }


    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DoctorClinicActivity entity) {
        DoctorClinicActivity doctorClinicActivity = (DoctorClinicActivity) entity;
        // Returns null for a null entity instead of throwing.
        return doctorClinicActivity != null ? doctorClinicActivity.getId() : null;
    }


    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, where this entity's columns start; with offset 2 the id is
        // column 2 and doctorDocument is column 11.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /**
     * @inheritdoc
     */
    @Override
    public DoctorClinicActivity readEntity(Cursor cursor, int offset) {
        // Arguments must follow the DoctorClinicActivity constructor and ordinals 0 to 9. Nullable
        // columns are checked with isNull first so that NULL becomes a null field.
        DoctorClinicActivity entity = new DoctorClinicActivity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // clinicId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // clinicRemoteId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // clinicVenueType
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // nameOfClinic
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // doctorId
            cursor.isNull(offset + 9) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 9)) // doctorDocument
        );
        return entity;
    }
     
    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DoctorClinicActivity entity, int offset) {
        // Refills an existing entity using the same offsets and conversions as the constructor
        // form above; keep both in step.
        DoctorClinicActivity doctorClinicActivity = (DoctorClinicActivity) entity;
        doctorClinicActivity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        doctorClinicActivity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any non-zero stored value reads as true; bindValues writes 1 or 0.
        doctorClinicActivity.setActive(cursor.getShort(offset + 2) != 0);
        doctorClinicActivity.setVersion(cursor.getInt(offset + 3));
        doctorClinicActivity.setClinicId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        doctorClinicActivity.setClinicRemoteId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        doctorClinicActivity.setClinicVenueType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        doctorClinicActivity.setNameOfClinic(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        doctorClinicActivity.setDoctorId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        // A NULL column gives a null Doctor without calling the converter; otherwise the stored
        // text is converted back into a Doctor.
        doctorClinicActivity.setDoctorDocument(cursor.isNull(offset + 9) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 9)));
     }
    

    /**
     * @inheritdoc
     */
    @Override
    public Long updateKeyAfterInsert(DoctorClinicActivity entity, long rowId) {
        // Stores the row id SQLite returned, so hasKey turns true and later updates target that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public void bindValues(SQLiteStatement stmt, DoctorClinicActivity entity) {
        DoctorClinicActivity doctorClinicActivity = (DoctorClinicActivity) entity;
 
        // Bindings persist between uses of the statement; clearing them first makes each null
        // field below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        Long id = doctorClinicActivity.getId();
        if (id != null) {
            // Bind indexes are one-based, so ordinal 0 goes to index 1 and doctorDocument at
            // ordinal 9 goes to index 10.
            stmt.bindLong(1, id);
        }
 
        Long remoteId = doctorClinicActivity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, doctorClinicActivity.getActive() ? 1L: 0L);
        // version is bound unconditionally because a primitive int cannot be null.
        stmt.bindLong(4, doctorClinicActivity.getVersion());
 
        Long clinicId = doctorClinicActivity.getClinicId();
        if (clinicId != null) {
            stmt.bindLong(5, clinicId);
        }
 
        Long clinicRemoteId = doctorClinicActivity.getClinicRemoteId();
        if (clinicRemoteId != null) {
            stmt.bindLong(6, clinicRemoteId);
        }
 
        String clinicVenueType = doctorClinicActivity.getClinicVenueType();
        if (clinicVenueType != null) {
            stmt.bindString(7, clinicVenueType);
        }
 
        String nameOfClinic = doctorClinicActivity.getNameOfClinic();
        if (nameOfClinic != null) {
            stmt.bindString(8, nameOfClinic);
        }
 
        Long doctorId = doctorClinicActivity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(9, doctorId);
        }
 
        Doctor doctorDocument = doctorClinicActivity.getDoctorDocument();
        if (doctorDocument != null) {
            // The Doctor is written as the converter's string; a null Doctor leaves index 10 NULL.
            stmt.bindString(10, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
    }
    
    /**
     * Same bindings as the SQLiteStatement form above, for greenDAO's Database wrapper; a change
     * to either must be copied to the other.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, DoctorClinicActivity entity) {
        DoctorClinicActivity doctorClinicActivity = (DoctorClinicActivity) entity;
 
        stmt.clearBindings();
        Long id = doctorClinicActivity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = doctorClinicActivity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, doctorClinicActivity.getActive() ? 1L: 0L);
        stmt.bindLong(4, doctorClinicActivity.getVersion());
 
        Long clinicId = doctorClinicActivity.getClinicId();
        if (clinicId != null) {
            stmt.bindLong(5, clinicId);
        }
 
        Long clinicRemoteId = doctorClinicActivity.getClinicRemoteId();
        if (clinicRemoteId != null) {
            stmt.bindLong(6, clinicRemoteId);
        }
 
        String clinicVenueType = doctorClinicActivity.getClinicVenueType();
        if (clinicVenueType != null) {
            stmt.bindString(7, clinicVenueType);
        }
 
        String nameOfClinic = doctorClinicActivity.getNameOfClinic();
        if (nameOfClinic != null) {
            stmt.bindString(8, nameOfClinic);
        }
 
        Long doctorId = doctorClinicActivity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(9, doctorId);
        }
 
        Doctor doctorDocument = doctorClinicActivity.getDoctorDocument();
        if (doctorDocument != null) {
            stmt.bindString(10, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
 
    }

    @Override
    public boolean hasKey(DoctorClinicActivity entity) {
        // True once id is set, whether by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
