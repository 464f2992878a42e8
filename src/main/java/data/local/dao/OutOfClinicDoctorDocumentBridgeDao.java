/*
 * Persists OutOfClinicDoctorDocumentBridge entities with greenDAO in a five-column table. Each row
 * links an out-of-clinic id to a doctor document id, alongside an active flag and an optional
 * remote id. Writes go through bindValues, which fills statement slots in column order. Reads go
 * through readEntity or readKey, which take values by cursor offset, and after an insert
 * updateKeyAfterInsert stores the generated row id on the entity. The table text in createTable,
 * the bind slots, the cursor positions and the Property ordinals describe the same column order,
 * so none of them can be reordered alone.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicDoctorDocumentBridge;

import app.dao.DaoSession;

import app.util.LayoutUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class OutOfClinicDoctorDocumentBridgeDao extends AbstractDao<OutOfClinicDoctorDocumentBridge, Long> {
    public static final String TABLENAME = "OUT_OF_CLINIC_DOCTOR_DOCUMENT_BRIDGE";
/**
 * Held so attachEntity can pass the session to entities after construction.
 */
public DaoSession daoSession;

    public OutOfClinicDoctorDocumentBridgeDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Every column except ACTIVE accepts NULL. "IF NOT EXISTS " is supplied as the middle
        // piece only when ifNotExists is true.
        LayoutUtils.execSql("CREATE TABLE ", ifNotExists ? "IF NOT EXISTS " : "",
                "\"OUT_OF_CLINIC_DOCTOR_DOCUMENT_BRIDGE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"OUT_OF_CLINIC_ID\" INTEGER,\"DOCTOR_DOCUMENT_ID\" INTEGER);",
                db);
    }

    /** Stores the inserted row id as the entity's id. */
    @Override
    public Long updateKeyAfterInsert(OutOfClinicDoctorDocumentBridge entity, long rowId) {
        // Returns the same row id it stores, so the entity's id and the returned key agree.
        entity.setId(rowId);
        return rowId;
    }

    /** Attaches the DAO session to the entity. */
    @Override
    public void attachEntity(OutOfClinicDoctorDocumentBridge entity){
        entity.__setDaoSession(daoSession);
    }

    /**
     * Each slot is the Property ordinal plus one: id 1, active 2, remoteId 3, outOfClinicId 4,
     * doctorDocumentId 5.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, OutOfClinicDoctorDocumentBridge object) {
        OutOfClinicDoctorDocumentBridge entity = (OutOfClinicDoctorDocumentBridge) object;

        // Without this reset, a field that is null now would keep whatever its slot held from an
        // earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The primitive active flag is always bound, as 1 for true and 0 for false.
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
 
        Long outOfClinicId = entity.getOutOfClinicId();
        if (outOfClinicId != null) {
            stmt.bindLong(4, outOfClinicId);
        }
 
        Long doctorDocumentId = entity.getDoctorDocumentId();
        if (doctorDocumentId != null) {
            stmt.bindLong(5, doctorDocumentId);
        }
    }

    /**
     * Mirrors the SQLiteStatement overload slot for slot; a change to one must also be made to the
     * other.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, OutOfClinicDoctorDocumentBridge object) {
        OutOfClinicDoctorDocumentBridge entity = (OutOfClinicDoctorDocumentBridge) object;

        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
 
        Long outOfClinicId = entity.getOutOfClinicId();
        if (outOfClinicId != null) {
            stmt.bindLong(4, outOfClinicId);
        }
 
        Long doctorDocumentId = entity.getDoctorDocumentId();
        if (doctorDocumentId != null) {
            stmt.bindLong(5, doctorDocumentId);
        }
    }
 
    @Override
    public Long getKey(OutOfClinicDoctorDocumentBridge entity){
        OutOfClinicDoctorDocumentBridge mEntity = (OutOfClinicDoctorDocumentBridge) entity;
        if(entity != null) {
            return mEntity.getId();
        } else {
            return null;
        }
 
    }

    @Override 
    public OutOfClinicDoctorDocumentBridge readEntity(Cursor cursor, int offset) {

        // Positions are offset plus ordinal; for example, offset 0 reads doctorDocumentId from
        // column 4. Nullable Long columns are tested with isNull so that a NULL column maps to a
        // null field.
        OutOfClinicDoctorDocumentBridge entity = new OutOfClinicDoctorDocumentBridge( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // active
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // remoteId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // outOfClinicId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // doctorDocumentId
        );

        return entity;
    }

    @Override 
    public void readEntity(Cursor cursor, OutOfClinicDoctorDocumentBridge mEntity, int offset) {

        // Same column mapping as the constructor-based read, applied through setters to an
        // instance that already exists.
        OutOfClinicDoctorDocumentBridge entity = (OutOfClinicDoctorDocumentBridge) mEntity;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActive(cursor.getShort(offset + 1) != 0);
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setOutOfClinicId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setDoctorDocumentId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    @Override 
    public Long readKey(Cursor cursor, int offset){
        // Only column offset + 0 is read, giving the key alone.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override 
    public final boolean isEntityUpdateable() {
        // Always true, which declares these entities mutable to greenDAO.
        return true;
    }

    /**
     * Id is the only property flagged as primary key, and it maps to the _id column rather than an
     * upper-case field name.
     */
    public static class Properties {

public static final Property Id = new Property(0, Long.class, "id", true, "_id");

public static final Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");

public static final Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");

public static final Property OutOfClinicId = new Property(3, Long.class, "outOfClinicId", false, "OUT_OF_CLINIC_ID");

public static final Property DoctorDocumentId = new Property(4, Long.class, "doctorDocumentId", false, "DOCTOR_DOCUMENT_ID");}

    @Override
    public boolean hasKey(OutOfClinicDoctorDocumentBridge entity) {
        // Throws on a null entity, unlike getKey. It returns true only once an id has been set, as
        // updateKeyAfterInsert does.
        return entity.getId() != null;
    }

}
