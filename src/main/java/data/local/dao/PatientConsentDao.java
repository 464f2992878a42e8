/*
 * Maps PatientConsent entities to rows of the PATIENT_CONSENT table through greenDAO across nine
 * columns. These hold a local id and optional remote id, an active flag, a version number, the
 * patient id, three optional strings and a consent time. bindValues writes an entity into
 * statement slots in column order, and readEntity and readKey rebuild objects or keys from cursor
 * columns starting at an offset. updateKeyAfterInsert stores the assigned row id, and attachEntity
 * passes on the session kept from construction. The bind slots, cursor positions and Property
 * ordinals follow one order and must be changed together.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class PatientConsentDao extends AbstractDao<PatientConsent, Long> {
    public static final String TABLENAME = "PATIENT_CONSENT";
/**
 * Kept from the constructor for attachEntity to pass along.
 */
public DaoSession daoSession;

    public PatientConsentDao(DaoConfig config, DaoSession daoSession) {

        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Stores the inserted row id as the entity's id. */
    @Override
    public Long updateKeyAfterInsert(PatientConsent entity, long rowId) {
        // Fills in the row id SQLite generated for an entity inserted with a null id, after which
        // hasKey is true.
        entity.setId(rowId);
        return rowId;
    }

    /** Attaches the DAO session to the entity. */
    @Override
    public void attachEntity(PatientConsent entity){
        entity.__setDaoSession(daoSession);
    }

    /**
     * The order here differs from the bridge tables: REMOTE_ID is slot 2 and ACTIVE is slot 3. The
     * slot is the ordinal plus one throughout.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PatientConsent object) {
        PatientConsent entity = (PatientConsent) object;

        // A null Long or String skipped below must leave NULL in its column rather than a value
        // from an earlier bind, hence the reset.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // active, version, patientId and timeOfConsent are primitives and are bound on every call.
        // active is stored as 1 or 0, and the int version is widened to long for bindLong.
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());
        stmt.bindLong(5, entity.getPatientId());
 
        String otp = entity.getOtp();
        if (otp != null) {
            stmt.bindString(6, otp);
        }
 
        String signatureMediaPath = entity.getSignatureMediaPath();
        if (signatureMediaPath != null) {
            stmt.bindString(7, signatureMediaPath);
        }
        stmt.bindLong(8, entity.getTimeOfConsent());
 
        String signatureLocalPath = entity.getSignatureLocalPath();
        if (signatureLocalPath != null) {
            stmt.bindString(9, signatureLocalPath);
        }
    }

    /**
     * Identical binding through greenDAO's DatabaseStatement; keep it in step with the
     * SQLiteStatement overload.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, PatientConsent object) {
        PatientConsent entity = (PatientConsent) object;

        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        stmt.bindLong(3, entity.getActive() ? 1L: 0L);
        stmt.bindLong(4, entity.getVersion());
        stmt.bindLong(5, entity.getPatientId());
 
        String otp = entity.getOtp();
        if (otp != null) {
            stmt.bindString(6, otp);
        }
 
        String signatureMediaPath = entity.getSignatureMediaPath();
        if (signatureMediaPath != null) {
            stmt.bindString(7, signatureMediaPath);
        }
        stmt.bindLong(8, entity.getTimeOfConsent());
 
        String signatureLocalPath = entity.getSignatureLocalPath();
        if (signatureLocalPath != null) {
            stmt.bindString(9, signatureLocalPath);
        }
    }
 
    @Override
    public Long getKey(PatientConsent entity){
        PatientConsent mEntity = (PatientConsent) entity;
        // A null entity gives a null key instead of the exception hasKey would raise.
        if(entity != null) {
            return mEntity.getId();
        } else {
            return null;
        }
 
    }

    @Override 
    public PatientConsent readEntity(Cursor cursor, int offset) {

        // The column index is offset plus ordinal; for example, with offset 0 timeOfConsent is
        // column 7. version uses getInt to match its int field, and the four primitive columns are
        // read without isNull checks, so they have no null form.
        PatientConsent entity = new PatientConsent( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.getLong(offset + 4), // patientId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // otp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // signatureMediaPath
            cursor.getLong(offset + 7), // timeOfConsent
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // signatureLocalPath
        );

        return entity;
    }

    @Override 
    public void readEntity(Cursor cursor, PatientConsent mEntity, int offset) {

        // The setter path over the same nine columns, refreshing an instance that already exists.
        PatientConsent entity = (PatientConsent) mEntity;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setActive(cursor.getShort(offset + 2) != 0);
        entity.setVersion(cursor.getInt(offset + 3));
        entity.setPatientId(cursor.getLong(offset + 4));
        entity.setOtp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSignatureMediaPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimeOfConsent(cursor.getLong(offset + 7));
        entity.setSignatureLocalPath(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override 
    public Long readKey(Cursor cursor, int offset){
        // Reads only _id at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override 
    public final boolean isEntityUpdateable() {
        // Always true, so greenDAO treats these entities as mutable.
        return true;
    }

    /**
     * Id is the single primary-key property; Version and PatientId use int.class and long.class to
     * match primitive fields.
     */
    public static class Properties {

public static final Property Id = new Property(0, Long.class, "id", true, "_id");

public static final Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");

public static final Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");

public static final Property Version = new Property(3, int.class, "version", false, "VERSION");

public static final Property PatientId = new Property(4, long.class, "patientId", false, "PATIENT_ID");

public static final Property Otp = new Property(5, String.class, "otp", false, "OTP");

public static final Property SignatureMediaPath = new Property(6, String.class, "signatureMediaPath", false, "SIGNATURE_MEDIA_PATH");

public static final Property TimeOfConsent = new Property(7, long.class, "timeOfConsent", false, "TIME_OF_CONSENT");

public static final Property SignatureLocalPath = new Property(8, String.class, "signatureLocalPath", false, "SIGNATURE_LOCAL_PATH");}

    @Override
    public boolean hasKey(PatientConsent entity) {
        // Has no null guard, unlike getKey, and returns false until an id is set.
        return entity.getId() != null;
    }

}
