/*
 * Loads the active visits of one activity, joined to their patients so that visits of dummy
 * patients are excluded. An optional search text filters on first name. Rows are ordered by the
 * visit's concluded flag, then by the patient's first name.
 */
package activity.presenter;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;

import app.data.repository.PatientVisitRepo;
import app.location.ui.PagedViewModel;

import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

public class PatientVisitQuery extends PagedViewModel<PatientVisit> {

    /**
     * The activity whose visits are listed. Every query filters on it, so it must be set before
     * loadPage runs.
     */
    public long activityId;

    public PatientVisitQuery() {
        super(-1);
    }

    @Override
    public List<PatientVisit> loadPage(String searchText, int offset, int limit) {
        Boolean isNotDummy = false;
        Boolean isActive = true;
        PatientVisitDao dao = PatientVisitRepo.getInstance().dao;

        QueryBuilder<PatientVisit> qb = dao.queryBuilder();
        Join<PatientVisit, Patient> joinTo = qb.join(PatientVisitDao.Properties.PatientId, Patient.class);
        // searchText must not be null. When it is empty, only the activity, active and non-dummy
        // filters apply.
        if (searchText.isEmpty()) {
            qb.where(PatientVisitDao.Properties.ActivityId.eq(activityId), PatientVisitDao.Properties.Active.eq(isActive),
                    joinTo.and(PatientDao.Properties.IsDummyPatient.eq(isNotDummy), PatientDao.Properties.IsDummyPatient.eq(isNotDummy)));
        } else {
            // Spaces turn into wildcards: "ann sm" becomes "%ann%sm%", which matches first names
            // that contain "ann" and then "sm" in that order.
            String searchPattern = "%" + searchText.replace(' ', '%') + "%";
            qb.where(PatientVisitDao.Properties.ActivityId.eq(activityId), PatientVisitDao.Properties.Active.eq(isActive),
                    joinTo.and(PatientDao.Properties.IsDummyPatient.eq(isNotDummy), PatientDao.Properties.IsDummyPatient.eq(isNotDummy)),
                    joinTo.or(PatientDao.Properties.FirstName.like(searchPattern), PatientDao.Properties.FirstName.like(searchPattern)));
        }

        // Raw ORDER BY with no direction on the concluded column, so SQL's default ascending
        // applies. Booleans stored as 0/1 therefore put unconcluded visits before concluded ones,
        // then first names A to Z.
        String order = PatientVisitDao.Properties.VisitConcluded.columnName + ", " +
                PatientDao.Properties.FirstName.columnName + " ASC";
        qb.orderRaw(order);
        return qb.list();
    }
}
