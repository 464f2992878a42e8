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

import k.a.a.f.d_2;

/**
 * Session holding one DAO per entity; each DAO gets its own copy of the
 * shared config with the identity scope set up for this session.
 */
public class DaoSession extends k.a.a.b_2 {

    /**
     * These fields are public and final, so callers can read them directly but cannot reassign
     * them. Each holds the per-session object built from daoConfigMap for the matching DAO and is
     * set exactly once in the constructor.
     */
    public final k.a.a.g.a activityScope;
    public final k.a.a.g.a activitySummaryScope;
    public final k.a.a.g.a appDataScope;
    public final k.a.a.g.a attendanceScope;
    public final k.a.a.g.a chemistScope;
    public final k.a.a.g.a chemistTypeScope;
    public final k.a.a.g.a clinicScope;
    public final k.a.a.g.a commonOptionScope;
    public final k.a.a.g.a companyScope;
    public final k.a.a.g.a configScope;
    public final k.a.a.g.a counsellingCenterScope;
    public final k.a.a.g.a counsellingCenterActivityScope;
    public final k.a.a.g.a counsellingToolScope;
    public final k.a.a.g.a counsellingToolCategoryScope;
    public final k.a.a.g.a counsellingToolDownloadScope;
    public final k.a.a.g.a doctorScope;
    public final k.a.a.g.a doctorClinicActivityScope;
    public final k.a.a.g.a geographyScope;
    public final k.a.a.g.a beltaViaScope;
    public final k.a.a.g.a locationScope;
    public final k.a.a.g.a mediaScope;
    public final k.a.a.g.a nonConsentVisitScope;
    public final k.a.a.g.a occupationScope;
    public final k.a.a.g.a optionScope;
    public final k.a.a.g.a outOfClinicActivityScope;
    public final k.a.a.g.a outOfClinicChemistDocumentBridgeScope;
    public final k.a.a.g.a outOfClinicDoctorDocumentBridgeScope;
    public final k.a.a.g.a outOfClinicOtherDocumentScope;
    public final k.a.a.g.a patientScope;
    public final k.a.a.g.a patientConsentScope;
    public final k.a.a.g.a patientVisitScope;
    public final k.a.a.g.a prescriptionScope;
    public final k.a.a.g.a productScope;
    public final k.a.a.g.a questionScope;
    public final k.a.a.g.a questionAnswerScope;
    public final k.a.a.g.a questionSectionScope;
    public final k.a.a.g.a questionSectionRelScope;
    public final k.a.a.g.a questionSetScope;
    public final k.a.a.g.a questionnaireReasonScope;
    public final k.a.a.g.a specialityScope;
    public final k.a.a.g.a topicScope;
    public final k.a.a.g.a trainingMeetingScope;
    public final k.a.a.g.a transitScope;
    public final k.a.a.g.a userScope;

    /**
     * There is one DAO per entity, each built from the scope field of the same name. The DAOs are
     * also reachable by entity class through the inherited map.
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
     * The constructor wires one scope field, one DAO and one map entry per entity. Adding an
     * entity means touching all three blocks in the same order: build the scope, create the DAO
     * from it, then register the DAO by entity class. The type argument is passed unchanged to
     * every scope, so all DAOs in one session share the same setting. daoConfigMap is keyed by DAO
     * class, not by entity class.
     */
    public DaoSession(k.a.a.e.a db, d_2 type,
                      Map<Class<? extends k.a.a.a<?, ?>>, k.a.a.g.a>
                                  daoConfigMap) {
        // Java requires the superclass constructor to run first. The inherited map used below is
        // available only after this call.
        super(db);

        // Each block builds a new object from the map entry for one DAO class and calls a(type) on
        // it, never on the map value itself. Other sessions built from the same map therefore
        // start from the same entries. Map.get returns null for a DAO class with no entry, so the
        // map must hold an entry for every DAO class listed here.
        activityScope = new k.a.a.g.a(daoConfigMap.get(ActivityDao.class));
        activityScope.a(type);

        activitySummaryScope = new k.a.a.g.a(daoConfigMap.get(ActivitySummaryDao.class));
        activitySummaryScope.a(type);

        appDataScope = new k.a.a.g.a(daoConfigMap.get(AppDataDao.class));
        appDataScope.a(type);

        attendanceScope = new k.a.a.g.a(daoConfigMap.get(AttendanceDao.class));
        attendanceScope.a(type);

        chemistScope = new k.a.a.g.a(daoConfigMap.get(ChemistDao.class));
        chemistScope.a(type);

        chemistTypeScope = new k.a.a.g.a(daoConfigMap.get(ChemistTypeDao.class));
        chemistTypeScope.a(type);

        clinicScope = new k.a.a.g.a(daoConfigMap.get(ClinicDao.class));
        clinicScope.a(type);

        commonOptionScope = new k.a.a.g.a(daoConfigMap.get(CommonOptionDao.class));
        commonOptionScope.a(type);

        companyScope = new k.a.a.g.a(daoConfigMap.get(CompanyDao.class));
        companyScope.a(type);

        configScope = new k.a.a.g.a(daoConfigMap.get(ConfigDao.class));
        configScope.a(type);

        counsellingCenterScope = new k.a.a.g.a(daoConfigMap.get(CounsellingCenterDao.class));
        counsellingCenterScope.a(type);

        counsellingCenterActivityScope = new k.a.a.g.a(daoConfigMap.get(CounsellingCenterActivityDao.class));
        counsellingCenterActivityScope.a(type);

        counsellingToolScope = new k.a.a.g.a(daoConfigMap.get(CounsellingToolDao.class));
        counsellingToolScope.a(type);

        counsellingToolCategoryScope = new k.a.a.g.a(daoConfigMap.get(CounsellingToolCategoryDao.class));
        counsellingToolCategoryScope.a(type);

        counsellingToolDownloadScope = new k.a.a.g.a(daoConfigMap.get(CounsellingToolDownloadDao.class));
        counsellingToolDownloadScope.a(type);

        doctorScope = new k.a.a.g.a(daoConfigMap.get(DoctorDao.class));
        doctorScope.a(type);

        doctorClinicActivityScope = new k.a.a.g.a(daoConfigMap.get(DoctorClinicActivityDao.class));
        doctorClinicActivityScope.a(type);

        geographyScope = new k.a.a.g.a(daoConfigMap.get(GeographyDao.class));
        geographyScope.a(type);

        beltaViaScope = new k.a.a.g.a(daoConfigMap.get(BeltaViaDao.class));
        beltaViaScope.a(type);

        locationScope = new k.a.a.g.a(daoConfigMap.get(LocationDao.class));
        locationScope.a(type);

        mediaScope = new k.a.a.g.a(daoConfigMap.get(MediaDao.class));
        mediaScope.a(type);

        nonConsentVisitScope = new k.a.a.g.a(daoConfigMap.get(NonConsentVisitDao.class));
        nonConsentVisitScope.a(type);

        occupationScope = new k.a.a.g.a(daoConfigMap.get(OccupationDao.class));
        occupationScope.a(type);

        optionScope = new k.a.a.g.a(daoConfigMap.get(OptionDao.class));
        optionScope.a(type);

        outOfClinicActivityScope = new k.a.a.g.a(daoConfigMap.get(OutOfClinicActivityDao.class));
        outOfClinicActivityScope.a(type);

        outOfClinicChemistDocumentBridgeScope = new k.a.a.g.a(daoConfigMap.get(OutOfClinicChemistDocumentBridgeDao.class));
        outOfClinicChemistDocumentBridgeScope.a(type);

        outOfClinicDoctorDocumentBridgeScope = new k.a.a.g.a(daoConfigMap.get(OutOfClinicDoctorDocumentBridgeDao.class));
        outOfClinicDoctorDocumentBridgeScope.a(type);

        outOfClinicOtherDocumentScope = new k.a.a.g.a(daoConfigMap.get(OutOfClinicOtherDocumentDao.class));
        outOfClinicOtherDocumentScope.a(type);

        patientScope = new k.a.a.g.a(daoConfigMap.get(PatientDao.class));
        patientScope.a(type);

        patientConsentScope = new k.a.a.g.a(daoConfigMap.get(PatientConsentDao.class));
        patientConsentScope.a(type);

        patientVisitScope = new k.a.a.g.a(daoConfigMap.get(PatientVisitDao.class));
        patientVisitScope.a(type);

        prescriptionScope = new k.a.a.g.a(daoConfigMap.get(PrescriptionDao.class));
        prescriptionScope.a(type);

        productScope = new k.a.a.g.a(daoConfigMap.get(ProductDao.class));
        productScope.a(type);

        questionScope = new k.a.a.g.a(daoConfigMap.get(QuestionDao.class));
        questionScope.a(type);

        questionAnswerScope = new k.a.a.g.a(daoConfigMap.get(QuestionAnswerDao.class));
        questionAnswerScope.a(type);

        questionSectionScope = new k.a.a.g.a(daoConfigMap.get(QuestionSectionDao.class));
        questionSectionScope.a(type);

        questionSectionRelScope = new k.a.a.g.a(daoConfigMap.get(QuestionSectionRelDao.class));
        questionSectionRelScope.a(type);

        questionSetScope = new k.a.a.g.a(daoConfigMap.get(QuestionSetDao.class));
        questionSetScope.a(type);

        questionnaireReasonScope = new k.a.a.g.a(daoConfigMap.get(QuestionnaireReasonDao.class));
        questionnaireReasonScope.a(type);

        specialityScope = new k.a.a.g.a(daoConfigMap.get(SpecialityDao.class));
        specialityScope.a(type);

        topicScope = new k.a.a.g.a(daoConfigMap.get(TopicDao.class));
        topicScope.a(type);

        trainingMeetingScope = new k.a.a.g.a(daoConfigMap.get(TrainingMeetingDao.class));
        trainingMeetingScope.a(type);

        transitScope = new k.a.a.g.a(daoConfigMap.get(TransitDao.class));
        transitScope.a(type);

        userScope = new k.a.a.g.a(daoConfigMap.get(UserDao.class));
        userScope.a(type);

        // Each DAO receives this session while the constructor is still running, so the DAO fields
        // further down are still null at that point. A DAO constructor must not reach other DAOs
        // through the session.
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
        userDao = new UserDao(userScope, this);

        // This registers each DAO under its entity class in the map inherited from the superclass.
        // Lookups by entity class rely on this map. Map.put keeps only the last value for a key,
        // so each entity class must appear once. A second line for the same class would silently
        // replace the first DAO.
        a.put(Activity.class, activityDao);
        a.put(ActivitySummary.class, activitySummaryDao);
        a.put(AppData.class, appDataDao);
        a.put(Attendance.class, attendanceDao);
        a.put(Chemist.class, chemistDao);
        a.put(ChemistType.class, chemistTypeDao);
        a.put(Clinic.class, clinicDao);
        a.put(CommonOption.class, commonOptionDao);
        a.put(Company.class, companyDao);
        a.put(Config.class, configDao);
        a.put(CounsellingCenter.class, counsellingCenterDao);
        a.put(CounsellingCenterActivity.class, counsellingCenterActivityDao);
        a.put(CounsellingTool.class, counsellingToolDao);
        a.put(CounsellingToolCategory.class, counsellingToolCategoryDao);
        a.put(CounsellingToolDownload.class, counsellingToolDownloadDao);
        a.put(Doctor.class, doctorDao);
        a.put(DoctorClinicActivity.class, doctorClinicActivityDao);
        a.put(Geography.class, geographyDao);
        a.put(BeltaVia.class, beltaViaDao);
        a.put(Location.class, locationDao);
        a.put(Media.class, mediaDao);
        a.put(NonConsentVisit.class, nonConsentVisitDao);
        a.put(Occupation.class, occupationDao);
        a.put(Option.class, optionDao);
        a.put(OutOfClinicActivity.class, outOfClinicActivityDao);
        a.put(OutOfClinicChemistDocumentBridge.class, outOfClinicChemistDocumentBridgeDao);
        a.put(OutOfClinicDoctorDocumentBridge.class, outOfClinicDoctorDocumentBridgeDao);
        a.put(OutOfClinicOtherDocument.class, outOfClinicOtherDocumentDao);
        a.put(Patient.class, patientDao);
        a.put(PatientConsent.class, patientConsentDao);
        a.put(PatientVisit.class, patientVisitDao);
        a.put(Prescription.class, prescriptionDao);
        a.put(Product.class, productDao);
        a.put(Question.class, questionDao);
        a.put(QuestionAnswer.class, questionAnswerDao);
        a.put(QuestionSection.class, questionSectionDao);
        a.put(QuestionSectionRel.class, questionSectionRelDao);
        a.put(QuestionSet.class, questionSetDao);
        a.put(QuestionnaireReason.class, questionnaireReasonDao);
        a.put(Speciality.class, specialityDao);
        a.put(Topic.class, topicDao);
        a.put(TrainingMeeting.class, trainingMeetingDao);
        a.put(Transit.class, transitDao);
        a.put(User.class, userDao);
    }

}
