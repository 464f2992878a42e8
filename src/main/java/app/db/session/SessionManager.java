/*
 * Opens the app's encrypted database and builds the greenDAO session that every listed data access
 * object is registered with. The constructor derives a password from a native secure key plus the
 * caller's name. It then opens the database through the migrating helper, so pending schema
 * upgrades run during the open, and maps each DAO class to a config bound to that one database.
 * The resulting session is the shared entry point, reachable through a public field and
 * getSession. clearAllTables empties every registered table and drops the session's cached
 * entities.
 */
package app.db.session;

import android.content.Context;
import android.util.Base64;

import com.torrarex.cipla.breathefree.util.NativeMethodUtils;

import app.metrics.CryptoUtils;

import app.dao.DaoSession;

import data.local.dao.ActivityDao;
import data.local.dao.ActivitySummaryDao;
import data.local.dao.AppDataDao;
import data.local.dao.AttendanceDao;
import data.local.dao.ChemistDao;
import data.local.dao.ChemistTypeDao;
import data.local.dao.ClinicDao;
import data.local.dao.CommonOptionDao;
import data.local.dao.CompanyDao;
import data.local.dao.ConfigDao;
import data.local.dao.CounsellingCenterActivityDao;
import data.local.dao.CounsellingCenterDao;
import data.local.dao.CounsellingToolCategoryDao;
import data.local.dao.CounsellingToolDao;
import data.local.dao.CounsellingToolDownloadDao;
import data.local.dao.DoctorClinicActivityDao;
import data.local.dao.DoctorDao;
import data.local.dao.GeographyDao;
import data.local.dao.BeltaViaDao;
import data.local.dao.LocationDao;
import data.local.dao.MediaDao;
import data.local.dao.NonConsentVisitDao;
import data.local.dao.OccupationDao;
import data.local.dao.OptionDao;
import data.local.dao.OutOfClinicActivityDao;
import data.local.dao.OutOfClinicChemistDocumentBridgeDao;
import data.local.dao.OutOfClinicDoctorDocumentBridgeDao;
import data.local.dao.OutOfClinicOtherDocumentDao;
import data.local.dao.PatientConsentDao;
import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;
import data.local.dao.PrescriptionDao;
import data.local.dao.ProductDao;
import data.local.dao.QuestionAnswerDao;
import data.local.dao.QuestionDao;
import data.local.dao.QuestionSectionDao;
import data.local.dao.QuestionSectionRelDao;
import data.local.dao.QuestionSetDao;
import data.local.dao.QuestionnaireReasonDao;
import data.local.dao.SpecialityDao;
import data.local.dao.TopicDao;
import data.local.dao.TrainingMeetingDao;
import data.local.dao.TransitDao;
import data.local.dao.UserDao;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class SessionManager {
	/**
	 * Set once by the constructor. Because the field is public, callers can read or replace it
	 * directly and bypass the null check in getSession.
	 */
	public DaoSession session;

	public SessionManager(Context context, String name) {
		// The file name is fixed, so every manager opens the same database file; the name argument
		// only enters the key material.
		DatabaseOpenHelper helper = new MigrationOpenHelper(context, "breathefree.db");
		Database db;
		try {
			// The first password is what CryptoUtils.sha256String returns for the secure key
			// followed by name. Any exception while hashing or opening sends control to the second
			// attempt below.
			db = helper.getEncryptedWritableDb(CryptoUtils.sha256String(NativeMethodUtils.getInstance().getSecureKey() + name));
		} catch (Exception e) {
			// Fall back to a Base64 MD5 digest of the same key material
			String keyMaterial = NativeMethodUtils.getInstance().getSecureKey() + name;
			String password;
			try {
				// The MD5 digest is 16 bytes. Base64.DEFAULT encodes it as 24 characters and
				// appends a trailing newline, which becomes part of the password.
				MessageDigest digest = MessageDigest.getInstance("MD5");
				digest.update(keyMaterial.getBytes());
				password = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
			} catch (NoSuchAlgorithmException ex) {
				ex.getMessage();
				password = "";
			}
			// A failure on this second open is not caught and propagates out of the constructor.
			db = helper.getEncryptedWritableDb(password);
		}
		// Every DAO the session exposes needs an entry here. DaoConfig reads the table and
		// property metadata from the DAO class, and all configs share the one db so every DAO
		// works on the same connection.
		Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map = new HashMap<>();
		map.put(ActivityDao.class, new DaoConfig(db, ActivityDao.class));
		map.put(ActivitySummaryDao.class, new DaoConfig(db, ActivitySummaryDao.class));
		map.put(AppDataDao.class, new DaoConfig(db, AppDataDao.class));
		map.put(AttendanceDao.class, new DaoConfig(db, AttendanceDao.class));
		map.put(ChemistDao.class, new DaoConfig(db, ChemistDao.class));
		map.put(ChemistTypeDao.class, new DaoConfig(db, ChemistTypeDao.class));
		map.put(ClinicDao.class, new DaoConfig(db, ClinicDao.class));
		map.put(CommonOptionDao.class, new DaoConfig(db, CommonOptionDao.class));
		map.put(CompanyDao.class, new DaoConfig(db, CompanyDao.class));
		map.put(ConfigDao.class, new DaoConfig(db, ConfigDao.class));
		map.put(CounsellingCenterDao.class, new DaoConfig(db, CounsellingCenterDao.class));
		map.put(CounsellingCenterActivityDao.class,
				new DaoConfig(db, CounsellingCenterActivityDao.class));
		map.put(CounsellingToolDao.class, new DaoConfig(db, CounsellingToolDao.class));
		map.put(CounsellingToolCategoryDao.class,
				new DaoConfig(db, CounsellingToolCategoryDao.class));
		map.put(CounsellingToolDownloadDao.class,
				new DaoConfig(db, CounsellingToolDownloadDao.class));
		map.put(DoctorDao.class, new DaoConfig(db, DoctorDao.class));
		map.put(DoctorClinicActivityDao.class, new DaoConfig(db, DoctorClinicActivityDao.class));
		map.put(GeographyDao.class, new DaoConfig(db, GeographyDao.class));
		map.put(BeltaViaDao.class, new DaoConfig(db, BeltaViaDao.class));
		map.put(LocationDao.class, new DaoConfig(db, LocationDao.class));
		map.put(MediaDao.class, new DaoConfig(db, MediaDao.class));
		map.put(NonConsentVisitDao.class, new DaoConfig(db, NonConsentVisitDao.class));
		map.put(OccupationDao.class, new DaoConfig(db, OccupationDao.class));
		map.put(OptionDao.class, new DaoConfig(db, OptionDao.class));
		map.put(OutOfClinicActivityDao.class, new DaoConfig(db, OutOfClinicActivityDao.class));
		map.put(OutOfClinicChemistDocumentBridgeDao.class,
				new DaoConfig(db, OutOfClinicChemistDocumentBridgeDao.class));
		map.put(OutOfClinicDoctorDocumentBridgeDao.class,
				new DaoConfig(db, OutOfClinicDoctorDocumentBridgeDao.class));
		map.put(OutOfClinicOtherDocumentDao.class, new DaoConfig(db, OutOfClinicOtherDocumentDao.class));
		map.put(PatientDao.class, new DaoConfig(db, PatientDao.class));
		map.put(PatientConsentDao.class, new DaoConfig(db, PatientConsentDao.class));
		map.put(PatientVisitDao.class, new DaoConfig(db, PatientVisitDao.class));
		map.put(PrescriptionDao.class, new DaoConfig(db, PrescriptionDao.class));
		map.put(ProductDao.class, new DaoConfig(db, ProductDao.class));
		map.put(QuestionDao.class, new DaoConfig(db, QuestionDao.class));
		map.put(QuestionAnswerDao.class, new DaoConfig(db, QuestionAnswerDao.class));
		map.put(QuestionSectionDao.class, new DaoConfig(db, QuestionSectionDao.class));
		map.put(QuestionSectionRelDao.class, new DaoConfig(db, QuestionSectionRelDao.class));
		map.put(QuestionSetDao.class, new DaoConfig(db, QuestionSetDao.class));
		map.put(QuestionnaireReasonDao.class, new DaoConfig(db, QuestionnaireReasonDao.class));
		map.put(SpecialityDao.class, new DaoConfig(db, SpecialityDao.class));
		map.put(TopicDao.class, new DaoConfig(db, TopicDao.class));
		map.put(TrainingMeetingDao.class, new DaoConfig(db, TrainingMeetingDao.class));
		map.put(TransitDao.class, new DaoConfig(db, TransitDao.class));
		map.put(UserDao.class, new DaoConfig(db, UserDao.class));

		// Session identity scope keeps one cached instance per key for the life of this session,
		// which is why clearAllTables must also detach entities.
		session = new DaoSession(db, IdentityScopeType.Session, map);
	}

	/**
	 * Builds a fresh manager on every call, so each call opens the database and creates a new
	 * session. synchronized only stops two constructions from running at once.
	 */
	public static synchronized SessionManager getInstance(Context context, String name) {
		return new SessionManager(context, name);
	}

	public void clearAllTables() {
		// Each DAO runs a plain DELETE with the table name in single quotes, which SQLite accepts
		// as an identifier in this position. This bypasses the DAO's own delete methods, so
		// detachAll is needed to empty the identity scope. Without it, a load by key could still
		// return cached objects for rows that were deleted.
		for (AbstractDao<?, ?> dao : Collections.unmodifiableCollection(session.getAllDaos())) {
			dao.getDatabase().execSQL(new StringBuilder("DELETE FROM '").append(dao.getTablename()).append("'").toString());
			dao.detachAll();
		}
	}

	/**
	 * Throws only if the public field has been set to null, since the constructor either assigns
	 * it or fails.
	 */
	public DaoSession getSession() {
		if (session == null) {
			throw new RuntimeException("Dao session not initialized");
		}
		return session;
	}
}
