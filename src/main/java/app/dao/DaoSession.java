/*
 * Assembles one session over a database that gives one data access object for each of 44 entity
 * types, each running on its own copy of a shared per-DAO configuration. The constructor works in
 * three fixed phases. It clones each configuration out of the map keyed by DAO class and sets up
 * its identity scope with the requested type. It then builds each DAO from its clone and this
 * session, and records each DAO in the superclass registry under its entity class. Callers reach
 * the DAOs through public final fields, and eleven of them also through getters.
 */
package app.dao;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.AppData;
import com.torrarex.cipla.breathefree.data.local.model.Attendance;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.ChemistType;
import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenterActivity;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolDownload;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.Media;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.Occupation;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicChemistDocumentBridge;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicDoctorDocumentBridge;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicOtherDocument;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.model.QuestionnaireReason;
import com.torrarex.cipla.breathefree.data.local.model.Speciality;
import com.torrarex.cipla.breathefree.data.local.model.Topic;
import com.torrarex.cipla.breathefree.data.local.model.TrainingMeeting;
import com.torrarex.cipla.breathefree.data.local.model.Transit;
import com.torrarex.cipla.breathefree.data.local.model.User;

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

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding one DAO per entity; each DAO gets its own copy of the
 * shared config with the identity scope set up for this session.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * The fields whose names end in Scope hold a DaoConfig, not an identity scope; the identity
     * scope sits inside each config once the constructor has run initIdentityScope on it. Each is
     * this session's own clone, so state kept in it, such as cached entities, is not seen by other
     * sessions built from the same map. Being final, each must be assigned exactly once in the
     * constructor, and the compiler rejects a constructor that leaves one unassigned, which
     * catches a missed block when an entity is added.
     */
    public final DaoConfig activityScope;
    public final DaoConfig activitySummaryScope;
    public final DaoConfig appDataScope;
    public final DaoConfig attendanceScope;
    public final DaoConfig chemistScope;
    public final DaoConfig chemistTypeScope;
    public final DaoConfig clinicScope;
    public final DaoConfig commonOptionScope;
    public final DaoConfig companyScope;
    public final DaoConfig configScope;
    public final DaoConfig counsellingCenterScope;
    public final DaoConfig counsellingCenterActivityScope;
    public final DaoConfig counsellingToolScope;
    public final DaoConfig counsellingToolCategoryScope;
    public final DaoConfig counsellingToolDownloadScope;
    public final DaoConfig doctorScope;
    public final DaoConfig doctorClinicActivityScope;
    public final DaoConfig geographyScope;
    public final DaoConfig beltaViaScope;
    public final DaoConfig locationScope;
    public final DaoConfig mediaScope;
    public final DaoConfig nonConsentVisitScope;
    public final DaoConfig occupationScope;
    public final DaoConfig optionScope;
    public final DaoConfig outOfClinicActivityScope;
    public final DaoConfig outOfClinicChemistDocumentBridgeScope;
    public final DaoConfig outOfClinicDoctorDocumentBridgeScope;
    public final DaoConfig outOfClinicOtherDocumentScope;
    public final DaoConfig patientScope;
    public final DaoConfig patientConsentScope;
    public final DaoConfig patientVisitScope;
    public final DaoConfig prescriptionScope;
    public final DaoConfig productScope;
    public final DaoConfig questionScope;
    public final DaoConfig questionAnswerScope;
    public final DaoConfig questionSectionScope;
    public final DaoConfig questionSectionRelScope;
    public final DaoConfig questionSetScope;
    public final DaoConfig questionnaireReasonScope;
    public final DaoConfig specialityScope;
    public final DaoConfig topicScope;
    public final DaoConfig trainingMeetingScope;
    public final DaoConfig transitScope;
    public final DaoConfig userScope;

    /**
     * One DAO per entity, each built around the config field with the same prefix and holding a
     * reference back to this session. They are public and final, so any caller can read them
     * directly and none can be replaced after construction. The same instance is what registerDao
     * stores and what the getters further down return, so every way of reaching a DAO leads to one
     * object.
     */
    public final ActivityDao activityDao;
    public final ActivitySummaryDao activitySummaryDao;
    public final AppDataDao appDataDao;
    public final AttendanceDao attendanceDao;
    public final ChemistDao chemistDao;
    public final ChemistTypeDao chemistTypeDao;
    public final ClinicDao clinicDao;
    public final CommonOptionDao commonOptionDao;
    public final CompanyDao companyDao;
    public final ConfigDao configDao;
    public final CounsellingCenterDao counsellingCenterDao;
    public final CounsellingCenterActivityDao counsellingCenterActivityDao;
    public final CounsellingToolDao counsellingToolDao;
    public final CounsellingToolCategoryDao counsellingToolCategoryDao;
    public final CounsellingToolDownloadDao counsellingToolDownloadDao;
    public final DoctorDao doctorDao;
    public final DoctorClinicActivityDao doctorClinicActivityDao;
    public final GeographyDao geographyDao;
    public final BeltaViaDao beltaViaDao;
    public final LocationDao locationDao;
    public final MediaDao mediaDao;
    public final NonConsentVisitDao nonConsentVisitDao;
    public final OccupationDao occupationDao;
    public final OptionDao optionDao;
    public final OutOfClinicActivityDao outOfClinicActivityDao;
    public final OutOfClinicChemistDocumentBridgeDao outOfClinicChemistDocumentBridgeDao;
    public final OutOfClinicDoctorDocumentBridgeDao outOfClinicDoctorDocumentBridgeDao;
    public final OutOfClinicOtherDocumentDao outOfClinicOtherDocumentDao;
    public final PatientDao patientDao;
    public final PatientConsentDao patientConsentDao;
    public final PatientVisitDao patientVisitDao;
    public final PrescriptionDao prescriptionDao;
    public final ProductDao productDao;
    public final QuestionDao questionDao;
    public final QuestionAnswerDao questionAnswerDao;
    public final QuestionSectionDao questionSectionDao;
    public final QuestionSectionRelDao questionSectionRelDao;
    public final QuestionSetDao questionSetDao;
    public final QuestionnaireReasonDao questionnaireReasonDao;
    public final SpecialityDao specialityDao;
    public final TopicDao topicDao;
    public final TrainingMeetingDao trainingMeetingDao;
    public final TransitDao transitDao;
    public final UserDao userDao;

    /**
     * The type argument is applied unchanged to every DAO, so one session cannot mix identity
     * scope kinds between entities. The map is only read here: entries are fetched and cloned, and
     * nothing is put into or removed from it. A missing entry fails on the clone call with a
     * NullPointerException, because get returned null, and the constructor then throws before any
     * session reaches the caller.
     */
    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                                  daoConfigMap) {
        // Java requires the superclass constructor to run first. The registry that registerDao
        // fills below is available only after this call.
        super(db);

        // Each block clones the map entry for one DAO class and sets up the identity scope on the
        // clone, never on the map value itself. Other sessions built from the same map therefore
        // start from the same entries. Map.get returns null for a DAO class with no entry, so the
        // map must hold an entry for every DAO class listed here.
        activityScope = daoConfigMap.get(ActivityDao.class).clone();
        // With IdentityScopeType.Session the config gets a cache keyed by primary key, so loading
        // the same row twice through one DAO of this session gives back the same entity object;
        // with IdentityScopeType.None no cache is made and each load builds a new object. For
        // example, two loads of the row with key 7 through activityDao yield one shared object
        // under Session but two separate objects under None.
        activityScope.initIdentityScope(type);

        activitySummaryScope = daoConfigMap.get(ActivitySummaryDao.class).clone();
        // Every following block repeats the same clone and init steps. Their order among
        // themselves does not matter, since no block reads another's result, but each must use the
        // map key of its own DAO class, because a wrong key would give that field another entity's
        // config.
        activitySummaryScope.initIdentityScope(type);

        appDataScope = daoConfigMap.get(AppDataDao.class).clone();
        appDataScope.initIdentityScope(type);

        attendanceScope = daoConfigMap.get(AttendanceDao.class).clone();
        attendanceScope.initIdentityScope(type);

        chemistScope = daoConfigMap.get(ChemistDao.class).clone();
        chemistScope.initIdentityScope(type);

        chemistTypeScope = daoConfigMap.get(ChemistTypeDao.class).clone();
        chemistTypeScope.initIdentityScope(type);

        clinicScope = daoConfigMap.get(ClinicDao.class).clone();
        clinicScope.initIdentityScope(type);

        commonOptionScope = daoConfigMap.get(CommonOptionDao.class).clone();
        commonOptionScope.initIdentityScope(type);

        companyScope = daoConfigMap.get(CompanyDao.class).clone();
        companyScope.initIdentityScope(type);

        configScope = daoConfigMap.get(ConfigDao.class).clone();
        configScope.initIdentityScope(type);

        counsellingCenterScope = daoConfigMap.get(CounsellingCenterDao.class).clone();
        counsellingCenterScope.initIdentityScope(type);

        counsellingCenterActivityScope = daoConfigMap.get(CounsellingCenterActivityDao.class).clone();
        counsellingCenterActivityScope.initIdentityScope(type);

        counsellingToolScope = daoConfigMap.get(CounsellingToolDao.class).clone();
        counsellingToolScope.initIdentityScope(type);

        counsellingToolCategoryScope = daoConfigMap.get(CounsellingToolCategoryDao.class).clone();
        counsellingToolCategoryScope.initIdentityScope(type);

        counsellingToolDownloadScope = daoConfigMap.get(CounsellingToolDownloadDao.class).clone();
        counsellingToolDownloadScope.initIdentityScope(type);

        doctorScope = daoConfigMap.get(DoctorDao.class).clone();
        doctorScope.initIdentityScope(type);

        doctorClinicActivityScope = daoConfigMap.get(DoctorClinicActivityDao.class).clone();
        doctorClinicActivityScope.initIdentityScope(type);

        geographyScope = daoConfigMap.get(GeographyDao.class).clone();
        geographyScope.initIdentityScope(type);

        beltaViaScope = daoConfigMap.get(BeltaViaDao.class).clone();
        beltaViaScope.initIdentityScope(type);

        locationScope = daoConfigMap.get(LocationDao.class).clone();
        locationScope.initIdentityScope(type);

        mediaScope = daoConfigMap.get(MediaDao.class).clone();
        mediaScope.initIdentityScope(type);

        nonConsentVisitScope = daoConfigMap.get(NonConsentVisitDao.class).clone();
        nonConsentVisitScope.initIdentityScope(type);

        occupationScope = daoConfigMap.get(OccupationDao.class).clone();
        occupationScope.initIdentityScope(type);

        optionScope = daoConfigMap.get(OptionDao.class).clone();
        optionScope.initIdentityScope(type);

        outOfClinicActivityScope = daoConfigMap.get(OutOfClinicActivityDao.class).clone();
        outOfClinicActivityScope.initIdentityScope(type);

        outOfClinicChemistDocumentBridgeScope = daoConfigMap.get(OutOfClinicChemistDocumentBridgeDao.class).clone();
        outOfClinicChemistDocumentBridgeScope.initIdentityScope(type);

        outOfClinicDoctorDocumentBridgeScope = daoConfigMap.get(OutOfClinicDoctorDocumentBridgeDao.class).clone();
        outOfClinicDoctorDocumentBridgeScope.initIdentityScope(type);

        outOfClinicOtherDocumentScope = daoConfigMap.get(OutOfClinicOtherDocumentDao.class).clone();
        outOfClinicOtherDocumentScope.initIdentityScope(type);

        patientScope = daoConfigMap.get(PatientDao.class).clone();
        patientScope.initIdentityScope(type);

        patientConsentScope = daoConfigMap.get(PatientConsentDao.class).clone();
        patientConsentScope.initIdentityScope(type);

        patientVisitScope = daoConfigMap.get(PatientVisitDao.class).clone();
        patientVisitScope.initIdentityScope(type);

        prescriptionScope = daoConfigMap.get(PrescriptionDao.class).clone();
        prescriptionScope.initIdentityScope(type);

        productScope = daoConfigMap.get(ProductDao.class).clone();
        productScope.initIdentityScope(type);

        questionScope = daoConfigMap.get(QuestionDao.class).clone();
        questionScope.initIdentityScope(type);

        questionAnswerScope = daoConfigMap.get(QuestionAnswerDao.class).clone();
        questionAnswerScope.initIdentityScope(type);

        questionSectionScope = daoConfigMap.get(QuestionSectionDao.class).clone();
        questionSectionScope.initIdentityScope(type);

        questionSectionRelScope = daoConfigMap.get(QuestionSectionRelDao.class).clone();
        questionSectionRelScope.initIdentityScope(type);

        questionSetScope = daoConfigMap.get(QuestionSetDao.class).clone();
        questionSetScope.initIdentityScope(type);

        questionnaireReasonScope = daoConfigMap.get(QuestionnaireReasonDao.class).clone();
        questionnaireReasonScope.initIdentityScope(type);

        specialityScope = daoConfigMap.get(SpecialityDao.class).clone();
        specialityScope.initIdentityScope(type);

        topicScope = daoConfigMap.get(TopicDao.class).clone();
        topicScope.initIdentityScope(type);

        trainingMeetingScope = daoConfigMap.get(TrainingMeetingDao.class).clone();
        trainingMeetingScope.initIdentityScope(type);

        transitScope = daoConfigMap.get(TransitDao.class).clone();
        transitScope.initIdentityScope(type);

        // This is the last clone block, so every config field is set once it finishes. The next
        // phase depends on that, since each DAO constructor receives one of these fields. Moving a
        // DAO line above its clone block would read a final field the compiler treats as not yet
        // assigned and fail to compile.
        userScope = daoConfigMap.get(UserDao.class).clone();
        userScope.initIdentityScope(type);

        // The second phase builds the DAOs. Each one receives this session while the constructor
        // is still running: at that moment all config fields are set, but the superclass registry
        // is still empty and the DAO fields below the current line are still null. Code run from a
        // DAO constructor that looked up another DAO through the session at this point would find
        // nothing registered yet.
        activityDao = new ActivityDao(activityScope, this);
        activitySummaryDao = new ActivitySummaryDao(activitySummaryScope, this);
        appDataDao = new AppDataDao(appDataScope, this);
        attendanceDao = new AttendanceDao(attendanceScope, this);
        chemistDao = new ChemistDao(chemistScope, this);
        chemistTypeDao = new ChemistTypeDao(chemistTypeScope, this);
        clinicDao = new ClinicDao(clinicScope, this);
        commonOptionDao = new CommonOptionDao(commonOptionScope, this);
        companyDao = new CompanyDao(companyScope, this);
        configDao = new ConfigDao(configScope, this);
        counsellingCenterDao = new CounsellingCenterDao(counsellingCenterScope, this);
        counsellingCenterActivityDao = new CounsellingCenterActivityDao(counsellingCenterActivityScope, this);
        counsellingToolDao = new CounsellingToolDao(counsellingToolScope, this);
        counsellingToolCategoryDao = new CounsellingToolCategoryDao(counsellingToolCategoryScope, this);
        counsellingToolDownloadDao = new CounsellingToolDownloadDao(counsellingToolDownloadScope, this);
        doctorDao = new DoctorDao(doctorScope, this);
        doctorClinicActivityDao = new DoctorClinicActivityDao(doctorClinicActivityScope, this);
        geographyDao = new GeographyDao(geographyScope, this);
        beltaViaDao = new BeltaViaDao(beltaViaScope, this);
        locationDao = new LocationDao(locationScope, this);
        mediaDao = new MediaDao(mediaScope, this);
        nonConsentVisitDao = new NonConsentVisitDao(nonConsentVisitScope, this);
        occupationDao = new OccupationDao(occupationScope, this);
        optionDao = new OptionDao(optionScope, this);
        outOfClinicActivityDao = new OutOfClinicActivityDao(outOfClinicActivityScope, this);
        outOfClinicChemistDocumentBridgeDao = new OutOfClinicChemistDocumentBridgeDao(outOfClinicChemistDocumentBridgeScope, this);
        outOfClinicDoctorDocumentBridgeDao = new OutOfClinicDoctorDocumentBridgeDao(outOfClinicDoctorDocumentBridgeScope, this);
        outOfClinicOtherDocumentDao = new OutOfClinicOtherDocumentDao(outOfClinicOtherDocumentScope, this);
        patientDao = new PatientDao(patientScope, this);
        patientConsentDao = new PatientConsentDao(patientConsentScope, this);
        patientVisitDao = new PatientVisitDao(patientVisitScope, this);
        prescriptionDao = new PrescriptionDao(prescriptionScope, this);
        productDao = new ProductDao(productScope, this);
        questionDao = new QuestionDao(questionScope, this);
        questionAnswerDao = new QuestionAnswerDao(questionAnswerScope, this);
        questionSectionDao = new QuestionSectionDao(questionSectionScope, this);
        questionSectionRelDao = new QuestionSectionRelDao(questionSectionRelScope, this);
        questionSetDao = new QuestionSetDao(questionSetScope, this);
        questionnaireReasonDao = new QuestionnaireReasonDao(questionnaireReasonScope, this);
        specialityDao = new SpecialityDao(specialityScope, this);
        topicDao = new TopicDao(topicScope, this);
        trainingMeetingDao = new TrainingMeetingDao(trainingMeetingScope, this);
        transitDao = new TransitDao(transitScope, this);
        // After this line every DAO field is set. The registration below relies on that, since
        // registering a field before its DAO exists would store null under that entity class.
        userDao = new UserDao(userScope, this);

        // This registers each DAO under its entity class in the superclass's registry. Lookups by
        // entity class rely on it. The registry keeps only the last DAO for a class, so each
        // entity class must appear once. A second line for the same class would silently replace
        // the first DAO.
        registerDao(Activity.class, activityDao);
        // The key is the entity class and the value the DAO built for that entity, and the two
        // must match, because lookups by an entity's class go to whatever DAO sits under that key.
        // Pairing Question.class with questionAnswerDao, for example, would send Question objects
        // to the DAO for answers.
        registerDao(ActivitySummary.class, activitySummaryDao);
        registerDao(AppData.class, appDataDao);
        registerDao(Attendance.class, attendanceDao);
        registerDao(Chemist.class, chemistDao);
        registerDao(ChemistType.class, chemistTypeDao);
        registerDao(Clinic.class, clinicDao);
        registerDao(CommonOption.class, commonOptionDao);
        registerDao(Company.class, companyDao);
        registerDao(Config.class, configDao);
        registerDao(CounsellingCenter.class, counsellingCenterDao);
        registerDao(CounsellingCenterActivity.class, counsellingCenterActivityDao);
        registerDao(CounsellingTool.class, counsellingToolDao);
        registerDao(CounsellingToolCategory.class, counsellingToolCategoryDao);
        registerDao(CounsellingToolDownload.class, counsellingToolDownloadDao);
        registerDao(Doctor.class, doctorDao);
        registerDao(DoctorClinicActivity.class, doctorClinicActivityDao);
        registerDao(Geography.class, geographyDao);
        registerDao(BeltaVia.class, beltaViaDao);
        registerDao(Location.class, locationDao);
        registerDao(Media.class, mediaDao);
        registerDao(NonConsentVisit.class, nonConsentVisitDao);
        registerDao(Occupation.class, occupationDao);
        registerDao(Option.class, optionDao);
        registerDao(OutOfClinicActivity.class, outOfClinicActivityDao);
        registerDao(OutOfClinicChemistDocumentBridge.class, outOfClinicChemistDocumentBridgeDao);
        registerDao(OutOfClinicDoctorDocumentBridge.class, outOfClinicDoctorDocumentBridgeDao);
        registerDao(OutOfClinicOtherDocument.class, outOfClinicOtherDocumentDao);
        registerDao(Patient.class, patientDao);
        registerDao(PatientConsent.class, patientConsentDao);
        registerDao(PatientVisit.class, patientVisitDao);
        registerDao(Prescription.class, prescriptionDao);
        registerDao(Product.class, productDao);
        registerDao(Question.class, questionDao);
        registerDao(QuestionAnswer.class, questionAnswerDao);
        registerDao(QuestionSection.class, questionSectionDao);
        registerDao(QuestionSectionRel.class, questionSectionRelDao);
        registerDao(QuestionSet.class, questionSetDao);
        registerDao(QuestionnaireReason.class, questionnaireReasonDao);
        registerDao(Speciality.class, specialityDao);
        registerDao(Topic.class, topicDao);
        registerDao(TrainingMeeting.class, trainingMeetingDao);
        registerDao(Transit.class, transitDao);
        // The last registration. Once the constructor returns, each of the 44 entity classes
        // resolves to its DAO in the registry, and the registry is not changed again by any method
        // shown here.
        registerDao(User.class, userDao);
    }

    /**
     * Returns the field set in the constructor, with no lazy creation and no check. Repeated calls
     * return the same DAO, and the result is never null once the session exists, since the field
     * was assigned a newly constructed object.
     */
    public AppDataDao getAppDataDao() {
        return appDataDao;
    }

    public AttendanceDao getAttendanceDao() {
        return attendanceDao;
    }

    public ChemistDao getChemistDao() {
        return chemistDao;
    }

    /**
     * Getters exist for eleven of the DAOs; the other thirty-three are reachable through their
     * public fields or through the registry by entity class. Adding a getter changes nothing about
     * which instance is returned.
     */
    public OutOfClinicChemistDocumentBridgeDao getOutOfClinicChemistDocumentBridgeDao() {
        return outOfClinicChemistDocumentBridgeDao;
    }

    public OutOfClinicDoctorDocumentBridgeDao getOutOfClinicDoctorDocumentBridgeDao() {
        return outOfClinicDoctorDocumentBridgeDao;
    }

    public OutOfClinicOtherDocumentDao getOutOfClinicOtherDocumentDao() {
        return outOfClinicOtherDocumentDao;
    }

    public PatientConsentDao getPatientConsentDao() {
        return patientConsentDao;
    }

    /**
     * Returns the patient DAO, which works on this session's database with its own clone of the
     * patient config. Whether objects it loads are cached depends on the identity scope type given
     * to the constructor.
     */
    public PatientDao getPatientDao() {
        return patientDao;
    }

    public PatientVisitDao getPatientVisitDao() {
        return patientVisitDao;
    }

    public PrescriptionDao getPrescriptionDao() {
        return prescriptionDao;
    }

    /**
     * The last getter. Like the others it hands out the single DAO instance created in the
     * constructor, so code holding a reference from here and code reading questionAnswerDao
     * directly act on one object.
     */
    public QuestionAnswerDao getQuestionAnswerDao() {
        return questionAnswerDao;
    }

}
