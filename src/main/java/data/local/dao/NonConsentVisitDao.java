/*
 * Maps NonConsentVisit objects to and from rows of the NON_CONSENT_VISIT SQLite table for
 * greenDAO's AbstractDao, which calls these overrides when it inserts, updates, loads or refreshes
 * entities. Each of the 28 fields has a Property whose ordinal fixes its position everywhere.
 * createTable declares the columns in ordinal order, the two bindValues methods fill statement
 * parameter ordinal + 1, and the two readEntity methods read cursor column offset + ordinal. Three
 * object-valued fields pass through converter instances held by this DAO: they are turned into
 * TEXT when written and rebuilt from TEXT when read. Booleans are stored as INTEGER 1 or 0, and a
 * NULL column stands for a null field in both directions.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ActivityDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.DoctorDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.PrescriptionJsonConverter;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The generic arguments fix the entity type and a Long key. The key is the nullable id held in the
 * _id column, so an entity can exist before it has a row.
 */
public class NonConsentVisitDao extends AbstractDao<NonConsentVisit, Long> {

    /**
     * The base class uses this name, while createTable writes the same table name as a literal, so
     * the two must be changed together.
     */
    public static final String TABLENAME = "NON_CONSENT_VISIT";
    /**
     * These converters are instance fields, so each DAO has its own three. Both bindValues
     * overloads and both readEntity methods use the same objects, which means text written by one
     * converter is read back by the same converter.
     */
    public final PrescriptionJsonConverter prescriptionJsonConverter = new PrescriptionJsonConverter();
    public final ActivityDocumentConverter activityDocumentConverter = new ActivityDocumentConverter();
    /**
     * Handles the Doctor object held in column DOCTOR_DOCUMENT (ordinal 5).
     */
    public final DoctorDocumentConverter doctorDocumentConverter = new DoctorDocumentConverter();

    /**
     * Holds the column metadata. Each Property takes an ordinal, a Java type, a field name, a
     * primary-key flag and an SQL column name. The ordinal must equal the column's position in
     * createTable, its bind index minus one and its cursor offset when reading. Adding or
     * reordering a field means updating all four places together.
     */
    public static class Properties {
        /**
         * Id is the primary key and maps to the _id column. Its Long type allows null, so a new
         * entity has no key until it is inserted.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ActivityId = new Property(1, Long.class, "activityId", false, "ACTIVITY_ID");
        /**
         * The type is String because the column holds the converter's text form, even though the
         * entity field is an Activity object.
         */
        public static final Property ActivityDocument = new Property(2, String.class, "activityDocument", false, "ACTIVITY_DOCUMENT");
        /**
         * This is a primitive long, so the column is NOT NULL and the value is bound and read with
         * no null check.
         */
        public static final Property EndOfActivity = new Property(3, long.class, "endOfActivity", false, "END_OF_ACTIVITY");
        /**
         * Holds the whole list of WePrescriptionDocument objects in one TEXT column through the
         * prescription converter.
         */
        public static final Property PrescriptionDocumentList = new Property(4, String.class, "prescriptionDocumentList", false, "PRESCRIPTION_DOCUMENT_LIST");
        public static final Property DoctorDocument = new Property(5, String.class, "doctorDocument", false, "DOCTOR_DOCUMENT");
        /**
         * VisitConcluded and Active are primitive booleans, stored as INTEGER NOT NULL with 1 for
         * true and 0 for false.
         */
        public static final Property VisitConcluded = new Property(6, boolean.class, "visitConcluded", false, "VISIT_CONCLUDED");
        public static final Property Active = new Property(7, boolean.class, "active", false, "ACTIVE");
        /**
         * From this ordinal onward most fields are nullable boxed numbers. Each is bound only when
         * it is set and is read back as null from a NULL column.
         */
        public static final Property RemoteId = new Property(8, Long.class, "remoteId", false, "REMOTE_ID");
        public static final Property ScreenedPatients = new Property(9, Long.class, "screenedPatients", false, "SCREENED_PATIENTS");
        public static final Property SuspectedPatients = new Property(10, Long.class, "suspectedPatients", false, "SUSPECTED_PATIENTS");
        public static final Property NewPatients = new Property(11, Long.class, "newPatients", false, "NEW_PATIENTS");
        public static final Property OldPatients = new Property(12, Long.class, "oldPatients", false, "OLD_PATIENTS");
        public static final Property TotalNumberOfPatients = new Property(13, Long.class, "totalNumberOfPatients", false, "TOTAL_NUMBER_OF_PATIENTS");
        public static final Property TotalNumberOfTests = new Property(14, Long.class, "totalNumberOfTests", false, "TOTAL_NUMBER_OF_TESTS");
        public static final Property AsthmaArPatients = new Property(15, Long.class, "asthmaArPatients", false, "ASTHMA_AR_PATIENTS");
        public static final Property IspiroTests = new Property(16, Long.class, "ispiroTests", false, "ISPIRO_TESTS");
        public static final Property BreathometerTests = new Property(17, Long.class, "breathometerTests", false, "BREATHOMETER_TESTS");
        public static final Property AsthmaPatients = new Property(18, Long.class, "asthmaPatients", false, "ASTHMA_PATIENTS");
        public static final Property CopdPatients = new Property(19, Long.class, "copdPatients", false, "COPD_PATIENTS");
        public static final Property AllergicRhinitisPatients = new Property(20, Long.class, "allergicRhinitisPatients", false, "ALLERGIC_RHINITIS_PATIENTS");
        public static final Property OtherDiagnosisPatients = new Property(21, Long.class, "otherDiagnosisPatients", false, "OTHER_DIAGNOSIS_PATIENTS");
        public static final Property NotLabelledPatients = new Property(22, Long.class, "notLabelledPatients", false, "NOT_LABELLED_PATIENTS");
        /**
         * Ordinals 23 to 25 are Double-typed. They map to REAL columns and are written with
         * bindDouble and read with getDouble.
         */
        public static final Property CiplaRespiBusiness = new Property(23, Double.class, "ciplaRespiBusiness", false, "CIPLA_RESPI_BUSINESS");
        public static final Property CiplaLeverageBusiness = new Property(24, Double.class, "ciplaLeverageBusiness", false, "CIPLA_LEVERAGE_BUSINESS");
        public static final Property CompetitorBusiness = new Property(25, Double.class, "competitorBusiness", false, "COMPETITOR_BUSINESS");
        public static final Property NumberOfDeviceChanged = new Property(26, Long.class, "numberOfDeviceChanged", false, "NUMBER_OF_DEVICE_CHANGED");
        /**
         * 27 is the highest ordinal, so the table has 28 columns and the last bind index is 28.
         */
        public static final Property AdditionalComments = new Property(27, String.class, "additionalComments", false, "ADDITIONAL_COMMENTS");
    };

    /**
     * Hands the table configuration and the owning session to AbstractDao, which uses them for all
     * of its statements and queries.
     */
    public NonConsentVisitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    /**
     * Issues the CREATE TABLE statement with one column per Property, in ordinal order.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true adds IF NOT EXISTS, so the call does nothing when the table already exists.
        // Passing false makes SQLite report an error in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The trailing numbers give the ordinal each column serves and must stay in step with
        // Properties. INTEGER PRIMARY KEY AUTOINCREMENT makes SQLite assign _id whenever the bound
        // id parameter is left NULL on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"NON_CONSENT_VISIT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACTIVITY_ID\" INTEGER," + // 1: activityId
                "\"ACTIVITY_DOCUMENT\" TEXT," + // 2: activityDocument
                "\"END_OF_ACTIVITY\" INTEGER NOT NULL ," + // 3: endOfActivity
                "\"PRESCRIPTION_DOCUMENT_LIST\" TEXT," + // 4: prescriptionDocumentList
                "\"DOCTOR_DOCUMENT\" TEXT," + // 5: doctorDocument
                "\"VISIT_CONCLUDED\" INTEGER NOT NULL ," + // 6: visitConcluded
                "\"ACTIVE\" INTEGER NOT NULL ," + // 7: active
                "\"REMOTE_ID\" INTEGER," + // 8: remoteId
                "\"SCREENED_PATIENTS\" INTEGER," + // 9: screenedPatients
                "\"SUSPECTED_PATIENTS\" INTEGER," + // 10: suspectedPatients
                "\"NEW_PATIENTS\" INTEGER," + // 11: newPatients
                "\"OLD_PATIENTS\" INTEGER," + // 12: oldPatients
                "\"TOTAL_NUMBER_OF_PATIENTS\" INTEGER," + // 13: totalNumberOfPatients
                "\"TOTAL_NUMBER_OF_TESTS\" INTEGER," + // 14: totalNumberOfTests
                "\"ASTHMA_AR_PATIENTS\" INTEGER," + // 15: asthmaArPatients
                "\"ISPIRO_TESTS\" INTEGER," + // 16: ispiroTests
                "\"BREATHOMETER_TESTS\" INTEGER," + // 17: breathometerTests
                "\"ASTHMA_PATIENTS\" INTEGER," + // 18: asthmaPatients
                "\"COPD_PATIENTS\" INTEGER," + // 19: copdPatients
                "\"ALLERGIC_RHINITIS_PATIENTS\" INTEGER," + // 20: allergicRhinitisPatients
                "\"OTHER_DIAGNOSIS_PATIENTS\" INTEGER," + // 21: otherDiagnosisPatients
                "\"NOT_LABELLED_PATIENTS\" INTEGER," + // 22: notLabelledPatients
                "\"CIPLA_RESPI_BUSINESS\" REAL," + // 23: ciplaRespiBusiness
                "\"CIPLA_LEVERAGE_BUSINESS\" REAL," + // 24: ciplaLeverageBusiness
                "\"COMPETITOR_BUSINESS\" REAL," + // 25: competitorBusiness
                "\"NUMBER_OF_DEVICE_CHANGED\" INTEGER," + // 26: numberOfDeviceChanged
                "\"ADDITIONAL_COMMENTS\" TEXT);"); // 27: additionalComments
    }

    /**
     * The base class calls this after an insert, passing the row id SQLite assigned. For example,
     * inserting a visit with a null id into a freshly created table gives row id 1, and setId
     * stores it so later updates and deletes can find the row by key.
     */
    @Override
    public Long updateKeyAfterInsert(NonConsentVisit entity, long rowId) {
        entity.setId(rowId);
        // Returns the same row id, so the key the caller receives matches the one now stored on
        // the entity.
        return rowId;
    }

    /**
     * Fills the insert or update statement, with parameter n holding the field whose ordinal is n
     * - 1. The DatabaseStatement overload below must bind exactly the same way. If only one is
     * changed, rows would be written differently depending on which statement type the base class
     * uses.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, NonConsentVisit obj) {

        NonConsentVisit entity = (NonConsentVisit) obj;
        // Resets every parameter to NULL first. Each field skipped below because it is null is
        // then stored as NULL, not as a value left over from an earlier bind of the same
        // statement.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which lets SQLite choose a new AUTOINCREMENT row id
        // on insert. A set id is written as given.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(2, activityId);
        }

        // The Activity is stored as the converter's String result. A null document skips the
        // converter entirely and leaves parameter 3 NULL.
        Activity activityDocument = entity.getActivityDocument();
        if (activityDocument != null) {
            stmt.bindString(3, activityDocumentConverter.convertToDatabaseValue(activityDocument));
        }
        // This field is primitive, so it is bound on every call, as the NOT NULL column requires.
        stmt.bindLong(4, entity.getEndOfActivity());

        // The whole list is passed to the converter in one call and becomes a single TEXT value.
        // Only a null list is stored as NULL; an empty list still goes through the converter.
        List<WePrescriptionDocument> prescriptionDocumentList = entity.getPrescriptionDocumentList();
        if (prescriptionDocumentList != null) {
            stmt.bindString(5, prescriptionJsonConverter.convertToDatabaseValue(prescriptionDocumentList));
        }

        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            stmt.bindString(6, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
        // Booleans are written as 1 or 0, which readEntity turns back into true or false with
        // getShort != 0.
        stmt.bindLong(7, entity.getVisitConcluded() ? 1L: 0L);
        stmt.bindLong(8, entity.getActive() ? 1L: 0L);

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(9, remoteId);
        }

        // The nullable counts that follow share one pattern: bind at ordinal + 1 when set,
        // otherwise leave NULL. For example, screenedPatients has ordinal 9, so it goes to
        // parameter 10.
        Long screenedPatients = entity.getScreenedPatients();
        if (screenedPatients != null) {
            stmt.bindLong(10, screenedPatients);
        }

        Long suspectedPatients = entity.getSuspectedPatients();
        if (suspectedPatients != null) {
            stmt.bindLong(11, suspectedPatients);
        }

        Long newPatients = entity.getNewPatients();
        if (newPatients != null) {
            stmt.bindLong(12, newPatients);
        }

        Long oldPatients = entity.getOldPatients();
        if (oldPatients != null) {
            stmt.bindLong(13, oldPatients);
        }

        Long totalNumberOfPatients = entity.getTotalNumberOfPatients();
        if (totalNumberOfPatients != null) {
            stmt.bindLong(14, totalNumberOfPatients);
        }

        Long totalNumberOfTests = entity.getTotalNumberOfTests();
        if (totalNumberOfTests != null) {
            stmt.bindLong(15, totalNumberOfTests);
        }

        Long asthmaArPatients = entity.getAsthmaArPatients();
        if (asthmaArPatients != null) {
            stmt.bindLong(16, asthmaArPatients);
        }

        Long ispiroTests = entity.getIspiroTests();
        if (ispiroTests != null) {
            stmt.bindLong(17, ispiroTests);
        }

        Long breathometerTests = entity.getBreathometerTests();
        if (breathometerTests != null) {
            stmt.bindLong(18, breathometerTests);
        }

        Long asthmaPatients = entity.getAsthmaPatients();
        if (asthmaPatients != null) {
            stmt.bindLong(19, asthmaPatients);
        }

        Long copdPatients = entity.getCopdPatients();
        if (copdPatients != null) {
            stmt.bindLong(20, copdPatients);
        }

        Long allergicRhinitisPatients = entity.getAllergicRhinitisPatients();
        if (allergicRhinitisPatients != null) {
            stmt.bindLong(21, allergicRhinitisPatients);
        }

        Long otherDiagnosisPatients = entity.getOtherDiagnosisPatients();
        if (otherDiagnosisPatients != null) {
            stmt.bindLong(22, otherDiagnosisPatients);
        }

        Long notLabelledPatients = entity.getNotLabelledPatients();
        if (notLabelledPatients != null) {
            stmt.bindLong(23, notLabelledPatients);
        }

        // The Double fields at ordinals 23 to 25 use bindDouble at parameters 24 to 26, matching
        // their REAL columns.
        Double ciplaRespiBusiness = entity.getCiplaRespiBusiness();
        if (ciplaRespiBusiness != null) {
            stmt.bindDouble(24, ciplaRespiBusiness);
        }

        Double ciplaLeverageBusiness = entity.getCiplaLeverageBusiness();
        if (ciplaLeverageBusiness != null) {
            stmt.bindDouble(25, ciplaLeverageBusiness);
        }

        Double competitorBusiness = entity.getCompetitorBusiness();
        if (competitorBusiness != null) {
            stmt.bindDouble(26, competitorBusiness);
        }

        Long numberOfDeviceChanged = entity.getNumberOfDeviceChanged();
        if (numberOfDeviceChanged != null) {
            stmt.bindLong(27, numberOfDeviceChanged);
        }

        // Parameter 28 is the last one and serves ordinal 27, the free-text column.
        String additionalComments = entity.getAdditionalComments();
        if (additionalComments != null) {
            stmt.bindString(28, additionalComments);
        }
    }

    /**
     * Performs the same bindings against greenDAO's database-neutral statement interface instead
     * of the Android SQLiteStatement. Indexes, conversions and null handling must stay identical
     * to the overload above.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, NonConsentVisit obj) {

        NonConsentVisit entity = (NonConsentVisit) obj;
        // Cleared for the same reason as in the other overload, so unbound parameters are NULL and
        // carry nothing from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(2, activityId);
        }

        Activity activityDocument = entity.getActivityDocument();
        if (activityDocument != null) {
            // Uses the same converter instance as the other overload, so both statement types
            // produce the same text for one Activity.
            stmt.bindString(3, activityDocumentConverter.convertToDatabaseValue(activityDocument));
        }
        stmt.bindLong(4, entity.getEndOfActivity());

        List<WePrescriptionDocument> prescriptionDocumentList = entity.getPrescriptionDocumentList();
        if (prescriptionDocumentList != null) {
            stmt.bindString(5, prescriptionJsonConverter.convertToDatabaseValue(prescriptionDocumentList));
        }

        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            stmt.bindString(6, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
        // Uses the same 1 or 0 encoding as above. Both boolean columns are NOT NULL, so they are
        // always bound.
        stmt.bindLong(7, entity.getVisitConcluded() ? 1L: 0L);
        stmt.bindLong(8, entity.getActive() ? 1L: 0L);

        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(9, remoteId);
        }

        Long screenedPatients = entity.getScreenedPatients();
        if (screenedPatients != null) {
            stmt.bindLong(10, screenedPatients);
        }

        Long suspectedPatients = entity.getSuspectedPatients();
        if (suspectedPatients != null) {
            stmt.bindLong(11, suspectedPatients);
        }

        Long newPatients = entity.getNewPatients();
        if (newPatients != null) {
            stmt.bindLong(12, newPatients);
        }

        Long oldPatients = entity.getOldPatients();
        if (oldPatients != null) {
            stmt.bindLong(13, oldPatients);
        }

        Long totalNumberOfPatients = entity.getTotalNumberOfPatients();
        if (totalNumberOfPatients != null) {
            stmt.bindLong(14, totalNumberOfPatients);
        }

        Long totalNumberOfTests = entity.getTotalNumberOfTests();
        if (totalNumberOfTests != null) {
            stmt.bindLong(15, totalNumberOfTests);
        }

        Long asthmaArPatients = entity.getAsthmaArPatients();
        if (asthmaArPatients != null) {
            stmt.bindLong(16, asthmaArPatients);
        }

        Long ispiroTests = entity.getIspiroTests();
        if (ispiroTests != null) {
            stmt.bindLong(17, ispiroTests);
        }

        Long breathometerTests = entity.getBreathometerTests();
        if (breathometerTests != null) {
            stmt.bindLong(18, breathometerTests);
        }

        Long asthmaPatients = entity.getAsthmaPatients();
        if (asthmaPatients != null) {
            stmt.bindLong(19, asthmaPatients);
        }

        Long copdPatients = entity.getCopdPatients();
        if (copdPatients != null) {
            stmt.bindLong(20, copdPatients);
        }

        Long allergicRhinitisPatients = entity.getAllergicRhinitisPatients();
        if (allergicRhinitisPatients != null) {
            stmt.bindLong(21, allergicRhinitisPatients);
        }

        Long otherDiagnosisPatients = entity.getOtherDiagnosisPatients();
        if (otherDiagnosisPatients != null) {
            stmt.bindLong(22, otherDiagnosisPatients);
        }

        Long notLabelledPatients = entity.getNotLabelledPatients();
        if (notLabelledPatients != null) {
            stmt.bindLong(23, notLabelledPatients);
        }

        Double ciplaRespiBusiness = entity.getCiplaRespiBusiness();
        if (ciplaRespiBusiness != null) {
            stmt.bindDouble(24, ciplaRespiBusiness);
        }

        Double ciplaLeverageBusiness = entity.getCiplaLeverageBusiness();
        if (ciplaLeverageBusiness != null) {
            stmt.bindDouble(25, ciplaLeverageBusiness);
        }

        Double competitorBusiness = entity.getCompetitorBusiness();
        if (competitorBusiness != null) {
            stmt.bindDouble(26, competitorBusiness);
        }

        // The Long at ordinal 26 goes to parameter 27, one below the final text parameter.
        Long numberOfDeviceChanged = entity.getNumberOfDeviceChanged();
        if (numberOfDeviceChanged != null) {
            stmt.bindLong(27, numberOfDeviceChanged);
        }

        String additionalComments = entity.getAdditionalComments();
        if (additionalComments != null) {
            // This is the last binding. Any parameter beyond 28 would not exist in the generated
            // statements.
            stmt.bindString(28, additionalComments);
        }
    }

    /**
     * Reads only the primary key from the first column of the entity's block. A NULL there yields
     * a null key, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the cursor's current row. offset is the column index of the id, and
     * each field is read from offset + ordinal. For example, with offset 5 the id comes from
     * column 5 and additionalComments from column 32. The constructor arguments must follow the
     * Properties ordinal order.
     */
    @Override
    public NonConsentVisit readEntity(Cursor cursor, int offset) {
        // Nullable fields check isNull first, because getLong and getDouble return primitives and
        // cannot signal NULL. The three object fields are rebuilt by the same converters used when
        // binding, and only non-NULL text reaches them. Boolean columns use getShort != 0, so 1
        // reads as true and 0 as false.
        NonConsentVisit entity = new NonConsentVisit(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // activityId
                cursor.isNull(offset + 2) ? null : activityDocumentConverter.convertToEntityProperty(cursor.getString(offset + 2)), // activityDocument
                cursor.getLong(offset + 3), // endOfActivity
                cursor.isNull(offset + 4) ? null : prescriptionJsonConverter.convertToEntityProperty(cursor.getString(offset + 4)), // prescriptionDocumentList
                cursor.isNull(offset + 5) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 5)), // doctorDocument
                cursor.getShort(offset + 6) != 0, // visitConcluded
                cursor.getShort(offset + 7) != 0, // active
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // remoteId
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // screenedPatients
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // suspectedPatients
                cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // newPatients
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // oldPatients
                cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // totalNumberOfPatients
                cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14), // totalNumberOfTests
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // asthmaArPatients
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // ispiroTests
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // breathometerTests
                cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // asthmaPatients
                cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // copdPatients
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // allergicRhinitisPatients
                cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21), // otherDiagnosisPatients
                cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22), // notLabelledPatients
                cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // ciplaRespiBusiness
                cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // ciplaLeverageBusiness
                cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // competitorBusiness
                cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // numberOfDeviceChanged
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // additionalComments
        );
        // The entity carries the row's id, so getKey and hasKey work on it straight away.
        return entity;
    }

    /**
     * Refreshes an existing instance in place from the row, with the same offset rule as the
     * constructor version. Every field is overwritten, so a NULL column sets the field to null
     * instead of keeping its earlier value.
     */
    @Override
    public void readEntity(Cursor cursor, NonConsentVisit obj, int offset) {
        NonConsentVisit entity = (NonConsentVisit) obj;
        // Overwrites the id as well, so the instance takes on the key of whichever row the cursor
        // points at.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setActivityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        // The converter runs only for non-NULL text. A NULL column clears the object field without
        // calling convertToEntityProperty.
        entity.setActivityDocument(cursor.isNull(offset + 2) ? null : activityDocumentConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        // Read without an isNull check because the column is NOT NULL and the setter takes a
        // primitive long.
        entity.setEndOfActivity(cursor.getLong(offset + 3));
        entity.setPrescriptionDocumentList(cursor.isNull(offset + 4) ? null : prescriptionJsonConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setDoctorDocument(cursor.isNull(offset + 5) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        // Any non-zero stored value reads as true, and only 0 reads as false.
        entity.setVisitConcluded(cursor.getShort(offset + 6) != 0);
        entity.setActive(cursor.getShort(offset + 7) != 0);
        entity.setRemoteId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setScreenedPatients(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSuspectedPatients(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setNewPatients(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setOldPatients(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTotalNumberOfPatients(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setTotalNumberOfTests(cursor.isNull(offset + 14) ? null : cursor.getLong(offset + 14));
        entity.setAsthmaArPatients(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setIspiroTests(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setBreathometerTests(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setAsthmaPatients(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setCopdPatients(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setAllergicRhinitisPatients(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        entity.setOtherDiagnosisPatients(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setNotLabelledPatients(cursor.isNull(offset + 22) ? null : cursor.getLong(offset + 22));
        // The three REAL columns are read with getDouble at offsets 23 to 25, and each keeps null
        // for a NULL column.
        entity.setCiplaRespiBusiness(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setCiplaLeverageBusiness(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setCompetitorBusiness(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setNumberOfDeviceChanged(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        // Offset + 27 is the last column of the entity's block, so the next entity's columns in a
        // wider row would begin at offset + 28.
        entity.setAdditionalComments(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
     }

    /**
     * Returns the id as the key. A null entity and an entity not yet inserted both give null.
     */
    @Override
    public Long getKey(NonConsentVisit obj) {
        NonConsentVisit entity = (NonConsentVisit) obj;
        return entity != null ? entity.getId() : null;
    }

    /**
     * Returns true unconditionally, telling the base class that instances of this entity may be
     * updated.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Unlike getKey, this reads the id straight from the argument, so it expects a non-null
     * entity. It reports true once an id is set, for example after updateKeyAfterInsert has stored
     * the new row id.
     */
    @Override
    public boolean hasKey(NonConsentVisit entity) {
        return entity.getId() != null;
    }

}
