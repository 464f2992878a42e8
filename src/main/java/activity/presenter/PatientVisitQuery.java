package activity.presenter;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;

import app.data.repository.PatientVisitRepo;
import app.location.ui.PagedViewModel;

import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;

import java.util.List;

/**
 * Pages active visits of one activity, joined to their non-dummy patients; activityId must be set
 * before loading.
 */
public class PatientVisitQuery extends PagedViewModel<PatientVisit> {

    public long activityId;

    public PatientVisitQuery() {
        super(-1);
    }

    @Override
    public List<PatientVisit> loadPage(String searchText, int offset, int limit) {
        Boolean isNotDummy = false;
        Boolean isActive = true;
        PatientVisitDao dao = PatientVisitRepo.getInstance().dao;

        k.a.a.h.i_2 qb = new k.a.a.h.i_2<>(dao);
        k.a.a.h.g_2 joinTo = qb.l(PatientVisitDao.Properties.PatientId, Patient.class);
        // With no search text only the activity, active and non-dummy conditions apply.
        if (searchText.isEmpty()) {
            qb.a_4.a(PatientVisitDao.Properties.ActivityId.a(activityId), new k.a.a.h.k_2[]{PatientVisitDao.Properties.Active.a(isActive),
                    joinTo.f.e(" AND ", PatientDao.Properties.IsDummyPatient.a(isNotDummy), PatientDao.Properties.IsDummyPatient.a(isNotDummy), new k.a.a.h.k_2[0])});
        } else {
            // Spaces become wildcards, so "ra sh" gives "%ra%sh%", matching first names with those
            // parts in order.
            String searchPattern = "%" + searchText.replace(' ', '%') + "%";
            qb.a_4.a(PatientVisitDao.Properties.ActivityId.a(activityId), new k.a.a.h.k_2[]{PatientVisitDao.Properties.Active.a(isActive),
                    joinTo.f.e(" AND ", PatientDao.Properties.IsDummyPatient.a(isNotDummy), PatientDao.Properties.IsDummyPatient.a(isNotDummy), new k.a.a.h.k_2[0]),
                    joinTo.f.e(" OR ", PatientDao.Properties.FirstName.e(searchPattern), PatientDao.Properties.FirstName.e(searchPattern), new k.a.a.h.k_2[0])});
        }

        // Unconcluded visits sort before concluded ones, then by first name ascending.
        String order = PatientVisitDao.Properties.VisitConcluded.e + ", " +
                PatientDao.Properties.FirstName.e + " ASC";
        qb.i();
        qb.b.append(order);
        return qb.n();
    }
}
