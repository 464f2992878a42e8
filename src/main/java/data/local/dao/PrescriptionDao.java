/*
 * Maps Prescription entities to and from rows of the PRESCRIPTION table by extending greenDAO's
 * AbstractDao with a Long key. Reading goes through the two readEntity methods, which walk cursor
 * columns from a given offset, and writing goes through the two bindValues methods, which fill
 * numbered statement slots in the same column order. The change-of-device list is kept as one
 * string column, converted in both directions by a single converter field shared by the read and
 * bind paths. Two cached queries, each built once under a lock and reused per thread, return the
 * prescriptions linked to a patient visit through either visit id column.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ChangeOfDeviceDocumentConverter;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * The Long key type matches the Id property, which is the only property flagged as primary key and
 * is mapped to the _id column.
 */
public class PrescriptionDao extends AbstractDao<Prescription, Long> {

    /**
     * Every column name declared in Properties belongs to this table.
     */
    public static final String TABLENAME = "PRESCRIPTION";
    /**
     * One converter instance per DAO serves every read and every bind, so the string written for a
     * device-change list is always parsed back by the same code that produced it.
     */
    public final ChangeOfDeviceDocumentConverter changeOfDeviceConverter = new ChangeOfDeviceDocumentConverter();
    /**
     * The config and session are passed straight to AbstractDao, which supplies the statements,
     * cursors and queryBuilder used by the methods below.
     */
    public PrescriptionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * This is null until the first call of _queryPatientVisit_CurrentPrescriptions builds it, and
     * it is reused after that with only its parameter changed.
     */
    public Query<Prescription> prescriptionQuery;
    /**
     * This is built lazily in the same way, but by _queryPatientVisit_PreviousPrescriptions, and
     * it filters on the previous-type visit id column.
     */
    public Query<Prescription> prescriptionQueryDetail;

    public static class Properties {
        /**
         * The ordinal in each property is the same number used as the cursor offset in both
         * readEntity methods, and the statement index is that number plus one. For example, Status
         * has ordinal 19, is read at offset + 19 and is bound at index 20. A column that is added
         * or moved must change all four mappings together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Active is a primitive boolean, so it is always bound as 1 or 0 and is read back without
         * a null check as getShort != 0.
         */
        public final static Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public final static Property PatientVisitIdForCurrentType = new Property(2, Long.class, "patientVisitIdForCurrentType", false, "PATIENT_VISIT_ID_FOR_CURRENT_TYPE");
        public final static Property PatientVisitIdForPreviousType = new Property(3, Long.class, "patientVisitIdForPreviousType", false, "PATIENT_VISIT_ID_FOR_PREVIOUS_TYPE");
        /**
         * Type is a primitive int, so it is always bound and is read with getInt without a null
         * check.
         */
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");

        /**
         * Quantity is declared as Float but is bound with bindDouble and read back with getFloat.
         * A value such as 2.5f is widened to 2.5 on write and narrowed back to 2.5f on read.
         */
        public final static Property Quantity = new Property(5, Float.class, "quantity", false, "QUANTITY");
        public final static Property Price = new Property(6, Double.class, "price", false, "PRICE");
        public final static Property Duration = new Property(7, Long.class, "duration", false, "DURATION");
        public final static Property ProductName = new Property(8, String.class, "productName", false, "PRODUCT_NAME");
        public final static Property ProductRemoteId = new Property(9, Long.class, "productRemoteId", false, "PRODUCT_REMOTE_ID");

        public final static Property DosageFormName = new Property(10, String.class, "dosageFormName", false, "DOSAGE_FORM_NAME");
        public final static Property DosageFormRemoteId = new Property(11, Long.class, "dosageFormRemoteId", false, "DOSAGE_FORM_REMOTE_ID");
        public final static Property CompanyName = new Property(12, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property CompanyRemoteId = new Property(13, Long.class, "companyRemoteId", false, "COMPANY_REMOTE_ID");
        /**
         * This and FoundDeviceChange are Boolean wrappers rather than primitives, so each has
         * three states: null leaves the column NULL, and true or false is stored as 1 or 0.
         */
        public final static Property IsCiplaOwnedCompany = new Property(14, Boolean.class, "isCiplaOwnedCompany", false, "IS_CIPLA_OWNED_COMPANY");
        public final static Property FoundDeviceChange = new Property(15, Boolean.class, "foundDeviceChange", false, "FOUND_DEVICE_CHANGE");

        public final static Property TeamName = new Property(16, String.class, "teamName", false, "TEAM_NAME");
        public final static Property TeamCode = new Property(17, String.class, "teamCode", false, "TEAM_CODE");
        public final static Property TeamRemoteId = new Property(18, Long.class, "teamRemoteId", false, "TEAM_REMOTE_ID");
        public final static Property Status = new Property(19, String.class, "status", false, "STATUS");
        /**
         * DateOfChange is a primitive long, which is why both bindValues methods bind it
         * unconditionally and both readEntity methods read it without an isNull check.
         */
        public final static Property DateOfChange = new Property(20, long.class, "dateOfChange", false, "DATE_OF_CHANGE");
        /**
         * The property type is String because the column holds the converter's string form, while
         * the entity itself holds a List of ChangeOfDeviceJson.
         */
        public final static Property ChangeOfDeviceList = new Property(21, String.class, "changeOfDeviceList", false, "CHANGE_OF_DEVICE_LIST");

    }

    // Entities of this table may be updated.
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    // Builds a new entity from the cursor row, starting at the given column offset.
    @Override
    public Prescription readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Wrapper-typed fields are checked with
        // isNull first because getLong, getFloat and the other getters return primitives and
        // cannot express NULL.
        Prescription entity = new Prescription(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getShort(offset + 1) != 0, // active
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // patientVisitIdForCurrentType
                cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // patientVisitIdForPreviousType
                cursor.getInt(offset + 4), // type

                cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5), // quantity
                cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // price
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // duration

                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // productName
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // productRemoteId

                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // dosageFormName
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // dosageFormRemoteId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // companyName
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // companyRemoteId
                cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0, // isCiplaOwnedCompany
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // foundDeviceChange

                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // teamName
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // teamCode
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // teamRemoteId
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // status
                cursor.getLong(offset + 20), // DateOfChange
                cursor.isNull(offset + 21) ? null : changeOfDeviceConverter.convertToEntityProperty(cursor.getString(offset + 21)) // changeOfDeviceList
        );
        return entity;
    }

    // Fills an existing entity from the cursor row, starting at the given column offset.
    @Override
    public void readEntity(Cursor cursor, Prescription entity, int offset) {
        Prescription prescription = (Prescription) entity;
        // Each setter overwrites its field, passing null when the column is NULL. Any value
        // already on the reused entity is replaced rather than kept.
        prescription.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        prescription.setActive(cursor.getShort(offset + 1) != 0);
        prescription.setPatientVisitIdForCurrentType(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        prescription.setPatientVisitIdForPreviousType(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        prescription.setType(cursor.getInt(offset + 4));

        prescription.setQuantity(cursor.isNull(offset + 5) ? null : cursor.getFloat(offset + 5));
        prescription.setPrice(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        prescription.setDuration(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));

        prescription.setProductName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        prescription.setProductRemoteId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));

        prescription.setDosageFormName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        prescription.setDosageFormRemoteId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        prescription.setCompanyName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        prescription.setCompanyRemoteId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        prescription.setIsCiplaOwnedCompany(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
        // A NULL column yields null rather than false, so the three-state Boolean survives a write
        // and read round trip.
        prescription.setFoundDeviceChange(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);

        prescription.setTeamName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        prescription.setTeamCode(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        prescription.setTeamRemoteId(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        prescription.setStatus(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        // This is read unguarded, matching the primitive long field and the unconditional bind at
        // slot 21.
        prescription.setDateOfChange(cursor.getLong(offset + 20));
        // The converter is called only for a non-null string. A NULL column sets the list to null
        // without invoking it.
        prescription.setChangeOfDeviceList(cursor.isNull(offset + 21) ? null : changeOfDeviceConverter.convertToEntityProperty(cursor.getString(offset + 21)));
     }

    // Stores the generated row id on the entity after insert.
    @Override
    public Long updateKeyAfterInsert(Prescription entity, long rowId) {
        // Setting the generated row id on the entity makes hasKey return true afterwards, so later
        // updates and deletes can address the inserted row.
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's primary key.
    @Override
    public Long getKey(Prescription entity) {
        // A null entity yields a null key instead of raising an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    // Binds the entity's columns to the wrapped database statement.
    @Override
    public void bindValues(DatabaseStatement stmt, Prescription entity) {
        Prescription objPrescription = (Prescription) entity;
        // This binds at the same positions and under the same null rules as the SQLiteStatement
        // bindValues, so both write paths produce identical rows.
        stmt.clearBindings();

        Long id = objPrescription.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean is stored as 1 or 0, which readEntity turns back into a boolean by comparing
        // getShort with zero.
        stmt.bindLong(2, objPrescription.getActive() ? 1L : 0L);

        Long patientVisitIdForCurrentType = objPrescription.getPatientVisitIdForCurrentType();
        if (patientVisitIdForCurrentType != null) {
            stmt.bindLong(3, patientVisitIdForCurrentType);
        }

        // Slot 4 holds the previous-type visit id, property ordinal 3, whatever the local variable
        // is called.
        Long appointmentId = objPrescription.getPatientVisitIdForPreviousType();
        if (appointmentId != null) {
            stmt.bindLong(4, appointmentId);
        }
        stmt.bindLong(5, objPrescription.getType());
        Float qty = objPrescription.getQuantity();
        if (qty != null) {
            // The Float is widened to double here because the statement has no float binder.
            stmt.bindDouble(6, qty);
        }
        Double amount = objPrescription.getPrice();
        if (amount != null) {
            stmt.bindDouble(7, amount);
        }

        Long duration = objPrescription.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }

        String medicineName = objPrescription.getProductName();
        if (medicineName != null) {
            stmt.bindString(9, medicineName);
        }

        Long medicineId = objPrescription.getProductRemoteId();
        if (medicineId != null) {
            stmt.bindLong(10, medicineId);
        }

        String dosageName = objPrescription.getDosageFormName();
        if (dosageName != null) {
            stmt.bindString(11, dosageName);
        }

        Long dosageId = objPrescription.getDosageFormRemoteId();
        if (dosageId != null) {
            stmt.bindLong(12, dosageId);
        }

        String companyName = objPrescription.getCompanyName();
        if (companyName != null) {
            stmt.bindString(13, companyName);
        }

        Long companyId = objPrescription.getCompanyRemoteId();
        if (companyId != null) {
            stmt.bindLong(14, companyId);
        }

        Boolean isCiplaOwnedCompany = objPrescription.getIsCiplaOwnedCompany();
        if (isCiplaOwnedCompany != null) {
            // Only a non-null Boolean is bound. Because clearBindings ran first, a null value
            // leaves slot 15 NULL, and readEntity maps NULL back to null.
            stmt.bindLong(15, isCiplaOwnedCompany ? 1L : 0L);
        }

        Boolean foundDeviceChange = objPrescription.getFoundDeviceChange();
        if (foundDeviceChange != null) {
            stmt.bindLong(16, foundDeviceChange ? 1L : 0L);
        }

        String teamName = objPrescription.getTeamName();
        if (teamName != null) {
            stmt.bindString(17, teamName);
        }

        String teamCode = objPrescription.getTeamCode();
        if (teamCode != null) {
            stmt.bindString(18, teamCode);
        }

        Long teamRemoteId = objPrescription.getTeamRemoteId();
        if (teamRemoteId != null) {
            stmt.bindLong(19, teamRemoteId);
        }

        String status = objPrescription.getStatus();
        if (status != null) {
            stmt.bindString(20, status);
        }
        // This slot is bound on every call, even when the entity was never given a date, because
        // the primitive field always holds some value.
        stmt.bindLong(21, objPrescription.getDateOfChange());

        List<ChangeOfDeviceJson> changeOfDeviceList = objPrescription.getChangeOfDeviceList();
        if(changeOfDeviceList !=null){
            // A null list skips the converter entirely and leaves slot 22 NULL, which both
            // readEntity methods turn back into a null list.
            stmt.bindString(22, changeOfDeviceConverter.convertToDatabaseValue(changeOfDeviceList));
        }

    }


    // Binds the entity's columns to a raw SQLite statement.
    @Override
    public void bindValues(SQLiteStatement stmt, Prescription entity) {
        Prescription objPrescription = (Prescription) entity;
        // Clearing first matters when a statement is reused: any slot skipped for a null value is
        // written as NULL rather than keeping the value bound for the previous entity.
        stmt.clearBindings();

        Long id = objPrescription.getId();
        if (id != null) {
            // The id is bound only when it is already set. A null id leaves the slot unbound, so
            // SQLite assigns the row id, which updateKeyAfterInsert then copies onto the entity.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, objPrescription.getActive() ? 1L : 0L);
        Long patientVisitIdForCurrentType = objPrescription.getPatientVisitIdForCurrentType();
        if (patientVisitIdForCurrentType != null) {
            stmt.bindLong(3, patientVisitIdForCurrentType);
        }
        Long appointmentId = objPrescription.getPatientVisitIdForPreviousType();
        if (appointmentId != null) {
            stmt.bindLong(4, appointmentId);
        }
        // Like Active, the primitive type is bound on every call, so this column is never left
        // NULL by this method.
        stmt.bindLong(5, objPrescription.getType());

        Float qty = objPrescription.getQuantity();
        if (qty != null) {
            stmt.bindDouble(6, qty);
        }
        Double amount = objPrescription.getPrice();
        if (amount != null) {
            stmt.bindDouble(7, amount);
        }
        Long duration = objPrescription.getDuration();
        if (duration != null) {
            stmt.bindLong(8, duration);
        }
        String medicineName = objPrescription.getProductName();
        if (medicineName != null) {
            stmt.bindString(9, medicineName);
        }
        Long medicineId = objPrescription.getProductRemoteId();
        if (medicineId != null) {
            stmt.bindLong(10, medicineId);
        }
        String dosage = objPrescription.getDosageFormName();
        if (dosage != null) {
            stmt.bindString(11, dosage);
        }

        Long dosageId = objPrescription.getDosageFormRemoteId();
        if (dosageId != null) {
            stmt.bindLong(12, dosageId);
        }

        String companyName = objPrescription.getCompanyName();
        if (companyName != null) {
            stmt.bindString(13, companyName);
        }

        Long companyId = objPrescription.getCompanyRemoteId();
        if (companyId != null) {
            stmt.bindLong(14, companyId);
        }

        // With the Boolean wrapper, null, true and false map to NULL, 1 and 0 respectively.
        Boolean isCiplaOwnedCompany = objPrescription.getIsCiplaOwnedCompany();
        if (isCiplaOwnedCompany != null) {
            stmt.bindLong(15, isCiplaOwnedCompany ? 1L : 0L);
        }
        Boolean foundDeviceChange = objPrescription.getFoundDeviceChange();
        if (foundDeviceChange != null) {
            stmt.bindLong(16, foundDeviceChange ? 1L : 0L);
        }

        String teamName = objPrescription.getTeamName();
        if (teamName != null) {
            stmt.bindString(17, teamName);
        }

        String teamCode = objPrescription.getTeamCode();
        if (teamCode != null) {
            stmt.bindString(18, teamCode);
        }

        Long teamRemoteId = objPrescription.getTeamRemoteId();
        if (teamRemoteId != null) {
            stmt.bindLong(19, teamRemoteId);
        }

        String status = objPrescription.getStatus();
        if (status != null) {
            stmt.bindString(20, status);
        }

        // This is always bound for the same reason as in the DatabaseStatement bindValues. The
        // primitive long has no null state.
        stmt.bindLong(21, objPrescription.getDateOfChange());

        List<ChangeOfDeviceJson> changeOfDeviceList = objPrescription.getChangeOfDeviceList();
        if(changeOfDeviceList !=null){
            // The list is stored as a single string produced by the converter. Both readEntity
            // methods convert it back with the same converter instance, so the two formats stay
            // matched.
            stmt.bindString(22, changeOfDeviceConverter.convertToDatabaseValue(changeOfDeviceList));
        }

    }

    // Reads the primary key from the cursor row at the given column offset.
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, the same column both readEntity methods read for id. A NULL
        // key returns null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Unlike getKey, this dereferences the entity directly, so a null argument raises a
     * NullPointerException rather than returning false.
     */
    @Override
    public boolean hasKey(Prescription entity) {
        return entity.getId() != null;
    }

    /** Internal query to resolve the "currentPrescriptions" to-many relationship of PatientVisit. */
    public List<Prescription> _queryPatientVisit_CurrentPrescriptions(Long patientVisitIdForCurrentType) {
        // Locking on the DAO makes the null check and the assignment one step, so concurrent first
        // callers build and store only one query.
        synchronized (this) {
            if (prescriptionQuery == null) {
                QueryBuilder<Prescription> queryBuilder = queryBuilder();
                // The eq(null) condition only reserves parameter 0 in the SQL. The real visit id
                // is supplied on every call through setParameter, so the built query can be cached
                // and reused.
                queryBuilder.where(Properties.PatientVisitIdForCurrentType.eq(null));
                prescriptionQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands each thread its own query instance, so setting the parameter here
        // does not change the value another thread is using.
        Query<Prescription> query = prescriptionQuery.forCurrentThread();
        query.setParameter(0, patientVisitIdForCurrentType);
        // For example, passing 7 runs the query with PATIENT_VISIT_ID_FOR_CURRENT_TYPE = 7 and
        // loads every matching row through readEntity. Passing null compares with = NULL, which in
        // SQL matches no rows.
        return query.list();
    }

    /** Internal query to resolve the "previousPrescriptions" to-many relationship of PatientVisit. */
    public List<Prescription> _queryPatientVisit_PreviousPrescriptions(Long patientVisitIdForPreviousType) {
        // This uses the same lock-guarded lazy build as the current-type query, but it caches its
        // result in prescriptionQueryDetail.
        synchronized (this) {
            if (prescriptionQueryDetail == null) {
                QueryBuilder<Prescription> queryBuilder = queryBuilder();
                // Parameter 0 is a placeholder here as well, bound per call with the previous-type
                // visit id.
                queryBuilder.where(Properties.PatientVisitIdForPreviousType.eq(null));
                prescriptionQueryDetail = queryBuilder.build();
            }
        }
        Query<Prescription> query = prescriptionQueryDetail.forCurrentThread();
        query.setParameter(0, patientVisitIdForPreviousType);
        // The returned list holds every prescription whose PATIENT_VISIT_ID_FOR_PREVIOUS_TYPE
        // equals the argument. It is empty when nothing matches or when the argument is null.
        return query.list();
    }

}
