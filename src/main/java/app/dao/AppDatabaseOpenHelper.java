package app.dao;

import android.content.Context;

import data.local.dao.AppDataDao;
import data.local.dao.CommonOptionDao;
import data.local.dao.CounsellingToolCategoryDao;
import data.local.dao.CounsellingToolDao;
import data.local.dao.CounsellingToolDownloadDao;
import data.local.dao.MediaDao;
import data.local.dao.NonConsentVisitDao;
import data.local.dao.OutOfClinicChemistDocumentBridgeDao;
import data.local.dao.OutOfClinicDoctorDocumentBridgeDao;
import data.local.dao.OutOfClinicOtherDocumentDao;
import data.local.dao.TopicDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Schema setup for the local database. Table creation is declared here; greenDAO's
 * DatabaseOpenHelper supplies the rest.
 */
public abstract class AppDatabaseOpenHelper extends DatabaseOpenHelper {

    /**
     * The class is abstract, so callers construct a subclass. The name picks the database file,
     * and reopening with the same name reuses the stored file rather than calling onCreate again.
     */
    public AppDatabaseOpenHelper(Context context, String name) {
        // Schema version 8 reaches Android's SQLiteOpenHelper through greenDAO. A new file is
        // built by onCreate, while a file stored at a lower version goes to the upgrade callback
        // instead. Editing a statement below therefore changes only fresh installs, unless this
        // number is raised and the upgrade path handles it.
        super(context, name, 8);
    }

    // Creates every table of the schema, one statement per table.
    @Override
    public void onCreate(Database db) {
        // Each raw statement is a plain CREATE TABLE without IF NOT EXISTS, so it throws if the
        // table already exists. SQLiteOpenHelper runs onCreate in one transaction, so a single
        // failure leaves no tables behind. greenDAO DAOs read cursor columns by position, so each
        // statement's column order must match its DAO. The *_ID columns have no REFERENCES clause,
        // so SQLite never checks that the linked user, location, clinic or summary row exists.
        db.execSQL("CREATE TABLE " + ("") + "\"ACTIVITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"TYPE\" TEXT,\"USER_ID\" INTEGER,\"USER_DOCUMENT\" TEXT,\"ACTIVITY_DATE_IN_MS\" INTEGER NOT NULL ,\"START_TIME_IN_MS\" INTEGER NOT NULL ,\"END_TIME_IN_MS\" INTEGER,\"PATIENT_COUNT\" INTEGER NOT NULL ,\"SCREENED_PATIENT_COUNT\" INTEGER NOT NULL ,\"START_LATITUDE\" TEXT,\"END_LATITUDE\" TEXT,\"START_LONGITUDE\" TEXT,\"END_LONGITUDE\" TEXT,\"DEVICE_USED\" TEXT,\"DOCTOR_STATUS\" TEXT,\"REASON_TO_END_ACTIVITY\" TEXT,\"ATTENDEES\" TEXT,\"GEOGRAPHY_ID\" INTEGER,\"GEOGRAPHY_DOCUMENT\" TEXT,\"LOCATION_ID\" INTEGER,\"LOCATION_DOCUMENT\" TEXT,\"DOCTOR_CLINIC_ID\" INTEGER,\"COUNSELLING_CENTER_ACTIVITY_ID\" INTEGER,\"OUT_OF_CLINIC_ID\" INTEGER,\"ACTIVITY_SUMMARY_ID\" INTEGER);");
        // The per-category breakdowns are TEXT columns, so SQL cannot filter or sum them; only the
        // totals can be. Every total is REAL or INTEGER and NOT NULL, so an insert that leaves one
        // null is rejected.
        db.execSQL("CREATE TABLE " + ("") + "\"ACTIVITY_SUMMARY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"OLD_PATIENT_COUNT\" INTEGER NOT NULL ,\"NEW_PATIENT_COUNT\" INTEGER NOT NULL ,\"TOTAL_PATIENT_COUNT\" INTEGER NOT NULL ,\"SCREENED_PATIENT_COUNT\" INTEGER NOT NULL ,\"SUSPECTED_PATIENT_COUNT\" INTEGER NOT NULL ,\"TOTAL_DOCTOR_COUNT\" INTEGER NOT NULL ,\"RATING\" TEXT,\"CIPLA_BUSINESS_AMOUNT\" REAL NOT NULL ,\"NON_CIPLA_BUSINESS_AMOUNT\" REAL NOT NULL ,\"OTHER_BUSINESS_AMOUNT\" REAL NOT NULL ,\"TOTAL_BUSINESS_AMOUNT\" REAL NOT NULL ,\"TOTAL_DEVICE_CHANGES\" INTEGER NOT NULL ,\"REASON_TO_END_ACTIVITY\" TEXT,\"PATIENT_TYPE_COUNTS\" TEXT,\"TEAM_BUSINESSES\" TEXT,\"CIPLA_PRODUCT_COUNTS\" TEXT,\"NON_CIPLA_PRODUCT_COUNTS\" TEXT,\"DEVICE_CHANGES_COUNTS\" TEXT,\"DOCTOR_SPECIALITY_COUNTS\" TEXT,\"DOCTORS_WITH_PATIENT_COUNT\" TEXT,\"PATIENTS_WITH_REFERRED_DOCTOR\" TEXT,\"ATTENDEES\" TEXT);");
        // In greenDAO's generated DAOs the false argument omits IF NOT EXISTS, which matches the
        // raw statements around it.
        AppDataDao.createTable(db, false);
        db.execSQL("CREATE TABLE " + ("") + "\"ATTENDANCE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"TYPE\" TEXT,\"LEAVE_TYPE\" TEXT,\"HOLIDAY_TYPE\" TEXT,\"ATTENDANCE_DATE\" INTEGER NOT NULL ,\"MARK_TIME\" INTEGER NOT NULL ,\"COMMENT\" TEXT,\"MARKER_USER_ID\" INTEGER,\"MARKER_USER_DOCUMENT\" TEXT);");
        // CHEMIST_TYPE_ID is NOT NULL while LOCATION_ID and GEO_ID may be null, so a chemist needs
        // a type id but can exist without a place. QUICKLY_ADDED is a flag stored as INTEGER,
        // since SQLite has no boolean type.
        db.execSQL("CREATE TABLE " + ("") + "\"CHEMIST\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"NAME\" TEXT,\"CODE\" TEXT,\"CONTACT_PERSON_NAME\" TEXT,\"CONTACT_NUMBER\" TEXT,\"EMAIL_ID\" TEXT,\"ADDRESS_LINE_ONE\" TEXT,\"ADDRESS_LINE_TWO\" TEXT,\"CHEMIST_TYPE_ID\" INTEGER NOT NULL ,\"LOCATION_ID\" INTEGER,\"GEO_ID\" INTEGER,\"QUICKLY_ADDED\" INTEGER NOT NULL );");
        // AUTOINCREMENT makes SQLite track the highest _id in sqlite_sequence, so a deleted local
        // id is never handed out again. REMOTE_ID is a separate nullable column, so a row can be
        // stored locally before it has a remote id.
        db.execSQL("CREATE TABLE " + ("") + "\"CHEMIST_TYPE\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"NAME\" TEXT,\"CODE\" TEXT);");
        // NAME is the only TEXT column in these raw statements declared NOT NULL, so a clinic
        // insert without a name fails.
        db.execSQL("CREATE TABLE " + ("") + "\"CLINIC\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"CLINIC_VENUE\" TEXT,\"NAME\" TEXT NOT NULL ,\"DOCTOR_ID\" INTEGER,\"LOCATION_ID\" INTEGER,\"GEOGRAPHY_ID\" INTEGER);");
        CommonOptionDao.createCommonOptionTable(db, false);
        db.execSQL("CREATE TABLE " + ("") + "\"COMPANY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"COMPANY_NAME\" TEXT,\"IS_CIPLA_OWNED_COMPANY\" INTEGER NOT NULL );");
        // KEY is UNIQUE, so inserting a key that is already present fails unless the insert uses a
        // replace conflict mode. SQLite still allows several rows whose KEY is NULL. The quotes
        // let the keyword KEY serve as a column name.
        db.execSQL("CREATE TABLE " + ("") + "\"CONFIG\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"KEY\" TEXT UNIQUE ,\"VALUE\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"COUNSELLING_CENTER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"CENTER_NAME\" TEXT,\"CENTER_CODE\" TEXT,\"VENUE_REMOTE_ID\" INTEGER,\"VENUE_TYPE\" TEXT,\"DEVICE_USED\" TEXT,\"LOCATION_ID\" INTEGER,\"GEOGRAPHY_ID\" INTEGER);");
        // COUNSELLING_CENTER_ID sits beside a separate TEXT column, the same id-plus-document
        // pairing used in ACTIVITY, PATIENT_VISIT and OUT_OF_CLINIC_ACTIVITY. Nothing in the
        // schema ties the two together, so app code has to keep them consistent.
        db.execSQL("CREATE TABLE " + ("") + "\"COUNSELLING_CENTER_ACTIVITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"COUNSELLING_CENTER_ID\" INTEGER,\"COUNSELLING_CENTER_DOCUMENT\" TEXT);");
        CounsellingToolDao.createTable(db, false);
        CounsellingToolCategoryDao.createTable(db, false);
        CounsellingToolDownloadDao.createTable(db, false);
        db.execSQL("CREATE TABLE " + ("") + "\"DOCTOR\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"SALUTATION\" TEXT,\"FIRST_NAME\" TEXT,\"MIDDLE_NAME\" TEXT,\"LAST_NAME\" TEXT,\"MSL_CODE\" TEXT,\"SPECIALITY\" TEXT,\"CONTACT_NO\" TEXT,\"EMAIL\" TEXT,\"IS_MASTER\" INTEGER NOT NULL ,\"DOCTOR_CONSENT_STATUS\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"DOCTOR_CLINIC_ACTIVITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"CLINIC_ID\" INTEGER,\"CLINIC_REMOTE_ID\" INTEGER,\"CLINIC_VENUE_TYPE\" TEXT,\"clinic_name\" TEXT,\"DOCTOR_ID\" INTEGER,\"DOCTOR_DOCUMENT\" TEXT);");
        // ACTIVE comes before REMOTE_ID here, the reverse of most tables. Positional reads for
        // this table therefore use swapped offsets for those two columns.
        db.execSQL("CREATE TABLE " + ("") + "\"GEOGRAPHY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"NAME\" TEXT,\"CODE\" TEXT,\"TYPE\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"JOINT_WORK\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"WORK_DATE\" INTEGER NOT NULL ,\"JOINT_WORK_WITH_ID\" INTEGER,\"ACTIVITY_CREATOR_ID\" INTEGER);");
        db.execSQL("CREATE TABLE " + ("") + "\"LOCATION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"LOCATION_NAME\" TEXT,\"PINCODE\" TEXT,\"CODE\" TEXT);");
        MediaDao.createTable(db, false);
        NonConsentVisitDao.createTable(db, false);
        db.execSQL("CREATE TABLE " + ("") + "\"OCCUPATION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"OCCUPATION_NAME\" TEXT,\"CODE\" TEXT,\"OCCUPATION_ORDER\" INTEGER NOT NULL );");
        // ORDER is an SQL keyword, so the double quotes around it are required. Without them, here
        // or in queries on OPTION, QUESTION or QUESTION_SECTION, SQLite reports a syntax error.
        db.execSQL("CREATE TABLE " + ("") + "\"OPTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"DISPLAY_TEXT\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"ACTION_VALUE\" TEXT,\"QUESTION_ID\" INTEGER);");
        // DOCTOR_ID is NOT NULL while CHEMIST_ID, OUT_OF_CLINIC_OTHER_ID and LOCATION_ID may be
        // null. Every out-of-clinic row therefore needs a doctor id, even when a chemist or other
        // id is also set.
        db.execSQL("CREATE TABLE " + ("") + "\"OUT_OF_CLINIC_ACTIVITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TYPE\" TEXT,\"NAME\" TEXT,\"LOCATION_TYPE\" TEXT,\"HOSPITAL_NAME\" TEXT,\"HOSPITAL_TYPE\" TEXT,\"YATRA_TYPE\" TEXT,\"TOWN_NAME\" TEXT,\"IS_HOSPITAL_INVOLVED\" INTEGER NOT NULL ,\"DOCTOR_ID\" INTEGER NOT NULL ,\"DOCTOR_DOCUMENT\" TEXT,\"CHEMIST_ID\" INTEGER,\"CHEMIST_DOCUMENT\" TEXT,\"OUT_OF_CLINIC_OTHER_ID\" INTEGER,\"OUT_OF_CLINIC_OTHER_DOCUMENT\" TEXT,\"LOCATION_ID\" INTEGER,\"LOCATION_DOCUMENT\" TEXT,\"DOCTOR_STATUS\" TEXT);");
        OutOfClinicChemistDocumentBridgeDao.createTable(db, false);
        OutOfClinicDoctorDocumentBridgeDao.createTable(db, false);
        OutOfClinicOtherDocumentDao.createTable(db, false);
        // BIRTH_DATE and CREATION_TIME_IN_MS are NOT NULL INTEGERs, so some number must be stored
        // even when no birth date is known. IS_DUMMY_PATIENT and IS_CONSENT_PENDING are INTEGER
        // flags.
        db.execSQL("CREATE TABLE " + ("") + "\"PATIENT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"FIRST_NAME\" TEXT,\"LAST_NAME\" TEXT,\"GENDER\" TEXT,\"CONTACT_NO\" TEXT,\"MOBILE_NUMBER_OWNER\" TEXT,\"PHONE_TYPE\" TEXT,\"BIRTH_DATE\" INTEGER NOT NULL ,\"OCCUPATION\" TEXT,\"SMOKING_HISTORY\" TEXT,\"LANDLINE_NO\" TEXT,\"CODE\" TEXT,\"CREATION_TIME_IN_MS\" INTEGER NOT NULL ,\"IS_DUMMY_PATIENT\" INTEGER NOT NULL ,\"IS_CONSENT_PENDING\" INTEGER NOT NULL ,\"GEOGRAPHY_ID\" INTEGER);");
        // PATIENT_ID is NOT NULL, so a consent row cannot be saved until its patient has an id.
        // The signature is held as two TEXT paths, not as a blob.
        db.execSQL("CREATE TABLE " + ("") + "\"PATIENT_CONSENT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"PATIENT_ID\" INTEGER NOT NULL ,\"OTP\" TEXT,\"SIGNATURE_MEDIA_PATH\" TEXT,\"TIME_OF_CONSENT\" INTEGER NOT NULL ,\"SIGNATURE_LOCAL_PATH\" TEXT);");
        // Every breathometer and spirometer reading is a nullable REAL, so a skipped test stores
        // NULL rather than 0, and readers must tell the two apart. Height is kept twice: as a REAL
        // with a unit column, and as a separate feet-inches TEXT. The three progress columns at
        // the end are NOT NULL.
        db.execSQL("CREATE TABLE " + ("") + "\"PATIENT_VISIT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"DATE_OF_VISIT_IN_MS\" INTEGER NOT NULL ,\"PATIENT_ID\" INTEGER,\"DOCTOR_ID\" INTEGER,\"DOCTOR_DOCUMENT\" TEXT,\"ACTIVITY_ID\" INTEGER,\"ACTIVITY_DOCUMENT\" TEXT,\"PATIENT_STATUS\" TEXT,\"BREATHOMETER_HEIGHT\" REAL,\"WEIGHT\" REAL,\"SPIROMETER_HEIGHT\" REAL,\"BREATHOMETER_HEIGHT_UNIT\" TEXT,\"SPIROMETER_HEIGHT_UNIT\" TEXT,\"BREATHOMETER_HEIGHT_FEET_INCHES\" TEXT,\"SPIROMETER_HEIGHT_FEET_INCHES\" TEXT,\"PRE_PEFR\" REAL,\"POST_PEFR\" REAL,\"PRE_FEV1\" REAL,\"POST_FEV1\" REAL,\"PRE_FVC\" REAL,\"POST_FVC\" REAL,\"PRE_FEF\" REAL,\"POST_FEF\" REAL,\"REASON\" TEXT,\"BREATHOMETER_TEST_REQUIRED\" TEXT,\"SPIROMETER_TEST_REQUIRED\" TEXT,\"PREDICTED_PEFR\" REAL,\"PREDICTED_FVC\" REAL,\"PREDICTED_FEV1\" REAL,\"PREDICTED_FEF\" REAL,\"PREDICTED_FEV1__FVC\" REAL,\"LAST_CHECKED_SECTION_VALUE\" TEXT,\"SECTIONS_COMPLETED\" INTEGER NOT NULL ,\"TOTAL_SECTIONS\" INTEGER NOT NULL ,\"VISIT_CONCLUDED\" INTEGER NOT NULL );");
        // A prescription links to a visit through two nullable columns, one for the current type
        // and one for the previous type, beside a NOT NULL TYPE. The schema allows both or neither
        // to be set, so app code decides which one is filled. Product, dosage, company and team
        // are kept as a name plus a remote id, so readers take them from this row, not from a join
        // to PRODUCT or COMPANY.
        db.execSQL("CREATE TABLE " + ("") + "\"PRESCRIPTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"PATIENT_VISIT_ID_FOR_CURRENT_TYPE\" INTEGER,\"PATIENT_VISIT_ID_FOR_PREVIOUS_TYPE\" INTEGER,\"TYPE\" INTEGER NOT NULL ,\"QUANTITY\" REAL,\"PRICE\" REAL,\"DURATION\" INTEGER,\"PRODUCT_NAME\" TEXT,\"PRODUCT_REMOTE_ID\" INTEGER,\"DOSAGE_FORM_NAME\" TEXT,\"DOSAGE_FORM_REMOTE_ID\" INTEGER,\"COMPANY_NAME\" TEXT,\"COMPANY_REMOTE_ID\" INTEGER,\"IS_CIPLA_OWNED_COMPANY\" INTEGER,\"FOUND_DEVICE_CHANGE\" INTEGER,\"TEAM_NAME\" TEXT,\"TEAM_CODE\" TEXT,\"TEAM_REMOTE_ID\" INTEGER,\"STATUS\" TEXT,\"DATE_OF_CHANGE\" INTEGER NOT NULL ,\"CHANGE_OF_DEVICE_LIST\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"PRODUCT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"PRODUCT_NAME\" TEXT,\"SKU_CODE\" TEXT,\"PRICE\" REAL NOT NULL ,\"PRODUCT_TYPE\" TEXT,\"DOSAGE_NAME\" TEXT,\"DOSAGE_REMOTE_ID\" INTEGER,\"COMPANY_ID\" INTEGER,\"DIVISION\" TEXT,\"TEAM\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"QUESTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"QUESTION_TYPE\" TEXT,\"DISPLAY_TEXT\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"ACTION_VALUE\" TEXT,\"COMPULSORY\" INTEGER NOT NULL ,\"HINT_TEXT\" TEXT,\"MINIMUM_RANGE\" REAL,\"MAXIMUM_RANGE\" REAL,\"MINIMUM_DATE\" INTEGER,\"MAXIMUM_DATE\" INTEGER,\"DATE_VALIDATION_MODE\" TEXT);");
        // ANSWER is plain TEXT, so numeric and date answers are stored as text. The ranges on
        // QUESTION are never enforced by SQLite for these values.
        db.execSQL("CREATE TABLE " + ("") + "\"QUESTION_ANSWER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"QUESTION_ID\" INTEGER,\"QUESTION_REMOTE_ID\" INTEGER,\"CONSTRAINTS\" TEXT,\"QUESTION_DOCUMENT\" TEXT,\"PATIENT_VISIT_ID\" INTEGER,\"ANSWER\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"QUESTION_SECTION\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"SECTION_NAME\" TEXT,\"SUB_SECTION_NAME\" TEXT,\"ORDER\" INTEGER NOT NULL ,\"VALUE\" TEXT,\"QUESTION_SET_ID\" INTEGER);");
        // Each link row carries its own DISPLAY_ORDER, so a question can sit in a different
        // position in each section, apart from its ORDER in QUESTION.
        db.execSQL("CREATE TABLE " + ("") + "\"QUESTION_SECTION_REL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"DISPLAY_ORDER\" INTEGER NOT NULL ,\"CONSTRAINTS\" TEXT,\"QUESTION_ID\" INTEGER,\"SECTION_ID\" INTEGER);");
        db.execSQL("CREATE TABLE " + ("") + "\"QUESTION_SET\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ACTIVE\" INTEGER NOT NULL ,\"REMOTE_ID\" INTEGER,\"VALUE\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"QUESTIONNAIRE_REASON\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"NAME\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"SPECIALITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"NAME\" TEXT,\"CODE\" TEXT);");
        TopicDao.createTable(db, false);
        // DATE and START_DATE are nullable INTEGERs and DURATION is TEXT, so SQL cannot do
        // arithmetic on a duration.
        db.execSQL("CREATE TABLE " + ("") + "\"TRAINING_MEETING\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"DATE\" INTEGER,\"WORK_TYPE\" TEXT,\"LOCATION\" TEXT,\"COMMENTS\" TEXT,\"MEETING_TYPE\" TEXT,\"DURATION\" TEXT,\"MEETING_WITH\" TEXT,\"DESCRIPTION\" TEXT,\"START_DATE\" INTEGER,\"REASON\" TEXT,\"CHEMIST\" TEXT,\"DOCTOR\" TEXT);");
        db.execSQL("CREATE TABLE " + ("") + "\"TRANSIT\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"DATE\" INTEGER,\"WORK_TYPE\" TEXT,\"FROM_LOCATION\" TEXT,\"TO_LOCATION\" TEXT,\"COMMENTS\" TEXT,\"DURATION\" TEXT,\"START_DATE\" INTEGER);");
        // The three token columns are plain TEXT in the same row as the profile, and BIRTH_DATE
        // and QUICKLY_ADDED_BUDDY are NOT NULL. GEOGRAPHIES is a single TEXT column rather than a
        // link table, so SQL cannot join a user to GEOGRAPHY rows.
        db.execSQL("CREATE TABLE " + ("") + "\"USER\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"REMOTE_ID\" INTEGER,\"ACTIVE\" INTEGER NOT NULL ,\"VERSION\" INTEGER NOT NULL ,\"USERNAME\" TEXT,\"FIRST_NAME\" TEXT,\"MIDDLE_NAME\" TEXT,\"LAST_NAME\" TEXT,\"EMAIL\" TEXT,\"PROFILE_PIC\" TEXT,\"AUTH_TOKEN\" TEXT,\"REFRESH_TOKEN\" TEXT,\"SYNC_TOKEN\" TEXT,\"CODE\" TEXT,\"TYPE\" TEXT,\"GENDER\" TEXT,\"CONTACT_NO\" TEXT,\"BIRTH_DATE\" INTEGER NOT NULL ,\"QUICKLY_ADDED_BUDDY\" INTEGER NOT NULL ,\"GEOGRAPHIES\" TEXT);");
    }
}
