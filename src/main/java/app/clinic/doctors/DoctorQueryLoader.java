/*
 * Builds one page of the doctor query for the paged base class: active master doctors with a
 * non-empty consent status, sorted by first, middle and last name. A non-empty keyword also
 * filters on full name, the MslCode column or a clinic pincode. Afterwards each active clinic of
 * each returned doctor gets its location and geography loaded from the repositories, so callers
 * receive doctors with those filled in.
 */
package app.clinic.doctors;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Location;

import app.data.repository.DoctorRepository;
import app.data.repository.GeographyRepository;
import app.data.repository.LocationRepository;
import app.location.ui.PagedViewModel;

import data.local.dao.ClinicDao;
import data.local.dao.DoctorDao;
import data.local.dao.LocationDao;

import java.util.List;

import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DoctorQueryLoader extends PagedViewModel<Doctor> {
  public DoctorQueryLoader() {
    super(50);
  }

  @Override
  public List<Doctor> loadPage(String keyword, int offset, int limit) {
    DoctorDao doctorDao = DoctorRepository.getInstance().doctorDao;
    QueryBuilder<Doctor> queryBuilder = doctorDao.queryBuilder();
    if (!keyword.isEmpty()) {
      // Spaces become wildcards so the words may have other text between them, e.g. "ab cd" gives
      // "%ab%cd%", which matches a full name "Ab X Cd".
      String searchKey = new StringBuilder().append("%")
              .append(keyword.replace(' ', '%')).append("%")
              .toString();
      // join doctor -> clinic -> location so the pincode of a clinic can be searched too
      Join clinicJoin = queryBuilder.join(Clinic.class, ClinicDao.Properties.DoctorId);
      // These are inner joins, so a keyword search only returns doctors that have a clinic with a
      // location, and yields one row per clinic until the grouping below.
      Join locationJoin = queryBuilder.join(clinicJoin, ClinicDao.Properties.LocationId, Location.class,
              LocationDao.Properties.Id);
      // IFNULL keeps a missing middle name from turning the whole concatenation NULL, which would
      // match nothing.
      WhereCondition nameCondition = new WhereCondition.StringCondition(new StringBuilder()
              .append(DoctorDao.Properties.FirstName.columnName).append(" || \" \" || ")
              .append("IFNULL(").append(DoctorDao.Properties.MiddleName.columnName).append(", '')").append(" || \" \" || ")
              .append(DoctorDao.Properties.LastName.columnName)
              .append(" LIKE ?").toString(), searchKey);
      WhereCondition mslCodeCondition = DoctorDao.Properties.MslCode.like(searchKey);
      WhereCondition pincodeCondition = locationJoin.or(
              LocationDao.Properties.Pincode.like(searchKey),
              LocationDao.Properties.Pincode.like(searchKey));
      // The raw "1 GROUP BY MSL_CODE" condition is always true and appends the grouping,
      // collapsing the per-clinic rows to one per MSL code.
      queryBuilder.where(DoctorDao.Properties.Active.eq(true),
              DoctorDao.Properties.IsMaster.eq(true),
              queryBuilder.or(nameCondition, mslCodeCondition, pincodeCondition),
              DoctorDao.Properties.DoctorConsentStatus.isNotNull(),
              DoctorDao.Properties.DoctorConsentStatus.notEq(""),
              new WhereCondition.StringCondition("1 GROUP BY MSL_CODE")
      );
    } else {
      queryBuilder.where(DoctorDao.Properties.Active.eq(true),
              DoctorDao.Properties.DoctorConsentStatus.isNotNull(),
              DoctorDao.Properties.DoctorConsentStatus.notEq(""),
              DoctorDao.Properties.IsMaster.eq(true)
      );
    }
    queryBuilder.orderAsc(DoctorDao.Properties.FirstName, DoctorDao.Properties.MiddleName, DoctorDao.Properties.LastName);
    // A limit of -1 means no limit.
    if (limit != -1) queryBuilder.limit(limit);
    queryBuilder.offset(offset);
    List<Doctor> doctors = queryBuilder.list();
    System.currentTimeMillis();
    System.currentTimeMillis();
    if (!doctors.isEmpty()) {
      for (Doctor doctor : doctors) {
        List<Clinic> clinics = doctor.getClinics();
        if (clinics != null && !clinics.isEmpty()) {
          for (Clinic clinic : clinics) {
            // Inactive clinics are skipped, so their location and geography are not loaded here.
            if (!clinic.getActive()) {
              continue;
            }
            clinic.setLocation(LocationRepository.getInstance().getLocation(clinic.getLocationId()));
            clinic.setGeography(GeographyRepository.getInstance().loadGeography(clinic.getGeographyId()));
          }
        }
      }
    }
    System.currentTimeMillis();
    return doctors;
  }
}
