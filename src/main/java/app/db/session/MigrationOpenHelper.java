/*
 * Upgrades an existing on-device database schema step by step from its stored version to the
 * current one, on top of the generated open helper it extends. onUpgrade switches on the old
 * version and lets each case fall into the next, so a database at version N runs every step from N
 * through the last case. Each step either appends columns with ALTER TABLE or creates whole tables
 * through the DAOs' own create methods. Column names come from the generated DAO property
 * metadata, so the SQL matches the entity mapping. The target version passed in is never
 * consulted.
 */
package app.db.session;

import android.content.Context;

import app.dao.AppDatabaseOpenHelper;

import app.metrics.LogUtils;

import data.local.dao.ActivityDao;
import data.local.dao.ActivitySummaryDao;
import data.local.dao.AppDataDao;
import data.local.dao.CommonOptionDao;
import data.local.dao.CounsellingToolCategoryDao;
import data.local.dao.CounsellingToolDao;
import data.local.dao.CounsellingToolDownloadDao;
import data.local.dao.DoctorDao;
import data.local.dao.MediaDao;
import data.local.dao.NonConsentVisitDao;
import data.local.dao.OccupationDao;
import data.local.dao.OutOfClinicActivityDao;
import data.local.dao.OutOfClinicChemistDocumentBridgeDao;
import data.local.dao.OutOfClinicDoctorDocumentBridgeDao;
import data.local.dao.OutOfClinicOtherDocumentDao;
import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;
import data.local.dao.PrescriptionDao;
import data.local.dao.ProductDao;
import data.local.dao.TopicDao;
import data.local.dao.TrainingMeetingDao;
import data.local.dao.TransitDao;

import org.greenrobot.greendao.database.Database;

/**
 * Overrides only onUpgrade; the constructor passes context and file name straight to the parent
 * helper.
 */
public class MigrationOpenHelper extends AppDatabaseOpenHelper {

	public MigrationOpenHelper(Context context, String name) {
		super(context, name);
	}

	/**
	 * The helper calls this when the stored version is below the current one. An old version
	 * outside 1 to 7 matches no case and changes nothing. Example: a database at version 4 runs
	 * cases 4, 5, 6 and 7 in turn. It gains the occupation order, date of change, end reason and
	 * consent pending columns, then patient status, then the two start dates, then the new tables
	 * and columns.
	 */
	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {

		// Cases fall through so that every later migration step runs as well
		switch (oldVersion) {
			case 1:
				// The builder yields text with doubled spaces around the column name, which
				// SQLite's parser ignores. ADD COLUMN fails when the column already exists, so
				// each statement assumes the table has exactly the previous version's shape. An
				// error here propagates out of onUpgrade and the remaining steps do not run.
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.BreathometerTestRequired.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.SpirometerTestRequired.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  TRAINING_MEETING  ADD COLUMN  ")
						.append(TrainingMeetingDao.Properties.MeetingWith.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  TRAINING_MEETING  ADD COLUMN  ")
						.append(TrainingMeetingDao.Properties.Description.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  TRAINING_MEETING  ADD COLUMN  ")
						.append(TrainingMeetingDao.Properties.Reason.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  TRAINING_MEETING  ADD COLUMN  ")
						.append(TrainingMeetingDao.Properties.Chemist.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  TRAINING_MEETING  ADD COLUMN  ")
						.append(TrainingMeetingDao.Properties.Doctor.columnName)
						.append(" ").append(" TEXT").toString());
			case 2:
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.PredictedFEF.columnName)
						.append(" ").append(" REAL").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.PredictedFEV1.columnName)
						.append(" ").append(" REAL").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.PredictedFEV1_FVC.columnName)
						.append(" ").append(" REAL").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.PredictedFVC.columnName)
						.append(" ").append(" REAL").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.PredictedPEFR.columnName)
						.append(" ").append(" REAL").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  DOCTOR  ADD COLUMN  ")
						.append(DoctorDao.Properties.DoctorConsentStatus.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  ACTIVITY  ADD COLUMN  ")
						.append(ActivityDao.Properties.DoctorStatus.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PRESCRIPTION  ADD COLUMN  ")
						.append(PrescriptionDao.Properties.Status.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PRESCRIPTION  ADD COLUMN  ")
						.append(PrescriptionDao.Properties.ChangeOfDeviceList.columnName)
						.append(" ").append(" TEXT").toString());
				// Runs after the version 2 column additions and passes true for if-not-exists, so
				// an existing table is left alone. A table made here already has the current
				// schema's columns, which is why the version 7 step checks the old version.
				NonConsentVisitDao.createTable(db, true);
			case 3:
				// Unlike the other steps, these statements are guarded. A failure in any one skips
				// the rest of this block and is logged only as a fixed message without the
				// exception. The upgrade then continues to the app data table and the later steps.
				try {
					db.execSQL(
							"ALTER TABLE  PATIENT_VISIT  ADD COLUMN  " + PatientVisitDao.Properties.Weight.columnName + "  REAL"
					);
					db.execSQL("ALTER TABLE  PATIENT  ADD COLUMN  " + PatientDao.Properties.SmokingHistory.columnName + "  TEXT");
					db.execSQL("ALTER TABLE  PRODUCT  ADD COLUMN  " + ProductDao.Properties.Division.columnName + "  TEXT");
					CommonOptionDao.createCommonOptionTable(db, true);
				} catch (Exception e) {
					LogUtils.logDebug(MigrationOpenHelper.class.getName(), "error message while executing query ");
				}

				// Sits outside the guard, so it runs even when the statements above fail.
				AppDataDao.createTable(db, true);
			case 4:
				db.execSQL(new StringBuilder("ALTER TABLE  OCCUPATION  ADD COLUMN  ")
						.append(OccupationDao.Properties.OccupationOrder.columnName)
						.append(" ").append(" INTEGER").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PRESCRIPTION  ADD COLUMN  ")
						.append(PrescriptionDao.Properties.DateOfChange.columnName)
						.append(" ").append(" INTEGER").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  ACTIVITY  ADD COLUMN  ")
						.append(ActivityDao.Properties.ReasonToEndActivity.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  ACTIVITY_SUMMARY  ADD COLUMN  ")
						.append(ActivitySummaryDao.Properties.ReasonToEndActivity.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT  ADD COLUMN  ")
						.append(PatientDao.Properties.IsConsentPending.columnName)
						.append(" ").append(" INTEGER").toString());
			case 5:
				db.execSQL(new StringBuilder("ALTER TABLE  PATIENT_VISIT  ADD COLUMN  ")
						.append(PatientVisitDao.Properties.PatientStatus.columnName)
						.append(" ").append(" TEXT").toString());
			case 6:
				//Add StartDate field to TrainingMeeting and Transit
				db.execSQL(new StringBuilder("ALTER TABLE  TRAINING_MEETING  ADD COLUMN  ")
						.append(TrainingMeetingDao.Properties.StartDate.columnName)
						.append(" ").append(" INTEGER").toString());

				db.execSQL(new StringBuilder("ALTER TABLE  TRANSIT  ADD COLUMN  ")
						.append(TransitDao.Properties.StartDate.columnName)
						.append(" ").append(" INTEGER").toString());
			// The new tables are created with if-not-exists, so existing tables are left
			// unchanged. The column additions that follow have no such protection.
			case 7:
				//New tables
				CounsellingToolCategoryDao.createTable(db, true);
				MediaDao.createTable(db, true);
				CounsellingToolDao.createTable(db, true);
				OutOfClinicDoctorDocumentBridgeDao.createTable(db, true);
				OutOfClinicChemistDocumentBridgeDao.createTable(db, true);
				OutOfClinicOtherDocumentDao.createTable(db, true);
				TopicDao.createTable(db, true);
				CounsellingToolDownloadDao.createTable(db, true);

				//OutOfClinicActivity
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.HospitalType.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.YatraType.columnName)
						.append(" ").append(" TEXT").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.TownName.columnName)
						.append(" ").append(" TEXT").toString());
				// SQLite has no boolean storage class; a column declared BOOLEAN gets numeric
				// affinity.
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.IsHospitalInvolved.columnName)
						.append(" ").append(" BOOLEAN").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.OutOfClinicOtherDocument.columnName)
						.append(" ").append(" INTEGER").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.OutOfClinicOtherId.columnName)
						.append(" ").append(" INTEGER").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  OUT_OF_CLINIC_ACTIVITY  ADD COLUMN  ")
						.append(OutOfClinicActivityDao.Properties.DoctorStatus.columnName)
						.append(" ").append(" TEXT").toString());
				//NonConsentVisit
				// A table created above for version 1 or 2 already has these columns.
				if (oldVersion > 2) {
				// Example: from version 3, NON_CONSENT_VISIT predates this upgrade, so the three
				// columns are appended. From version 2, case 2 has just created the table with
				// them, and adding them again would fail on a duplicate column.
				db.execSQL(new StringBuilder("ALTER TABLE  NON_CONSENT_VISIT  ADD COLUMN  ")
						.append(NonConsentVisitDao.Properties.ScreenedPatients.columnName)
						.append(" ").append(" INTEGER").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  NON_CONSENT_VISIT  ADD COLUMN  ")
						.append(NonConsentVisitDao.Properties.SuspectedPatients.columnName)
						.append(" ").append(" INTEGER").toString());
				db.execSQL(new StringBuilder("ALTER TABLE  NON_CONSENT_VISIT  ADD COLUMN  ")
						.append(NonConsentVisitDao.Properties.AdditionalComments.columnName)
						.append(" ").append(" TEXT").toString());
				}

				// This is the only exit from the switch, and every case reaches it by falling
				// through.
				break;
		}
	}


}
