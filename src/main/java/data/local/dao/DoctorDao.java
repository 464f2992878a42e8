/*
 * Maps Doctor objects to the fourteen columns of the DOCTOR table for greenDAO. Properties gives
 * each column an ordinal, readEntity reads column offset+ordinal, and bindValues binds parameter
 * ordinal+1. A change to any column must therefore be made in Properties, in both readEntity
 * methods and in both bindValues methods. Most columns are nullable Long or String values that
 * stay null when absent, while active, version and isMaster are primitives. Inserted rows get
 * their row id written back to the entity, and attachEntity gives entities the session kept in
 * daoSession.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Doctor;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOCTOR".
*/
public class DoctorDao extends AbstractDao<Doctor, Long> {

    public static final String TABLENAME = "DOCTOR";

    /**
     * Properties of entity Doctor.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 13 with no gaps, and id at ordinal 0 maps to the _id key column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property Salutation = new Property(4, String.class, "salutation", false, "SALUTATION");
        public final static Property FirstName = new Property(5, String.class, "firstName", false, "FIRST_NAME");
        public final static Property MiddleName = new Property(6, String.class, "middleName", false, "MIDDLE_NAME");
        public final static Property LastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property MslCode = new Property(8, String.class, "mslCode", false, "MSL_CODE");
        public final static Property Speciality = new Property(9, String.class, "speciality", false, "SPECIALITY");
        public final static Property ContactNo = new Property(10, String.class, "contactNo", false, "CONTACT_NO");
        public final static Property Email = new Property(11, String.class, "email", false, "EMAIL");
        /**
         * isMaster, like active, is a boolean column stored as a 0 or 1 integer.
         */
        public final static Property IsMaster = new Property(12, boolean.class, "isMaster", false, "IS_MASTER");
        public final static Property DoctorConsentStatus = new Property(13, String.class, "doctorConsentStatus", false, "DOCTOR_CONSENT_STATUS");
    }

    /**
     * Holds the session so that attachEntity can pass it to Doctor objects; the constructor sets
     * it once.
     */
    public DaoSession daoSession;


    public DoctorDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Writes the row id returned by the insert into the entity and returns it as the key, so the
     * entity can be updated or deleted afterwards.
     */
    @Override
    public Long updateKeyAfterInsert(Doctor entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Doctor entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    public final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public void attachEntity(Doctor entity) {
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at the given offset; a NULL in that column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Doctor readEntity(Cursor cursor, int offset) {
        // The arguments are positional and follow ordinal order, so they must match the parameter
        // order of the Doctor constructor. String and Long columns become null when NULL. version
        // is read with getInt, and the two flags are read as getShort(...) != 0, so a stored 2
        // would also read as true.
        Doctor entity = new Doctor( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
            cursor.getShort(offset + 2) != 0, // active
            cursor.getInt(offset + 3), // version
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // salutation
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // firstName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // middleName
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mslCode
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // speciality
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contactNo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // email
            cursor.getShort(offset + 12) != 0, // isMaster
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // doctorConsentStatus
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Doctor entity, int offset) {
        // Refreshes an existing object in place, setting all fourteen fields from the same offsets
        // as the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0)); // id
        entity.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1)); // remoteId
        entity.setActive(cursor.getShort(offset + 2) != 0); // active
        entity.setVersion(cursor.getInt(offset + 3)); // version
        entity.setSalutation(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4)); // salutation
        entity.setFirstName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)); // firstName
        entity.setMiddleName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)); // middleName
        entity.setLastName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7)); // lastName
        entity.setMslCode(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8)); // mslCode
        entity.setSpeciality(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9)); // speciality
        entity.setContactNo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10)); // contactNo
        entity.setEmail(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11)); // email
        entity.setIsMaster(cursor.getShort(offset + 12) != 0); // isMaster
        entity.setDoctorConsentStatus(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13)); // doctorConsentStatus
     }
    
    @Override
    public void bindValues(DatabaseStatement stmt, Doctor entity) {
        // Clearing first matters because nullable fields are bound only when non-null; an unbound
        // parameter is NULL, so a value from the previous row cannot carry over.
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
        // version is an int that is widened to long for binding; parameter 4 corresponds to
        // ordinal 3.
        stmt.bindLong(4, entity.getVersion());
 
        String salutation = entity.getSalutation();
        if (salutation != null) {
            stmt.bindString(5, salutation);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(7, middleName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
 
        String mslCode = entity.getMslCode();
        if (mslCode != null) {
            stmt.bindString(9, mslCode);
        }
 
        String speciality = entity.getSpeciality();
        if (speciality != null) {
            stmt.bindString(10, speciality);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(11, contactNo);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
        // For example, a doctor with email null and isMaster true leaves parameter 12 unbound, so
        // it is stored as NULL, and binds 1 to parameter 13.
        stmt.bindLong(13, entity.getIsMaster() ? 1L: 0L);
 
        String doctorConsentStatus = entity.getDoctorConsentStatus();
        if (doctorConsentStatus != null) {
            stmt.bindString(14, doctorConsentStatus);
        }
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Doctor entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the two overloads
        // must bind the same values at the same indexes.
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
 
        String salutation = entity.getSalutation();
        if (salutation != null) {
            stmt.bindString(5, salutation);
        }
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(6, firstName);
        }
 
        String middleName = entity.getMiddleName();
        if (middleName != null) {
            stmt.bindString(7, middleName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(8, lastName);
        }
 
        String mslCode = entity.getMslCode();
        if (mslCode != null) {
            stmt.bindString(9, mslCode);
        }
 
        String speciality = entity.getSpeciality();
        if (speciality != null) {
            stmt.bindString(10, speciality);
        }
 
        String contactNo = entity.getContactNo();
        if (contactNo != null) {
            stmt.bindString(11, contactNo);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(12, email);
        }
        stmt.bindLong(13, entity.getIsMaster() ? 1L: 0L);
 
        String doctorConsentStatus = entity.getDoctorConsentStatus();
        if (doctorConsentStatus != null) {
            stmt.bindString(14, doctorConsentStatus);
        }
    }

    @Override
    public boolean hasKey(Doctor entity) {
        // Returns true once the entity has an id, either loaded from the table or set by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
