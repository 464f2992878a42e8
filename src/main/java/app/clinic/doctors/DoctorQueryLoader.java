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

import k.a.a.h.k_2;

/**
 * Page size is 50 rows per query.
 */
public class DoctorQueryLoader extends PagedViewModel<Doctor> {
  public DoctorQueryLoader() {
    super(50);
  }

  /**
   * Empty keyword returns every active master doctor with a non-null, non-blank consent status;
   * otherwise doctors whose full name, MSL code or clinic pincode match.
   */
  @Override
  public List<Doctor> loadPage(String keyword, int offset, int limit) {
    DoctorDao doctorDao = DoctorRepository.getInstance().doctorDao;
    k.a.a.h.i_2<Doctor> queryBuilder = new k.a.a.h.i_2<>(doctorDao);
    if (!keyword.isEmpty()) {
      // Spaces become wildcards, e.g. "ram kumar" becomes "%ram%kumar%", so words match with any
      // text between them.
      String searchKey = new StringBuilder().append("%")
              .append(keyword.replace(' ', '%')).append("%")
              .toString();
      // join doctor -> clinic -> location so the pincode of a clinic can be searched too
      k.a.a.h.g_2 clinicJoin = queryBuilder.k(Clinic.class, ClinicDao.Properties.DoctorId);
      k.a.a.a locationDao = queryBuilder.e.g.a(Location.class);
      k.a.a.h.g_2 locationJoin = queryBuilder.a(clinicJoin.e, ClinicDao.Properties.LocationId, locationDao,
              LocationDao.Properties.Id);
      // Name parts are joined with spaces so a search can span first, middle and last name.
      k_2 nameCondition = new k_2.c_2(new StringBuilder()
              .append(DoctorDao.Properties.FirstName.e).append(" || \" \" || ")
              .append(DoctorDao.Properties.MiddleName.e).append(" || \" \" || ")
              .append(DoctorDao.Properties.LastName.e)
              .append(" LIKE ?").toString(), searchKey);
      k_2 mslCodeCondition = DoctorDao.Properties.MslCode.e(searchKey);
      k_2 pincodeCondition = locationJoin.f.e(" OR ",
              LocationDao.Properties.Pincode.e(searchKey),
              LocationDao.Properties.Pincode.e(searchKey),
              new k_2[0]);
      queryBuilder.a_4.a(DoctorDao.Properties.Active.a(true), new k_2[] {
              DoctorDao.Properties.IsMaster.a(true),
              queryBuilder.a_4.e(" OR ", nameCondition, mslCodeCondition, new k_2[] {pincodeCondition}),
              DoctorDao.Properties.DoctorConsentStatus.d(),
              DoctorDao.Properties.DoctorConsentStatus.f(""),
              new k_2.c_2("1 GROUP BY MSL_CODE")
      });
    } else {
      queryBuilder.a_4.a(DoctorDao.Properties.Active.a(true), new k_2[] {
              DoctorDao.Properties.DoctorConsentStatus.d(),
              DoctorDao.Properties.DoctorConsentStatus.f(""),
              DoctorDao.Properties.IsMaster.a(true)
      });
    }
    queryBuilder.o(" ASC", DoctorDao.Properties.FirstName, DoctorDao.Properties.MiddleName, DoctorDao.Properties.LastName);
    // A limit of -1 means no limit; the offset is always applied.
    if (limit != -1) queryBuilder.f = limit;
    queryBuilder.g = offset;
    List<Doctor> doctors = queryBuilder.n();
    System.currentTimeMillis();
    System.currentTimeMillis();
    if (!doctors.isEmpty()) {
      for (Doctor doctor : doctors) {
        List<Clinic> clinics = doctor.getClinics();
        if (clinics != null && !clinics.isEmpty()) {
          // Only active clinics get their location and geography loaded; inactive ones keep
          // whatever they had.
          for (Clinic clinic : clinics) {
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
