/*
 * Backs the activity-creation screens. It keeps the form's choices in public fields, supplies
 * location and doctor lists from the repositories, and stores a clinic visit. Nested AsyncTasks
 * load active chemists, active counselling centers ordered by name, and active master doctors off
 * the UI thread. Each task caches its list in a field and queries only while that field is null.
 * saveClinicActivity first writes a DoctorClinicActivity for the clinic, then hands a new clinic
 * Activity carrying the presenter's coordinates to ActivityRepository.startActivity.
 */
package app.selectactivity;

import android.os.AsyncTask;

import app.clinic.doctors.DoctorsPresenter;
import app.data.repository.ActivityRepository;
import app.data.repository.ChemistRepository;
import app.data.repository.ClinicRepo;
import app.data.repository.CounsellingCenterRepo;
import app.data.repository.DoctorClinicActivityRepository;
import app.data.repository.DoctorRepository;
import app.data.repository.LocationRepository;
import app.data.repository.UserRepository;

import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingCenter;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.User;

import data.local.dao.CounsellingCenterDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ActivityCreationPresenter extends DoctorsPresenter<Object> {
    /**
     * Receives the chemist list on the UI thread once ChemistLoadTask finishes.
     */
    public interface ChemistsCallback {

        void onChemistsLoaded(List<Chemist> result);
    }

    /**
     * Receives the doctor list on the UI thread once DoctorLoadTask finishes.
     */
    public interface DoctorsCallback {

        void onDoctorsLoaded(List<Doctor> doctors);
    }

    /**
     * Takes its callback as the first execute argument. At least one callback must be passed, or
     * callbacks[0] throws on the background thread.
     */
    public static class ChemistLoadTask extends AsyncTask<ChemistsCallback, Void, List<Chemist>> {

        @Override
        public List<Chemist> doInBackground(ChemistsCallback... callbacks) {
            callback = callbacks[0];

            if (chemists == null) {
                // getActiveChemists runs on the background thread; a list assigned to chemists
                // before execute skips the query.
                chemists = ChemistRepository.getInstance().getActiveChemists();
            }
            return chemists;
        }

        @Override
        public void onPostExecute(List<Chemist> result) {
            callback.onChemistsLoaded(result);
            result.size();

        }

        public List<Chemist> chemists;
        public ChemistsCallback callback;
    }

    /**
     * Queries active counselling centers on a background thread, sorted by CenterName in ascending
     * order.
     */
    public static class CounsellingCenterLoadTask extends AsyncTask<Void, Void, List<CounsellingCenter>> {

        @Override
        public List<CounsellingCenter> doInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            if (centers == null) {
                CounsellingCenterDao counsellingCenterDao = CounsellingCenterRepo.getInstance().counsellingCenterDao;
                QueryBuilder<CounsellingCenter> queryBuilder = counsellingCenterDao.queryBuilder();
                WhereCondition activeCondition = CounsellingCenterDao.Properties.Active.eq(Boolean.TRUE);
                // where() takes a varargs array, which is empty here because Active is the only
                // condition.
                WhereCondition[] moreConditions = new WhereCondition[0];
                queryBuilder.where(activeCondition, moreConditions);
                queryBuilder.orderAsc(CounsellingCenterDao.Properties.CenterName);
                centers = queryBuilder.list();
            }
            long end = System.currentTimeMillis();
            return centers;
        }

        @Override
        public void onPostExecute(List<CounsellingCenter> result) {
            throw null;
        }

        public List<CounsellingCenter> centers;
    }


    /**
     * Loads active master doctors off the UI thread and hands them to callback. The callback must
     * be set before execute, or onPostExecute throws.
     */
    public static class DoctorLoadTask extends AsyncTask<Void, Void, List<Doctor>> {

        @Override
        public List<Doctor> doInBackground(Void... voids) {
            long start = System.currentTimeMillis();
            if (doctors == null) {
                doctors = DoctorRepository.getInstance().getActiveMasterDoctors();
            }
            long end = System.currentTimeMillis();
            return doctors;
        }

        @Override
        public void onPostExecute(List<Doctor> result) {
            callback.onDoctorsLoaded(result);
        }

        public List<Doctor> doctors;
        public DoctorsCallback callback;
    }

    public ActivityCreationPresenter() {
        doctorLoader = new DoctorLoadTask();
        new CounsellingCenterLoadTask();
        new ChemistLoadTask();
    }

    public String activityType;
    /**
     * latitude and longitude become the new Activity's start coordinates through String.valueOf,
     * so 19.07 is stored as "19.07".
     */
    public double latitude;
    public double longitude;
    public long activityDate;
    public DoctorLoadTask doctorLoader;
    public boolean firstLaunch = true;
    public boolean editing;
    public String locationName;
    public String geographyName;
    public String doctorName;
    public String clinicName;
    public String chemistName;
    public String centerName;
    public String selectedDevice;
    public String selectedStatus;
    public long activityDateInMs;
    /**
     * The out-of-clinic form's choices, written by its spinners and radio groups and read when it
     * saves.
     */
    public String activitySubType = "";
    public String yatraType = "";
    public String occupationalType = "";
    public String hospitalType = "";
    public boolean hospitalInvolved;
    public String activityTypeValue = "";
    public String therapyName = "";
    public String activityWithType = "";
    public String doctorStatus;
    public String device;
    /**
     * Set when an out-of-clinic type card is tapped.
     */
    public boolean outOfClinicSelected;

    /**
     * getLocations and getDoctors supply this presenter's lists from repository queries: active
     * locations and available master doctors.
     */
    @Override
    public List<Location> getLocations() {
        return LocationRepository.getInstance().getActiveLocations();
    }

    @Override
    public List<Doctor> getDoctors() {
        return DoctorRepository.getInstance().getAvailableMasterDoctors();
    }

    /**
     * Stores a clinic visit and starts the activity that links to it. A clinic id with no saved
     * clinic saves neither record.
     */
    public void saveClinicActivity(Doctor doctor, long clinicId, String deviceUsed, long dateInMs, String doctorStatus) {
        // The doctor is remembered as recent before the clinic is checked, so it is recorded even
        // when nothing is saved.
        DoctorRepository.getInstance().rememberRecentDoctor(doctor);
        DoctorClinicActivity clinicActivity = new DoctorClinicActivity();
        clinicActivity.setActive(true);
        clinicActivity.setVersion(1);
        // Loads the clinic by local id; its remote id, name and venue type are copied onto the
        // link record.
        Clinic clinic = (Clinic) ClinicRepo.getInstance().clinicDao.load(clinicId);
        if (clinic != null) {
            clinicActivity.setClinicId(clinicId);
            clinicActivity.setClinicRemoteId(clinic.getRemoteId());
            clinicActivity.setNameOfClinic(clinic.getName());
            clinicActivity.setClinicVenueType(clinic.getClinicVenue());
            clinicActivity.setDoctorDocument(doctor);
            // doctor must be non-null, since its id is read here and it was already passed to
            // rememberRecentDoctor.
            clinicActivity.setDoctorId(doctor.getId());
        } else {
            clinicActivity = null;
            return;
        }

        // insertOrReplace overwrites a row with the same key instead of failing.
        DoctorClinicActivityRepository.getInstance().doctorClinicActivityDao.insertOrReplace(clinicActivity);
        ActivityRepository activityRepository = ActivityRepository.getInstance();

        Activity activity = new Activity();
        activity.setActive(true);
        activity.setVersion(1);
        // Marks the Activity as a clinic visit, linked through setDoctorClinic to the
        // DoctorClinicActivity saved above.
        activity.setType("clinic");
        User user = UserRepository.getInstance().findByAuthToken();
        // findByAuthToken must not return null here, since its id is read right away.
        activity.setUserId(user.getId());
        activity.setUserDocument(user);
        activity.setActivityDateInMs(dateInMs);
        activity.setStartLatitude(String.valueOf(latitude));
        activity.setStartLongitude(String.valueOf(longitude));
        activity.setDeviceUsed(deviceUsed);
        activity.setDoctorStatus(doctorStatus);
        activity.setDoctorClinic(clinicActivity);

        clinic = (Clinic) ClinicRepo.getInstance().clinicDao.load(clinicId);
        if (clinic != null) {
            // Geography and location are taken from the clinic, and the patient count starts at 0.
            activity.setGeographyId(clinic.getGeographyId());
            activity.setGeographyDocument(clinic.getGeography());
            activity.setLocationId(clinic.getLocationId());
            activity.setLocationDocument(clinic.getLocation());
            activity.setPatientCount(0);
        } else {
            activity = null;
        }
        activityRepository.startActivity(activity);
    }
}
