/*
 * Stores PatientVisit rows and builds new ones: createVisit fills an unsaved visit from an
 * activity, an optional doctor and a patient, and counts its sections through QuestionAnswerRepo
 * and QuestionSectionRepo. Queries find the visit for a patient and activity pair, or up to five
 * other visits of a patient whose caller-chosen columns are set.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.PatientVisitDao;

import app.dao.DaoSession;

import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

import org.greenrobot.greendao.DaoException;

public class PatientVisitRepo implements Repository<PatientVisit> {
    public PatientVisitDao dao;
    public static PatientVisitRepo instance;

    public PatientVisitRepo(DaoSession session) {
        dao = session.patientVisitDao;
    }

    public static PatientVisitRepo getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }

        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new PatientVisitRepo(daoSession);
    }

    @Nullable
    @Override
    public PatientVisit findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(PatientVisit entity) {
        PatientVisit patientVisit = (PatientVisit) entity;
        dao.insertOrReplace(patientVisit);
    }

    // Get visit by id
    @Nullable
    public PatientVisit getVisitById(long id) {
        return dao.load(id);
    }

    public PatientVisit findByPatientAndActivity(Long patientId, Long activityId) {
        try {
            QueryBuilder<PatientVisit> builder = dao.queryBuilder();
            builder.where(
                    PatientVisitDao.Properties.PatientId.eq(patientId),
                    PatientVisitDao.Properties.ActivityId.eq(activityId)
            );
            // unique() throws DaoException when the pair matches several visits, and the catch
            // turns that into null, so a duplicate pair looks the same as no visit.
            PatientVisit patientVisit = builder.unique();
            return patientVisit;
        } catch (DaoException e) {
            return null;
        }

    }

    /**
     * The conditions are ANDed: same patient, any visit except visitId, and uncompletedRef not
     * null, where uncompletedRef should be a PatientVisit column. With no order set, the database
     * decides which five rows limit(5) keeps.
     */
    public List<PatientVisit> findByPatientAndFilter(long patientId, Property uncompletedRef, long visitId) {
        QueryBuilder<PatientVisit> builder = dao.queryBuilder();
        builder.where(
                PatientVisitDao.Properties.PatientId.eq(patientId),
                PatientVisitDao.Properties.Id.notEq(visitId),
                uncompletedRef.isNotNull()
        );
        builder.limit(5);
        return builder.list();
    }

    /**
     * Same as findByPatientAndFilter plus a second caller-chosen column that must also be
     * non-null, so a visit with either column null is left out.
     */
    public List<PatientVisit> findByPatientWithFilters(long patientId, Property uncompletedRef, Property sectionsCompletedRef, long visitId) {
        QueryBuilder<PatientVisit> builder = dao.queryBuilder();
        builder.where(
                PatientVisitDao.Properties.PatientId.eq(patientId),
                PatientVisitDao.Properties.Id.notEq(visitId),
                uncompletedRef.isNotNull(),
                sectionsCompletedRef.isNotNull()
        );
        builder.limit(5);
        return builder.list();
    }

    //this creates a new visit with values for POJO pased in run-time
    public PatientVisit createVisit(Activity activity, @Nullable Doctor doctor, Patient patient, boolean firstVisit) {
        PatientVisit visit = new PatientVisit();
        visit.setActive(true);
        // Stamped with the current wall-clock time in milliseconds at creation.
        visit.setDateOfVisitInMs(System.currentTimeMillis());
        visit.setActivityDocument(activity);
        visit.setActivityId(activity.getId());
        // firstVisit picks the status text: true gives NEW, false gives OLD.
        if (firstVisit) {
            visit.setPatientStatus("NEW");
        } else {
            visit.setPatientStatus("OLD");
        }

        // With a null doctor, neither doctor setter is called.
        if(doctor != null){
            visit.setDoctorDocument(doctor);
            visit.setDoctorId(doctor.getId());
        }

        visit.setPatient(patient);

        // QuestionSectionRepo.getInstance on the next line throws if its instance is unset, so
        // that repo must be ready before a visit is created.
        String questionSet = QuestionAnswerRepo.getInstance().questionSetFor(activity, patient);

        List<QuestionSection> sectionsByQuestionSetValue = QuestionSectionRepo.getInstance().getSectionsByQuestionSetValue(questionSet);
        // The count is the number of active sections in the chosen question set, so a set with
        // three active sections gives 3. The visit is returned without being written, and callers
        // store it with save.
        visit.setTotalSections(sectionsByQuestionSetValue.size());
        return visit;
    }

    @Override
    public boolean sync(WeBaseEntity localRemoteId, RemoteIdSetter<PatientVisit> patientVisitRemoteIdSetter) {
        return SyncHelper.sync(this, localRemoteId, patientVisitRemoteIdSetter);
    }
}
