/*
 * Maps Patient objects to and from rows of the PATIENT table for the greenDAO library. The
 * Properties ordinals fix the column order, and every read and bind method depends on that order.
 * Rows are read from a cursor starting at a caller-supplied offset, either into a new Patient or
 * into an existing one. Writes bind fields to statement parameters numbered from one. The
 * DaoSession passed to the constructor is stored and later attached to each loaded entity.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Patient;

import app.dao.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PATIENT".
 */
public class PatientDao extends AbstractDao<Patient, Long> {

    /**
     * Table name this DAO reads and writes.
     */
    public static final String TABLENAME = "PATIENT";

    /**
     * Properties of entity Patient.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal: cursor reads use offset plus ordinal, and
         * statement binds use ordinal plus one. Only Id is marked as the primary key, and it maps
         * to the "_id" column rather than an upper-case name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RemoteId = new Property(1, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * Booleans such as this one are stored as the integers 1 and 0, because the bind methods
         * write 1L or 0L.
         */
        public final static Property Active = new Property(2, boolean.class, "active", false, "ACTIVE");
        public final static Property Version = new Property(3, int.class, "version", false, "VERSION");
        public final static Property FirstName = new Property(4, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(5, String.class, "lastName", false, "LAST_NAME");
        public final static Property Gender = new Property(6, String.class, "gender", false, "GENDER");
        public final static Property ContactNo = new Property(7, String.class, "contactNo", false, "CONTACT_NO");
        public final static Property MobileNumberOwner = new Property(8, String.class, "mobileNumberOwner", false, "MOBILE_NUMBER_OWNER");
        public final static Property PhoneType = new Property(9, String.class, "phoneType", false, "PHONE_TYPE");
        /**
         * The primitive long and int properties here (version, birthDate, creationTimeInMs) have
         * no null form in the entity, while the Long properties such as RemoteId and GeographyId
         * may be null.
         */
        public final static Property BirthDate = new Property(10, long.class, "birthDate", false, "BIRTH_DATE");
        public final static Property Occupation = new Property(11, String.class, "occupation", false, "OCCUPATION");
        public final static Property SmokingHistory = new Property(12, String.class, "smokingHistory", false, "SMOKING_HISTORY");
        public final static Property LandlineNo = new Property(13, String.class, "landlineNo", false, "LANDLINE_NO");
        public final static Property Code = new Property(14, String.class, "code", false, "CODE");
        public final static Property CreationTimeInMs = new Property(15, long.class, "creationTimeInMs", false, "CREATION_TIME_IN_MS");
        public final static Property IsDummyPatient = new Property(16, boolean.class, "isDummyPatient", false, "IS_DUMMY_PATIENT");
        public final static Property IsConsentPending = new Property(17, boolean.class, "isConsentPending", false, "IS_CONSENT_PENDING");
        /**
         * The highest ordinal, 18, so a full row spans 19 columns and uses statement parameters 1
         * through 19.
         */
        public final static Property GeographyId = new Property(18, Long.class, "geographyId", false, "GEOGRAPHY_ID");
    }

    /**
     * Session given at construction, handed to every entity in attachEntity.
     */
    public DaoSession daoSession;


    /**
     * The config supplies the table metadata; the session is passed to the base class and also
     * kept for attachEntity.
     */
    public PatientDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true marks Patient rows as changeable through this DAO rather than read-only.
        return true;
    }

    /**
     * The key is column 0 of the row window. A SQL NULL id yields null, which lets callers tell a
     * missing key from an id of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public Patient readEntity(Cursor cursor, int offset) {
        // Column order must match the Properties ordinals and the Patient constructor's parameter
        // order. For a row window starting at offset 5, geographyId comes from cursor column 23.
        // Nullable columns are checked with isNull first, but primitive columns are read directly.
        Patient entity = new Patient( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // remoteId
                cursor.getShort(offset + 2) != 0, // active
                cursor.getInt(offset + 3), // version
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // firstName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lastName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // gender
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // contactNo
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // mobileNumberOwner
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // phoneType
                cursor.getLong(offset + 10), // birthDate
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // occupation
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // smokingHistory
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // landlineNo
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // code
                cursor.getLong(offset + 15), // creationTimeInMs
                cursor.getShort(offset + 16) != 0, // isDummyPatient
                cursor.getShort(offset + 17) != 0, // isConsentPending
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18) // geographyId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Patient entity, int offset) {
        // Refills an existing Patient from the same column layout as the constructor-based
        // overload above, overwriting all 19 fields, so the two methods must change together.
        Patient target = (Patient) entity;
        target.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        target.setRemoteId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // Any non-zero stored value reads as true, not only 1.
        target.setActive(cursor.getShort(offset + 2) != 0);
        target.setVersion(cursor.getInt(offset + 3));
        target.setFirstName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        target.setLastName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        target.setGender(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        target.setContactNo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        target.setMobileNumberOwner(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        target.setPhoneType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        target.setBirthDate(cursor.getLong(offset + 10));
        target.setOccupation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        target.setSmokingHistory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        target.setLandlineNo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        target.setCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        target.setCreationTimeInMs(cursor.getLong(offset + 15));
        target.setIsDummyPatient(cursor.getShort(offset + 16) != 0);
        target.setIsConsentPending(cursor.getShort(offset + 17) != 0);
        target.setGeographyId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
    }

    /** @inheritdoc */
    @Override
    public Long updateKeyAfterInsert(Patient entity, long rowId) {
        // The row id returned by the insert becomes the entity's id. For example, an insert
        // returning 42 sets id to 42 and reports 42 as the new key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Patient entity) {
        // A null entity yields a null key instead of failing.
        Patient patient = (Patient) entity;
        if (patient != null) {
            return patient.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public void attachEntity(Patient entity) {
        // Gives the loaded entity the same session this DAO belongs to.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public void bindValues(SQLiteStatement stmt, Patient entity) {
        Patient patient = (Patient) entity;
        // Clearing first matters because the loop below skips null fields: without it, a reused
        // statement would keep the previous entity's value in those parameters instead of leaving
        // them NULL.
        stmt.clearBindings();

        // A null id leaves parameter 1 unbound, so the database can choose the key on insert;
        // updateKeyAfterInsert then copies it back.
        Long id = patient.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = patient.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Parameter numbers are the Properties ordinals plus one: active has ordinal 2 and binds
        // to parameter 3.
        stmt.bindLong(3, patient.getActive() ? 1L: 0L);
        stmt.bindLong(4, patient.getVersion());

        String firstName = patient.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = patient.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String gender = patient.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }

        String contactNo = patient.getContactNo();
        if (contactNo != null) {
            stmt.bindString(8, contactNo);
        }

        String mobileNumberOwner = patient.getMobileNumberOwner();
        if (mobileNumberOwner != null) {
            stmt.bindString(9, mobileNumberOwner);
        }

        String phoneType = patient.getPhoneType();
        if (phoneType != null) {
            stmt.bindString(10, phoneType);
        }
        // birthDate is a primitive, so it is always bound, with no null check.
        stmt.bindLong(11, patient.getBirthDate());

        String occupation = patient.getOccupation();
        if (occupation != null) {
            stmt.bindString(12, occupation);
        }

        String smokingHistory = patient.getSmokingHistory();
        if (smokingHistory != null) {
            stmt.bindString(13, smokingHistory);
        }

        String landlineNo = patient.getLandlineNo();
        if (landlineNo != null) {
            stmt.bindString(14, landlineNo);
        }

        String code = patient.getCode();
        if (code != null) {
            stmt.bindString(15, code);
        }
        // creationTimeInMs is also bound unconditionally, followed by the two flags, which are
        // encoded as 1 or 0 like active.
        stmt.bindLong(16, patient.getCreationTimeInMs());
        stmt.bindLong(17, patient.getIsDummyPatient() ? 1L: 0L);
        stmt.bindLong(18, patient.getIsConsentPending() ? 1L: 0L);

        // geographyId is the last nullable field. When it is null, parameter 19 stays NULL because
        // of the clearBindings call above.
        Long geographyId = patient.getGeographyId();
        if (geographyId != null) {
            stmt.bindLong(19, geographyId);
        }
    }

    /** @inheritdoc */
    @Override
    public void bindValues(DatabaseStatement stmt, Patient entity) {
        // Same binding sequence as the SQLiteStatement overload, written against greenDAO's
        // DatabaseStatement wrapper. Parameter numbers and null handling must stay identical in
        // both overloads.
        Patient patient = (Patient) entity;
        // Clears leftover values so that skipped null fields are written as NULL, as in the other
        // overload.
        stmt.clearBindings();

        Long id = patient.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long remoteId = patient.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(2, remoteId);
        }
        // Boolean fields are written as 1L or 0L to match the getShort != 0 reads in readEntity.
        stmt.bindLong(3, patient.getActive() ? 1L: 0L);
        stmt.bindLong(4, patient.getVersion());

        String firstName = patient.getFirstName();
        if (firstName != null) {
            stmt.bindString(5, firstName);
        }

        String lastName = patient.getLastName();
        if (lastName != null) {
            stmt.bindString(6, lastName);
        }

        String gender = patient.getGender();
        if (gender != null) {
            stmt.bindString(7, gender);
        }

        String contactNo = patient.getContactNo();
        if (contactNo != null) {
            stmt.bindString(8, contactNo);
        }

        String mobileNumberOwner = patient.getMobileNumberOwner();
        if (mobileNumberOwner != null) {
            stmt.bindString(9, mobileNumberOwner);
        }

        String phoneType = patient.getPhoneType();
        if (phoneType != null) {
            stmt.bindString(10, phoneType);
        }
        // Written with no null check, matching readEntity, which reads this column without isNull.
        stmt.bindLong(11, patient.getBirthDate());

        String occupation = patient.getOccupation();
        if (occupation != null) {
            stmt.bindString(12, occupation);
        }

        String smokingHistory = patient.getSmokingHistory();
        if (smokingHistory != null) {
            stmt.bindString(13, smokingHistory);
        }

        String landlineNo = patient.getLandlineNo();
        if (landlineNo != null) {
            stmt.bindString(14, landlineNo);
        }

        String code = patient.getCode();
        if (code != null) {
            stmt.bindString(15, code);
        }
        stmt.bindLong(16, patient.getCreationTimeInMs());
        stmt.bindLong(17, patient.getIsDummyPatient() ? 1L: 0L);
        stmt.bindLong(18, patient.getIsConsentPending() ? 1L: 0L);

        Long geographyId = patient.getGeographyId();
        if (geographyId != null) {
            stmt.bindLong(19, geographyId);
        }
    }

    @Override
    public boolean hasKey(Patient entity) {
        // An entity counts as persisted-capable only when its id is set. The entity itself must
        // not be null, because getId is called on it directly.
        return entity.getId() != null;
    }

}
