/*
 * Maps PatientVisit entities to and from rows of the PATIENT_VISIT table for greenDAO, using the
 * 37 columns listed in Properties. On a write, one of the two bindValues overloads fills statement
 * slots 1 to 37 in Properties order, and the converter fields turn the Doctor and Activity objects
 * into text. On a read, readKey and the two readEntity methods take the same columns from a
 * cursor, starting at an offset. After an insert, updateKeyAfterInsert writes the new row id into
 * the entity. The DaoSession kept by the constructor is given to each entity by attachEntity, and
 * loadAllDeepFromCursor uses it to reach the patient DAO when reading joined visit-and-patient
 * rows.
 */
package data.local.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.ActivityDocumentConverter;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.converter.DoctorDocumentConverter;

import app.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "PATIENT_VISIT".
*/
public class PatientVisitDao extends AbstractDao<PatientVisit, Long> {

    /**
     * Name of the SQLite table whose columns are listed in Properties.
     */
    public static final String TABLENAME = "PATIENT_VISIT";
    /**
     * Kept beside the session passed to super so that attachEntity and loadAllDeepFromCursor can
     * reach it. It is public and not final, so other code can replace it.
     */
    public DaoSession daoSession;

    /**
     * Properties of entity PatientVisit, one per column.
     */
    public static class Properties {
        /**
         * In each Property the first argument is the cursor offset and the bind slot is that
         * number plus one. For example, Weight has ordinal 11, is bound at slot 12 and is read at
         * offset + 11. Only Id passes true as the primary-key flag, and its column is named "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * A primitive boolean, so it is never null. Both binders store it as 1 or 0, and both
         * readEntity methods treat any non-zero short as true.
         */
        public final static Property Active = new Property(1, boolean.class, "active", false, "ACTIVE");
        public final static Property RemoteId = new Property(2, Long.class, "remoteId", false, "REMOTE_ID");
        /**
         * A primitive long, so both binders bind it for every entity with no null check.
         */
        public final static Property DateOfVisitInMs = new Property(3, long.class, "dateOfVisitInMs", false, "DATE_OF_VISIT_IN_MS");
        /**
         * PatientId, DoctorId and ActivityId are nullable Long values. When null, both binders
         * leave their slots unbound.
         */
        public final static Property PatientId = new Property(4, Long.class, "patientId", false, "PATIENT_ID");
        public final static Property DoctorId = new Property(5, Long.class, "doctorId", false, "DOCTOR_ID");
        /**
         * Held as text in the table, while the entity holds a Doctor object.
         * doctorDocumentConverter converts in both directions.
         */
        public final static Property DoctorDocument = new Property(6, String.class, "doctorDocument", false, "DOCTOR_DOCUMENT");
        public final static Property ActivityId = new Property(7, Long.class, "activityId", false, "ACTIVITY_ID");
        public final static Property ActivityDocument = new Property(8, String.class, "activityDocument", false, "ACTIVITY_DOCUMENT");
        public final static Property PatientStatus = new Property(9, String.class, "patientStatus", false, "PATIENT_STATUS");
        /**
         * The Float columns are written with bindDouble and read back with getFloat. Widening a
         * float to a double is exact, so a stored float comes back unchanged.
         */
        public final static Property BreathometerHeight = new Property(10, Float.class, "breathometerHeight", false, "BREATHOMETER_HEIGHT");
        public final static Property Weight = new Property(11, Float.class, "weight", false, "WEIGHT");
        public final static Property SpirometerHeight = new Property(12, Float.class, "spirometerHeight", false, "SPIROMETER_HEIGHT");
        public final static Property BreathometerHeightUnit = new Property(13, String.class, "breathometerHeightUnit", false, "BREATHOMETER_HEIGHT_UNIT");
        public final static Property SpirometerHeightUnit = new Property(14, String.class, "spirometerHeightUnit", false, "SPIROMETER_HEIGHT_UNIT");
        public final static Property BreathometerHeightFeetInches = new Property(15, String.class, "breathometerHeightFeetInches", false, "BREATHOMETER_HEIGHT_FEET_INCHES");
        public final static Property SpirometerHeightFeetInches = new Property(16, String.class, "spirometerHeightFeetInches", false, "SPIROMETER_HEIGHT_FEET_INCHES");
        public final static Property PrePEFR = new Property(17, Float.class, "prePEFR", false, "PRE_PEFR");
        public final static Property PostPEFR = new Property(18, Float.class, "postPEFR", false, "POST_PEFR");
        public final static Property PreFEV1 = new Property(19, Float.class, "preFEV1", false, "PRE_FEV1");
        public final static Property PostFEV1 = new Property(20, Float.class, "postFEV1", false, "POST_FEV1");
        public final static Property PreFVC = new Property(21, Float.class, "preFVC", false, "PRE_FVC");
        public final static Property PostFVC = new Property(22, Float.class, "postFVC", false, "POST_FVC");
        public final static Property PreFEF = new Property(23, Float.class, "preFEF", false, "PRE_FEF");
        public final static Property PostFEF = new Property(24, Float.class, "postFEF", false, "POST_FEF");
        public final static Property Reason = new Property(25, String.class, "reason", false, "REASON");
        public final static Property BreathometerTestRequired = new Property(26, String.class, "breathometerTestRequired", false, "BREATHOMETER_TEST_REQUIRED");
        public final static Property SpirometerTestRequired = new Property(27, String.class, "spirometerTestRequired", false, "SPIROMETER_TEST_REQUIRED");
        /**
         * The predicted values are Double in the entity, so they are bound and read as doubles
         * with no narrowing.
         */
        public final static Property PredictedPEFR = new Property(28, Double.class, "predictedPEFR", false, "PREDICTED_PEFR");
        public final static Property PredictedFVC = new Property(29, Double.class, "predictedFVC", false, "PREDICTED_FVC");
        public final static Property PredictedFEV1 = new Property(30, Double.class, "predictedFEV1", false, "PREDICTED_FEV1");
        public final static Property PredictedFEF = new Property(31, Double.class, "predictedFEF", false, "PREDICTED_FEF");
        /**
         * The column name has two underscores between FEV1 and FVC, while the property name has
         * one. Queries should use this Property rather than a typed column name.
         */
        public final static Property PredictedFEV1_FVC = new Property(32, Double.class, "predictedFEV1_FVC", false, "PREDICTED_FEV1__FVC");
        public final static Property LastCheckedSectionValue = new Property(33, String.class, "lastCheckedSectionValue", false, "LAST_CHECKED_SECTION_VALUE");
        /**
         * SectionsCompleted and TotalSections are primitive ints, so they are always bound. They
         * are widened to long when bound and read back with getInt.
         */
        public final static Property SectionsCompleted = new Property(34, int.class, "sectionsCompleted", false, "SECTIONS_COMPLETED");
        public final static Property TotalSections = new Property(35, int.class, "totalSections", false, "TOTAL_SECTIONS");
        /**
         * The last column, ordinal 36. It is bound at slot 37, the highest slot either binder
         * uses.
         */
        public final static Property VisitConcluded = new Property(36, boolean.class, "visitConcluded", false, "VISIT_CONCLUDED");
    }

    /**
     * The converters are held per DAO instance. The same instance serialises DoctorDocument on bind
     * and parses it back in both readEntity methods, so both directions must agree on the text
     * format.
     */
    public final DoctorDocumentConverter doctorDocumentConverter = new DoctorDocumentConverter();
    /**
     * Plays the same part for ActivityDocument, which is bound at slot 9 and read at offset + 8.
     */
    public final ActivityDocumentConverter activityDocumentConverter = new ActivityDocumentConverter();

    /**
     * super receives the config, which supplies the column list and the identity scope used in
     * loadAllDeepFromCursor. The session is also stored in the field above.
     */
    public PatientVisitDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Binds every column of the entity into a library statement, in the same order and with the
     * same 1-based positions as the SQLiteStatement bindValues. Nullable fields that are null are
     * skipped rather than bound. This relies on the clear in the next call leaving them as SQL
     * NULL.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, PatientVisit entity) {
        // Null fields are skipped rather than bound. Say the same statement first inserts an
        // entity with weight 70, bound at slot 12, and then one whose weight is null. Without this
        // clear, the second row would also get 70.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, so an insert lets SQLite assign the row id.
        // updateKeyAfterInsert, shown further down, then writes that id back into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The boolean becomes 1L or 0L, which matches the != 0 test in readEntity.
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
        // No null check is needed because the getter returns a primitive long.
        stmt.bindLong(4, entity.getDateOfVisitInMs());
 
        Long patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindLong(5, patientId);
        }
 
        Long doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(6, doctorId);
        }
 
        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            // The converter output is bound as a string at slot 7. The converter runs only when
            // the Doctor is non-null, so a missing Doctor stays SQL NULL.
            stmt.bindString(7, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
 
        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(8, activityId);
        }
 
        Activity activityDocument = entity.getActivityDocument();
        if (activityDocument != null) {
            // Same pattern as the doctor document: the text form of the Activity goes to slot 9,
            // and only when an Activity is present.
            stmt.bindString(9, activityDocumentConverter.convertToDatabaseValue(activityDocument));
        }
 
        String patientStatus = entity.getPatientStatus();
        if (patientStatus != null) {
            stmt.bindString(10, patientStatus);
        }
 
        Float breathometerHeight = entity.getBreathometerHeight();
        if (breathometerHeight != null) {
            // The Float is unboxed and widened to double for bindDouble. The null check comes
            // first because unboxing null would throw.
            stmt.bindDouble(11, breathometerHeight);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(12, weight);
        }
 
        Float spirometerHeight = entity.getSpirometerHeight();
        if (spirometerHeight != null) {
            stmt.bindDouble(13, spirometerHeight);
        }
 
        String breathometerHeightUnit = entity.getBreathometerHeightUnit();
        if (breathometerHeightUnit != null) {
            stmt.bindString(14, breathometerHeightUnit);
        }
 
        String spirometerHeightUnit = entity.getSpirometerHeightUnit();
        if (spirometerHeightUnit != null) {
            stmt.bindString(15, spirometerHeightUnit);
        }
 
        String breathometerHeightFeetInches = entity.getBreathometerHeightFeetInches();
        if (breathometerHeightFeetInches != null) {
            stmt.bindString(16, breathometerHeightFeetInches);
        }
 
        String spirometerHeightFeetInches = entity.getSpirometerHeightFeetInches();
        if (spirometerHeightFeetInches != null) {
            stmt.bindString(17, spirometerHeightFeetInches);
        }
 
        Float prePEFR = entity.getPrePEFR();
        if (prePEFR != null) {
            // The lung-function readings at slots 18 to 25 alternate between pre and post values
            // for each measure. Each is skipped when null.
            stmt.bindDouble(18, prePEFR);
        }
 
        Float postPEFR = entity.getPostPEFR();
        if (postPEFR != null) {
            stmt.bindDouble(19, postPEFR);
        }
 
        Float preFEV1 = entity.getPreFEV1();
        if (preFEV1 != null) {
            stmt.bindDouble(20, preFEV1);
        }
 
        Float postFEV1 = entity.getPostFEV1();
        if (postFEV1 != null) {
            stmt.bindDouble(21, postFEV1);
        }
 
        Float preFVC = entity.getPreFVC();
        if (preFVC != null) {
            stmt.bindDouble(22, preFVC);
        }
 
        Float postFVC = entity.getPostFVC();
        if (postFVC != null) {
            stmt.bindDouble(23, postFVC);
        }
 
        Float preFEF = entity.getPreFEF();
        if (preFEF != null) {
            stmt.bindDouble(24, preFEF);
        }
 
        Float postFEF = entity.getPostFEF();
        if (postFEF != null) {
            stmt.bindDouble(25, postFEF);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(26, reason);
        }
 
        String breathometerTestRequired = entity.getBreathometerTestRequired();
        if (breathometerTestRequired != null) {
            stmt.bindString(27, breathometerTestRequired);
        }
 
        String spirometerTestRequired = entity.getSpirometerTestRequired();
        if (spirometerTestRequired != null) {
            stmt.bindString(28, spirometerTestRequired);
        }
 
        Double predictedPEFR = entity.getPredictedPEFR();
        if (predictedPEFR != null) {
            // The five predicted values fill slots 29 to 33 in Properties order.
            stmt.bindDouble(29, predictedPEFR);
        }
 
        Double predictedFVC = entity.getPredictedFVC();
        if (predictedFVC != null) {
            stmt.bindDouble(30, predictedFVC);
        }
 
        Double predictedFEV1 = entity.getPredictedFEV1();
        if (predictedFEV1 != null) {
            stmt.bindDouble(31, predictedFEV1);
        }
 
        Double predictedFEF = entity.getPredictedFEF();
        if (predictedFEF != null) {
            stmt.bindDouble(32, predictedFEF);
        }
 
        Double predictedFEV1_FVC = entity.getPredictedFEV1_FVC();
        if (predictedFEV1_FVC != null) {
            stmt.bindDouble(33, predictedFEV1_FVC);
        }
 
        String lastCheckedSectionValue = entity.getLastCheckedSectionValue();
        if (lastCheckedSectionValue != null) {
            stmt.bindString(34, lastCheckedSectionValue);
        }
        // Slots 35 to 37 come from primitive getters, so they are bound without null checks on
        // every call.
        stmt.bindLong(35, entity.getSectionsCompleted());
        stmt.bindLong(36, entity.getTotalSections());
        stmt.bindLong(37, entity.getVisitConcluded() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement bindValues, but against the platform SQLiteStatement.
     * Any change to one binder must be mirrored in the other, or inserts on the two paths will
     * disagree.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, PatientVisit entity) {
        // This clear serves the same purpose as in the other overload: skipped slots must not keep
        // values from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 unbound here as well, so SQLite picks the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getActive() ? 1L: 0L);
 
        Long remoteId = entity.getRemoteId();
        if (remoteId != null) {
            stmt.bindLong(3, remoteId);
        }
        stmt.bindLong(4, entity.getDateOfVisitInMs());
 
        Long patientId = entity.getPatientId();
        if (patientId != null) {
            stmt.bindLong(5, patientId);
        }
 
        Long doctorId = entity.getDoctorId();
        if (doctorId != null) {
            stmt.bindLong(6, doctorId);
        }
 
        Doctor doctorDocument = entity.getDoctorDocument();
        if (doctorDocument != null) {
            // This and the other converter calls use the same converter instances as the
            // library-statement path, so both paths write identical text.
            stmt.bindString(7, doctorDocumentConverter.convertToDatabaseValue(doctorDocument));
        }
 
        Long activityId = entity.getActivityId();
        if (activityId != null) {
            stmt.bindLong(8, activityId);
        }
 
        Activity activityDocument = entity.getActivityDocument();
        if (activityDocument != null) {
            stmt.bindString(9, activityDocumentConverter.convertToDatabaseValue(activityDocument));
        }
 
        String patientStatus = entity.getPatientStatus();
        if (patientStatus != null) {
            stmt.bindString(10, patientStatus);
        }
 
        Float breathometerHeight = entity.getBreathometerHeight();
        if (breathometerHeight != null) {
            stmt.bindDouble(11, breathometerHeight);
        }
 
        Float weight = entity.getWeight();
        if (weight != null) {
            stmt.bindDouble(12, weight);
        }
 
        Float spirometerHeight = entity.getSpirometerHeight();
        if (spirometerHeight != null) {
            stmt.bindDouble(13, spirometerHeight);
        }
 
        String breathometerHeightUnit = entity.getBreathometerHeightUnit();
        if (breathometerHeightUnit != null) {
            stmt.bindString(14, breathometerHeightUnit);
        }
 
        String spirometerHeightUnit = entity.getSpirometerHeightUnit();
        if (spirometerHeightUnit != null) {
            stmt.bindString(15, spirometerHeightUnit);
        }
 
        String breathometerHeightFeetInches = entity.getBreathometerHeightFeetInches();
        if (breathometerHeightFeetInches != null) {
            stmt.bindString(16, breathometerHeightFeetInches);
        }
 
        String spirometerHeightFeetInches = entity.getSpirometerHeightFeetInches();
        if (spirometerHeightFeetInches != null) {
            stmt.bindString(17, spirometerHeightFeetInches);
        }
 
        Float prePEFR = entity.getPrePEFR();
        if (prePEFR != null) {
            stmt.bindDouble(18, prePEFR);
        }
 
        Float postPEFR = entity.getPostPEFR();
        if (postPEFR != null) {
            stmt.bindDouble(19, postPEFR);
        }
 
        Float preFEV1 = entity.getPreFEV1();
        if (preFEV1 != null) {
            stmt.bindDouble(20, preFEV1);
        }
 
        Float postFEV1 = entity.getPostFEV1();
        if (postFEV1 != null) {
            stmt.bindDouble(21, postFEV1);
        }
 
        Float preFVC = entity.getPreFVC();
        if (preFVC != null) {
            stmt.bindDouble(22, preFVC);
        }
 
        Float postFVC = entity.getPostFVC();
        if (postFVC != null) {
            stmt.bindDouble(23, postFVC);
        }
 
        Float preFEF = entity.getPreFEF();
        if (preFEF != null) {
            stmt.bindDouble(24, preFEF);
        }
 
        Float postFEF = entity.getPostFEF();
        if (postFEF != null) {
            stmt.bindDouble(25, postFEF);
        }
 
        String reason = entity.getReason();
        if (reason != null) {
            stmt.bindString(26, reason);
        }
 
        String breathometerTestRequired = entity.getBreathometerTestRequired();
        if (breathometerTestRequired != null) {
            stmt.bindString(27, breathometerTestRequired);
        }
 
        String spirometerTestRequired = entity.getSpirometerTestRequired();
        if (spirometerTestRequired != null) {
            stmt.bindString(28, spirometerTestRequired);
        }
 
        Double predictedPEFR = entity.getPredictedPEFR();
        if (predictedPEFR != null) {
            stmt.bindDouble(29, predictedPEFR);
        }
 
        Double predictedFVC = entity.getPredictedFVC();
        if (predictedFVC != null) {
            stmt.bindDouble(30, predictedFVC);
        }
 
        Double predictedFEV1 = entity.getPredictedFEV1();
        if (predictedFEV1 != null) {
            stmt.bindDouble(31, predictedFEV1);
        }
 
        Double predictedFEF = entity.getPredictedFEF();
        if (predictedFEF != null) {
            stmt.bindDouble(32, predictedFEF);
        }
 
        Double predictedFEV1_FVC = entity.getPredictedFEV1_FVC();
        if (predictedFEV1_FVC != null) {
            stmt.bindDouble(33, predictedFEV1_FVC);
        }
 
        String lastCheckedSectionValue = entity.getLastCheckedSectionValue();
        if (lastCheckedSectionValue != null) {
            stmt.bindString(34, lastCheckedSectionValue);
        }
        stmt.bindLong(35, entity.getSectionsCompleted());
        stmt.bindLong(36, entity.getTotalSections());
        // As in the other overload, visitConcluded is stored as 1 or 0 in slot 37.
        stmt.bindLong(37, entity.getVisitConcluded() ? 1L: 0L);
    }

    @Override
    public void attachEntity(PatientVisit entity) {
        // Gives the entity the session this DAO holds, so the entity keeps a reference to it after
        // it is loaded or inserted.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 (_id) relative to the offset. A NULL column gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    @Override
    public PatientVisit readEntity(Cursor cursor, int offset) {
        // Builds a new entity whose constructor arguments follow the Properties order; each column
        // index is the offset plus the ordinal. The offset lets this same code read a visit that
        // starts partway through a joined row. Nullable columns become null when they are SQL
        // NULL. Primitive columns are read directly.
        PatientVisit entity = new PatientVisit( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // active
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // remoteId
            cursor.getLong(offset + 3), // dateOfVisitInMs
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // patientId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // doctorId
            cursor.isNull(offset + 6) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)), // doctorDocument
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // activityId
            cursor.isNull(offset + 8) ? null : activityDocumentConverter.convertToEntityProperty(cursor.getString(offset + 8)), // activityDocument
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // patientStatus
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // breathometerHeight
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // weight
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // spirometerHeight
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // breathometerHeightUnit
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // spirometerHeightUnit
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // breathometerHeightFeetInches
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // spirometerHeightFeetInches
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // prePEFR
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // postPEFR
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // preFEV1
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // postFEV1
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // preFVC
            cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // postFVC
            cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23), // preFEF
            cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24), // postFEF
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // reason
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // breathometerTestRequired
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // spirometerTestRequired
            cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28), // predictedPEFR
            cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29), // predictedFVC
            cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30), // predictedFEV1
            cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31), // predictedFEF
            cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32), // predictedFEV1_FVC
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // lastCheckedSectionValue
            cursor.getInt(offset + 34), // sectionsCompleted
            cursor.getInt(offset + 35), // totalSections
            cursor.getShort(offset + 36) != 0 // visitConcluded
        );
        // The returned entity is new. Storing it in the identity scope is left to the library
        // caller.
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place from the cursor, using the same column layout as
     * readEntity. Relations set separately, such as the patient, are left untouched.
     */
    @Override
    public void readEntity(Cursor cursor, PatientVisit entity, int offset) {
        // Each setter takes the same column and applies the same null rule as the matching
        // argument in the constructor-based readEntity, so the two methods must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A stored 1 or 0 is read as a short and compared with zero, so any non-zero value reads
        // as true.
        entity.setActive(cursor.getShort(offset + 1) != 0);
        entity.setRemoteId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDateOfVisitInMs(cursor.getLong(offset + 3));
        entity.setPatientId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDoctorId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        // The converter is called only for non-NULL text. A NULL column sets the Doctor to null
        // without calling it.
        entity.setDoctorDocument(cursor.isNull(offset + 6) ? null : doctorDocumentConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setActivityId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // The activity text at offset + 8 is parsed back into an Activity by its own converter.
        entity.setActivityDocument(cursor.isNull(offset + 8) ? null : activityDocumentConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setPatientStatus(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setBreathometerHeight(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setWeight(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setSpirometerHeight(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setBreathometerHeightUnit(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpirometerHeightUnit(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBreathometerHeightFeetInches(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpirometerHeightFeetInches(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPrePEFR(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setPostPEFR(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setPreFEV1(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setPostFEV1(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setPreFVC(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setPostFVC(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setPreFEF(cursor.isNull(offset + 23) ? null : cursor.getFloat(offset + 23));
        entity.setPostFEF(cursor.isNull(offset + 24) ? null : cursor.getFloat(offset + 24));
        entity.setReason(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setBreathometerTestRequired(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSpirometerTestRequired(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setPredictedPEFR(cursor.isNull(offset + 28) ? null : cursor.getDouble(offset + 28));
        entity.setPredictedFVC(cursor.isNull(offset + 29) ? null : cursor.getDouble(offset + 29));
        entity.setPredictedFEV1(cursor.isNull(offset + 30) ? null : cursor.getDouble(offset + 30));
        entity.setPredictedFEF(cursor.isNull(offset + 31) ? null : cursor.getDouble(offset + 31));
        entity.setPredictedFEV1_FVC(cursor.isNull(offset + 32) ? null : cursor.getDouble(offset + 32));
        entity.setLastCheckedSectionValue(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // The section counters and visitConcluded are primitives, so they are read directly, with
        // no NULL check.
        entity.setSectionsCompleted(cursor.getInt(offset + 34));
        entity.setTotalSections(cursor.getInt(offset + 35));
        entity.setVisitConcluded(cursor.getShort(offset + 36) != 0);
     }
    
    @Override
    public Long updateKeyAfterInsert(PatientVisit entity, long rowId) {
        // rowId is the id SQLite gave to a row inserted with slot 1 unbound. It is stored so that
        // later updates and deletes can find the row.
        entity.setId(rowId);
        // The same value is returned, boxed as a Long, as the key for the inserted entity.
        return rowId;
    }
    
    @Override
    public Long getKey(PatientVisit entity) {
        // Accepts a null entity and returns null for it. hasKey, below, calls getId directly and
        // so needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true tells the library that rows of this entity may be updated in place.
        return true;
    }
    
    /**
     * Reads all available rows from the given cursor and returns a list of new PatientVisit
     * objects, each with its patient read from the joined columns that follow the visit's own
     * columns.
     */
    public List<PatientVisit> loadAllDeepFromCursor(Cursor cursor) {
        // The row count presizes the list and, below, reserves room in the identity scope for that
        // many entries.
        int count = cursor.getCount();
        List<PatientVisit> list = new ArrayList<PatientVisit>(count);
        
        // For an empty cursor moveToFirst fails, so the method returns an empty list without
        // locking the scope.
        if (cursor.moveToFirst()) {
            // The identity scope is used only when present. The calls around the loop bracket the
            // bulk read and are always balanced, because the closing call sits in the finally
            // block.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    // Reads the visit from column 0. The false argument tells the library not to
                    // lock per row, because the lock, when there is a scope, was taken once above.
                    PatientVisit entity = loadCurrent(cursor, 0, false);
                    // The patient columns start right after the visit's own columns. If there are
                    // 37 visit columns, the patient's first column is index 37.
                    int offset = config.allColumns.length;

                    // loadCurrentOther passes true, unlike the false used for the visit itself. A
                    // row with no matching patient can thus be handled by PatientDao, and any
                    // resulting null is set as the visit's patient.
                    Patient patient = loadCurrentOther(daoSession.patientDao, cursor, offset);
                    // The patient read from the same row is attached directly, so no further query
                    // is needed for this visit's patient.
                    entity.setPatient(patient);

                    // Rows are added in cursor order, so the list keeps the query's ordering.
                    list.add(entity);
                } while (cursor.moveToNext());
            } finally {
                if (identityScope != null) {
                    // Runs even when reading a row throws, so the lock taken above is released on
                    // every path.
                    identityScope.unlock();
                }
            }
        }
        // Never null: either an empty list or one entry per cursor row.
        return list;
    }

    @Override
    public boolean hasKey(PatientVisit entity) {
        // A visit that has not yet been inserted has a null id, so this returns false for it.
        // After updateKeyAfterInsert it returns true.
        return entity.getId() != null;
    }

}
