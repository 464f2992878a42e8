/*
 * Ends a field activity and records its result. The caller first sets the end coordinates, the
 * optional end reason and, for the non-consent path, the nonConsentVisit. endActivity counts the
 * activity's active patient visits into an ActivitySummaryBuilder, saves the ActivitySummary,
 * passes the activity to ActivityRepository.endActivity, and then deletes consent-pending patients
 * and their visits. endNonconsentActivity builds the same kind of summary from the counts stored
 * on a NonConsentVisit. The other methods give the caller the users not yet attending, the end
 * reasons, the active products and a list of prescription documents.
 */
package activity.presenter;

import androidx.annotation.NonNull;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.CommonOption;
import com.torrarex.cipla.breathefree.data.local.model.Company;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.Option;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.Product;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.Attendee;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.activitysummary.PatientDoctorInfo;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.questionanswer.AnswerJson;
import com.torrarex.cipla.breathefree.data.remote.model.WePrescriptionDocument;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;
import com.torrarex.neebalsync.IncorrectDataException;

import app.sync.mapper.PrescriptionMapper;
import app.activity.summary.ActivitySummaryBuilder;
import app.sharedprefs.SharedPrefs;
import app.data.repository.ActivityRepository;
import app.data.repository.ActivitySummaryRepository;
import app.data.repository.CommonOptionRepo;
import app.data.repository.NonConsentVisitRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.ProductRepo;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.SyncQueue;
import app.data.repository.UserRepository;
import app.util2.DateUtils;
import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;
import data.local.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

public class EndActivityPresenter extends MvpBasePresenter<Object> {

    public final String logTag = EndActivityPresenter.class.getSimpleName();

    /**
     * The activity being ended, given in the constructor. endActivity both reads its counts from
     * it and writes its end data to it; endNonconsentActivity only writes end data, patient count
     * and summary to it.
     */
    public Activity activity;
    /**
     * Must be set before endNonconsentActivity runs, which dereferences it and its activity
     * document without null checks.
     */
    public NonConsentVisit nonConsentVisit;
    /**
     * Cache filled on the first getProducts call and never reloaded afterwards.
     */
    public List<Product> products;
    /**
     * Both coordinates stay 0.0 unless the caller sets them, and each end method stores them
     * through String.valueOf, so 0.0 is saved as "0.0".
     */
    public double endLongitude;
    public double endLatitude;

    public List<Company> companies;
    /**
     * When null, endActivity keeps the activity's existing reason. In endNonconsentActivity, null
     * also selects the branch that stamps the visit's end time and queues it for sync.
     */
    public String reasonToEnd;

    public List<WePrescriptionDocument> prescriptionDocuments;

    /**
     * Stays -1 until one of the end methods has run; each of them stores the ended activity's id
     * here before asking the repository to end it.
     */
    public long lastActivityId = -1;

    public EndActivityPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Builds one query whose four conditions are ANDed: the user is active, has a null AuthToken,
     * has QuicklyAddedBuddy not equal to true, and has an id not among the activity's current
     * attendees.
     */
    public List<User> getUnattendedUsers() {
        UserRepository userRepository = UserRepository.getInstance();
        long activityId = activity.getId();
        List<User> allAttendees = ActivityRepository.getInstance().getAttendeesForActivity(activityId);
        // Collects the getId value of each current attendee; these ids are bound as query
        // arguments below.
        List<Long> remoteIds = new ArrayList<>();
        // A null attendee list from the repository leaves the exclusion list empty.
        if (allAttendees != null) {
            for (User user : allAttendees)
                remoteIds.add(user.getId());
        }
        QueryBuilder<User> queryBuilder = userRepository.dao.queryBuilder();
        // active users without auth token that are not quickly added buddies and not yet attendees
        Object[] excludedIds = remoteIds.toArray();
        // One placeholder is written per excluded id, so three attendees produce " NOT IN (?,?,?)"
        // with the three ids bound in order.
        StringBuilder notInClause = new StringBuilder(" NOT IN (");
        SqlUtils.appendPlaceholders(notInClause, excludedIds.length);
        notInClause.append(')');
        queryBuilder.where(UserDao.Properties.Active.eq(Boolean.TRUE), new WhereCondition[]{
                new WhereCondition.PropertyCondition(UserDao.Properties.AuthToken, " IS NULL"),
                UserDao.Properties.QuicklyAddedBuddy.notEq(Boolean.TRUE),
                new WhereCondition.PropertyCondition(UserDao.Properties.Id, notInClause.toString(), excludedIds)});
        List<User> unAttendedUsers = queryBuilder.list();
        return unAttendedUsers;
    }


    /**
     * Maps each active CommonOption stored under END_ACTIVITY_REASON to its value string, keeping
     * the order the repository returns.
     */
    public ArrayList<String> getEndReasons() {
        ArrayList<String> reasons = new ArrayList<>();
        ArrayList<CommonOption> options = (ArrayList<CommonOption>) CommonOptionRepo.getInstance().getActiveOptionsByKey("END_ACTIVITY_REASON");
        for (CommonOption op : options) {
            reasons.add(op.getValue());
        }
        return reasons;
    }


    /**
     * Creates the list on first access, so callers can add to it without a null check and always
     * get the same instance back.
     */
    public List<WePrescriptionDocument> getPrescriptionDocuments() {
        if (prescriptionDocuments == null) {
            prescriptionDocuments = new ArrayList<>();
        }
        return prescriptionDocuments;
    }

    public @NonNull
    List<Product> getProducts() {
        if (products == null) {
            products = ProductRepo.getInstance().getActiveProducts();
            if (products == null) {
                products = new ArrayList<>();
            }
        }
        return products;
    }

    /**
     * Appends to the activity's in-memory attendee list, creating the list if it is absent, and
     * then writes the activity row through the DAO.
     */
    public void addAttendee(User attendee) {
        ActivityRepository activityRepository = ActivityRepository.getInstance();
        if (activity.getAttendees() == null) {
            activity.setAttendees(new ArrayList<>());
        }
        activity.getAttendees().add(attendee);
        activityRepository.activityDao.update(activity);
    }

    /**
     * Writes the end position and reason onto the activity, then tallies the visits, saves the
     * summary and ends the activity. Consent-pending visits are left out of the counts and are
     * deleted only after the summary has been stored.
     */
    public void endActivity() {
        activity.setEndLatitude(String.valueOf(endLatitude));
        activity.setEndLongitude(String.valueOf(endLongitude));
        if (reasonToEnd != null)
            activity.setReasonToEndActivity(reasonToEnd);

        ActivitySummaryRepository.getInstance();
        ActivitySummaryBuilder summaryBuilder = new ActivitySummaryBuilder(activity);

        // active visits of this activity whose patient has no pending consent
        PatientVisitRepo patientVisitRepo = PatientVisitRepo.getInstance();
        long activityId = activity.getId();
        QueryBuilder<PatientVisit> visitQuery = patientVisitRepo.dao.queryBuilder();
        // The join keeps only visits whose patient has IsConsentPending not equal to true; the
        // where clause below limits them to active visits of this activity.
        Join<PatientVisit, Patient> patientJoin = visitQuery.join(PatientVisitDao.Properties.PatientId, Patient.class);
        patientJoin.where(PatientDao.Properties.IsConsentPending.notEq(Boolean.TRUE), new WhereCondition[0]);
        visitQuery.where(PatientVisitDao.Properties.ActivityId.eq(activityId),
                new WhereCondition[]{PatientVisitDao.Properties.Active.eq(Boolean.TRUE)});
        ArrayList<PatientVisit> visits = (ArrayList<PatientVisit>) visitQuery.list();

        // Running total of the values returned by processPrescriptions, passed to calculateGrade
        // as the prescription count.
        int prescribeCount = 0;
        // With no matching visits, no attendees are added and every counter stays as the builder
        // created it.
        if (!visits.isEmpty()) {
            if (activity.getAttendees() != null && !activity.getAttendees().isEmpty()) {
                for (User user : activity.getAttendees()) {
                    summaryBuilder.attendees.add(new Attendee(user.getFullName(), user.getUsername()));
                }
            }
            for (PatientVisit visit : visits) {
                // Only concluded visits are counted; dummy patients are included here so the
                // dummy check further down can count them as screened.
                if (visit.getVisitConcluded()) {
                    summaryBuilder.totalPatientCount++;
                    PatientRepository.getInstance();
                    Patient patient = visit.getPatient();
                    // A patient created at or before the activity start counts as old whatever the
                    // visit says. Otherwise a status of "OLD" in any case counts as old, and any
                    // other status or none counts as new. For example, with a start of 1000 ms:
                    // created at 900 counts old; created at 1500 with status "old" counts old;
                    // created at 1500 with a null status counts new.
                    if (patient.getCreationTimeInMs() <= activity.getStartTimeInMs()) {
                        summaryBuilder.oldPatientCount++;
                    } else if (visit.getPatientStatus() != null) {
                        if (visit.getPatientStatus().equalsIgnoreCase("OLD")) {
                            summaryBuilder.oldPatientCount++;
                        } else {
                            summaryBuilder.newPatientCount++;
                        }
                    } else {
                        summaryBuilder.newPatientCount++;
                    }
                    PatientRepository.getInstance();
                    // Dummy patients add to the screened count; all other counted visits add to
                    // the suspected count.
                    if (visit.getPatient().getIsDummyPatient()) {
                        summaryBuilder.screenedPatientCount++;
                    } else {
                        summaryBuilder.suspectedPatientCount++;
                    }

                    // One entry is made per counted visit. Doctor fields are filled only when the
                    // visit has a doctor document; otherwise the entry holds just the patient name
                    // and code.
                    PatientDoctorInfo info = new PatientDoctorInfo();
                    info.setPatientName(visit.getPatient().getFullName());
                    info.setPatientCode(visit.getPatient().getCode());
                    if (visit.getDoctorDocument() != null) {
                        info.setDoctorName(visit.getDoctorDocument().getFullName());
                        info.setDoctorLocalId(visit.getDoctorId());
                        info.setDoctorRemoteId(visit.getDoctorDocument().getRemoteId());
                        info.setDoctorSpeciality(visit.getDoctorDocument().getSpeciality());
                    }
                    summaryBuilder.patientDoctorInfos.add(info);
                    if (visit.getDoctorDocument() != null) {
                        // Uniqueness here depends on the doctor document's equals; the size of
                        // this list becomes the summary's total doctor count.
                        if (!summaryBuilder.doctors.contains(visit.getDoctorDocument())) {
                            summaryBuilder.doctors.add(visit.getDoctorDocument());
                        }
                        // Every visit that has a doctor document adds one to the doctor tally, but
                        // it adds to the speciality tally only when that doctor's speciality is
                        // non-null.
                        summaryBuilder.doctorPatientCounts.add(visit, 1);
                        if (visit.getDoctorDocument().getSpeciality() != null) {
                            summaryBuilder.specialityCounts.add(visit, 1);
                        }
                    }

                    // The visit's prescriptions are copied into a new list so processPrescriptions
                    // always gets a non-null list, even when the visit has none.
                    ArrayList<Prescription> prescriptions = new ArrayList<>();
                    if (visit.getCurrentPrescriptions() != null && !visit.getCurrentPrescriptions().isEmpty()) {
                        prescriptions.addAll(visit.getCurrentPrescriptions());
                    }
                    prescribeCount += summaryBuilder.processPrescriptions(prescriptions);

                    if (visit.getQuestionAnswers() != null && !visit.getQuestionAnswers().isEmpty()) {
                        for (QuestionAnswer answer : visit.getQuestionAnswers()) {
                            if (answer.getConstraints() != null) {
                                QuestionAnswerRepo.getInstance();
                                List<String> constraints = answer.getConstraints();
                                // For each answer carrying the patient-type constraint, a non-null
                                // single-choice answer counts once and continue moves to the next
                                // answer. Otherwise each multi-choice option counts once, so two
                                // options add one to each. With neither, the answer counts under
                                // "Not Labelled".
                                if (constraints.contains("patient-type")) {
                                    AnswerJson answerJson = answer.getAnswer();
                                    if (answerJson != null && answer.getAnswer().getSingleChoiceAnswer() != null) {
                                        summaryBuilder.patientTypeCounts.add(answer.getAnswer().getSingleChoiceAnswer(), 1);
                                        continue;
                                    }
                                    if (answer.getAnswer() != null && answer.getAnswer().getMultiChoiceAnswer() != null) {
                                        for (Option option : answer.getAnswer().getMultiChoiceAnswer()) {
                                            summaryBuilder.patientTypeCounts.add(option, 1);
                                        }
                                        continue;
                                    }
                                    Option option = new Option();
                                    option.setDisplayText("Not Labelled");
                                    summaryBuilder.patientTypeCounts.add(option, 1);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The grade takes the number of concluded visits, the summed prescription count and the
        // builder's business amount.
        summaryBuilder.rating = DateUtils.calculateGrade(summaryBuilder.totalPatientCount, prescribeCount, summaryBuilder.totalBusinessAmount);

        // These fields come straight from the builder's counters; fillSummary then copies the
        // remaining values from the same builder.
        ActivitySummary summary = new ActivitySummary();
        summary.setType(summaryBuilder.activity.getType());
        summary.setTotalDoctorCount(summaryBuilder.doctors.size());
        summary.setScreenedPatientCount(summaryBuilder.screenedPatientCount);
        summary.setSuspectedPatientCount(summaryBuilder.suspectedPatientCount);
        summary.setDoctorSpecialityCounts(summaryBuilder.specialityCounts.items);
        summary.setDoctorsWithPatientCount(summaryBuilder.doctorPatientCounts.items);
        summary.setPatientsWithReferredDoctor(summaryBuilder.patientDoctorInfos);
        // Fields set directly above come from the builder's own counters; fillSummary fills the rest
        // from the same builder.
        summaryBuilder.fillSummary(summary);
        // Copies the reason only when the activity has one; it may have been set from reasonToEnd
        // at the top of this method.
        if (summaryBuilder.activity.getReasonToEndActivity() != null) {
            summary.setReasonToEndActivity(summaryBuilder.activity.getReasonToEndActivity());
        }
        // insertOrReplace overwrites any stored summary that has the same key.
        ActivitySummaryRepository.getInstance().activitySummaryDao.insertOrReplace(summary);

        this.lastActivityId = activity.getId();
        activity.setActivitySummary(summary);
        ActivityRepository.getInstance().endActivity(activity);

        // delete pending patient visits
        ArrayList<Long> consentPendingPatientIds = new ArrayList<>();
        PatientVisitRepo visitRepo = PatientVisitRepo.getInstance();
        long currentActivityId = activity.getId();
        QueryBuilder<PatientVisit> activityVisitQuery = visitRepo.dao.queryBuilder();
        activityVisitQuery.where(PatientVisitDao.Properties.ActivityId.eq(currentActivityId),
                new WhereCondition[]{PatientVisitDao.Properties.Active.eq(Boolean.TRUE)});
        ArrayList<PatientVisit> patientVisits = (ArrayList<PatientVisit>) activityVisitQuery.list();
        for (PatientVisit visit : patientVisits) {
            if (visit.getPatient().isConsentPending()) {
                consentPendingPatientIds.add(visit.getPatientId());
            }
        }
        QueryBuilder<Patient> patientDeleteQuery = PatientRepository.getInstance().dao.queryBuilder();
        patientDeleteQuery.where(PatientDao.Properties.Id.in(consentPendingPatientIds), new WhereCondition[0]);
        // Patients are deleted first, then every visit of those patients, whichever activity it
        // belongs to, because the visit delete filters only on PatientId. Entities already loaded
        // into greenDAO's session cache are not detached by these deletes.
        patientDeleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
        QueryBuilder<PatientVisit> visitDeleteQuery = PatientVisitRepo.getInstance().dao.queryBuilder();
        visitDeleteQuery.where(PatientVisitDao.Properties.PatientId.in(consentPendingPatientIds), new WhereCondition[0]);
        visitDeleteQuery.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Builds the summary from counts stored on nonConsentVisit instead of from per-patient visits.
     * The type and out-of-clinic data come from an Activity loaded by the visit's activity id, and
     * this local variable hides the field, which later receives the end data.
     */
    public void endNonconsentActivity() {
        ActivitySummaryRepository.getInstance();
        ActivitySummaryBuilder summaryBuilder = new ActivitySummaryBuilder(nonConsentVisit);
        Activity activity = ActivityRepository.getInstance().findById(nonConsentVisit.getActivityId());
        summaryBuilder.summaryType = activity.getType();

        // For out_of_clinic, the total equals the screened count; for example, 12 screened and 5
        // suspected give a total of 12. The doctor count is 1 when the doctor status is "SINGLE"
        // and 2 for any other status.
        if (activity.getType().equals("out_of_clinic")) {
            summaryBuilder.screenedPatientCount = nonConsentVisit.getScreenedPatients().intValue();
            summaryBuilder.suspectedPatientCount = nonConsentVisit.getSuspectedPatients().intValue();
            summaryBuilder.totalPatientCount = summaryBuilder.screenedPatientCount;

            summaryBuilder.totalDoctorCount = activity.getOutOfClinicActivity().getDoctorStatus().equals("SINGLE") ? 1 : 2;
        } else {
            // For other types, the total is new plus old, so 7 new and 3 old give 10. The six
            // fixed labels then take their counts straight from the visit's fields.
            summaryBuilder.totalPatientCount = (int) (nonConsentVisit.getNewPatients() + nonConsentVisit.getOldPatients());
            summaryBuilder.newPatientCount = nonConsentVisit.getNewPatients().intValue();
            summaryBuilder.oldPatientCount = nonConsentVisit.getOldPatients().intValue();

            Option asthma = new Option();
            asthma.setDisplayText("Asthma");
            summaryBuilder.patientTypeCounts.add(asthma, nonConsentVisit.getAsthmaPatients().intValue());
            Option allergicRhinitis = new Option();
            allergicRhinitis.setDisplayText("Allergic Rhinitis");
            summaryBuilder.patientTypeCounts.add(allergicRhinitis, nonConsentVisit.getAllergicRhinitisPatients().intValue());
            Option asthmaAr = new Option();
            asthmaAr.setDisplayText("Asthma + AR");
            summaryBuilder.patientTypeCounts.add(asthmaAr, nonConsentVisit.getAsthmaArPatients().intValue());
            Option copd = new Option();
            copd.setDisplayText("COPD");
            summaryBuilder.patientTypeCounts.add(copd, nonConsentVisit.getCopdPatients().intValue());
            Option other = new Option();
            other.setDisplayText("Other");
            summaryBuilder.patientTypeCounts.add(other, nonConsentVisit.getOtherDiagnosisPatients().intValue());
            Option notLabelled = new Option();
            notLabelled.setDisplayText("Not Labelled");
            summaryBuilder.patientTypeCounts.add(notLabelled, nonConsentVisit.getNotLabelledPatients().intValue());
        }

        // Attendees are taken from the non-consent visit's activity document, not from the field
        // activity.
        if (nonConsentVisit.getActivityDocument().getAttendees() != null && !nonConsentVisit.getActivityDocument().getAttendees().isEmpty()) {
            for (User user : nonConsentVisit.getActivityDocument().getAttendees()) {
                summaryBuilder.attendees.add(new Attendee(user.getFullName(), user.getUsername()));
            }
        }

        // Each stored prescription document is mapped to a Prescription so the same
        // processPrescriptions tally used for consented visits applies here.
        ArrayList<Prescription> prescriptions = new ArrayList<>();
        PrescriptionMapper prescriptionMapper = new PrescriptionMapper();
        if (nonConsentVisit.getPrescriptionDocumentList() != null && !nonConsentVisit.getPrescriptionDocumentList().isEmpty()) {
            for (WePrescriptionDocument prescriptionDocument : nonConsentVisit.getPrescriptionDocumentList()) {
                prescriptions.add(prescriptionMapper.toPrescription(prescriptionDocument));
            }
        }

        int prescribeCount = 0;
        prescribeCount += summaryBuilder.processPrescriptions(prescriptions);

        summaryBuilder.rating = DateUtils.calculateGrade(summaryBuilder.totalPatientCount, prescribeCount, summaryBuilder.totalBusinessAmount);

        ActivitySummary summary = new ActivitySummary();
        summary.setType(summaryBuilder.summaryType);
        summaryBuilder.fillSummary(summary);
        ActivitySummaryRepository.getInstance().activitySummaryDao.insertOrReplace(summary);

        // The stored patient count comes from the visit's own total, which can differ from the
        // total used for the grade above.
        int totalPatientsCount = nonConsentVisit.getTotalNumberOfPatients().intValue();
        this.activity.setPatientCount(totalPatientsCount);
        this.activity.setEndLatitude(String.valueOf(endLatitude));
        this.activity.setEndLongitude(String.valueOf(endLongitude));
        // With a reason given, only the reason is stored. Without one, the visit gets an end
        // timestamp and is saved, the running_activity preference is set to -1, and the visit is
        // queued for sync. An IncorrectDataException from the queue is caught so the activity
        // still ends.
        if (reasonToEnd != null) {
            this.activity.setReasonToEndActivity(reasonToEnd);
        } else {
            NonConsentVisitRepository nonConsentVisitRepository = NonConsentVisitRepository.getInstance();
            NonConsentVisit endedVisit = this.nonConsentVisit;
            endedVisit.setEndOfActivity(System.currentTimeMillis());
            nonConsentVisitRepository.nonConsentVisitDao.update(endedVisit);
            SharedPrefs.getInstance().putLong("running_activity", -1L);
            try {
                SyncQueue.enqueue(endedVisit, "nonConsentVisit");
            } catch (IncorrectDataException exception) {
                exception.getMessage();
            }
        }

        // Ends the activity the same way endActivity does, after attaching the summary saved
        // above.
        this.lastActivityId = this.activity.getId();
        this.activity.setActivitySummary(summary);
        ActivityRepository.getInstance().endActivity(this.activity);
    }
}
