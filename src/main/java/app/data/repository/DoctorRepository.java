/*
 * Keeps one shared repository over the doctor DAO and also keeps a short list of recently used
 * master doctors. That list is stored in shared preferences as ids joined by the separator
 * character. rememberRecentDoctor writes the list, loadRecentDoctorIds reads it back in order, and
 * getAvailableMasterDoctors uses it to limit a query. getActiveMasterDoctors lists the active
 * master doctors and fills in location and geography for their active clinics. To do that it reads
 * the Location and Geography repositories, so both need to be initialised first.
 */
package app.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.DoctorDao;

import app.dao.DaoSession;
import app.sharedprefs.SharedPrefs;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class DoctorRepository implements Repository<Doctor> {

    /**
     * Joins the ids in the stored recent-doctor string. loadRecentDoctorIds splits on the same
     * character, so the two must stay in step.
     */
    public static final Character separator = 'i';
    public DoctorDao doctorDao;

    public static DoctorRepository instance;

    public DoctorRepository(DaoSession daoSession) {
        this.doctorDao = daoSession.doctorDao;
    }

    /**
     * Throws a RuntimeException until init has run.
     */
    public static DoctorRepository getInstance() {
        if (instance != null) {
            return instance;
        }
        throw new RuntimeException("Repo not initialized");
    }

    public static void init(DaoSession session) {
        instance = new DoctorRepository(session);
    }

    @Nullable
    @Override
    public Doctor findById(long id) {
        return (Doctor) this.doctorDao.load(id);
    }

    @Override
    public void save(Doctor entity) {
        this.doctorDao.insertOrReplace(entity);
    }

    /**
     * Non-master doctors are ignored. The id is added to the stored ids in insertion order, and an
     * id already in the list keeps its old place. The array has six slots, and any slot the set
     * does not fill prints as "null". For example, with stored 1i2i3 and a new 4, the result is
     * 1i2i3i4inullinull. With stored 1i2i3i4i5 and a new 6, writing starts at slot 1 and gives
     * 2i3i4i5i6, so the oldest id is dropped.
     */
    public void rememberRecentDoctor(Doctor newDoctor) {
        if (!newDoctor.getIsMaster()) return;
        final int size = 5;
        Set<Long> doctorsSet = loadRecentDoctorIds();
        doctorsSet.add(newDoctor.getId());
        // creating long array to transform into string
        Long[] doctorsArray = new Long[size + 1];
        doctorsSet.toArray(doctorsArray);
        int j;
        StringBuilder buffer;
        if (doctorsSet.size() < size) {
            buffer = new StringBuilder(String.valueOf(doctorsArray[0]));
            j = 1;
        } else {
            buffer = new StringBuilder(String.valueOf(doctorsArray[1]));
            j = 2;
        }
        for (int i = j; i < size + 1; i++) {
            buffer.append(separator).append(String.valueOf(doctorsArray[i]));
        }
        // Any "null" parts written here are skipped on reading, because loadRecentDoctorIds
        // ignores parts that are not numbers.
        SharedPrefs.getInstance().putString("recent_doctors", buffer.toString());
    }

    @Nullable
    public List<Doctor> getActiveMasterDoctors() {
        System.currentTimeMillis();
        QueryBuilder<Doctor> queryBuilder = this.doctorDao.queryBuilder();
        WhereCondition condition = DoctorDao.Properties.Active.eq(Boolean.TRUE);
        WhereCondition[] moreConditions = {DoctorDao.Properties.IsMaster.eq(Boolean.TRUE)};
        queryBuilder.where(condition, moreConditions);
        queryBuilder.orderAsc(DoctorDao.Properties.FirstName, DoctorDao.Properties.MiddleName,
                DoctorDao.Properties.LastName);
        List<Doctor> doctorList = queryBuilder.list();
        System.currentTimeMillis();
        System.currentTimeMillis();
        for (Doctor doctor : doctorList) {
            List<Clinic> clinics = doctor.getClinics();
            if (clinics != null && !clinics.isEmpty()) {
                for (Clinic singleClinic : clinics) {
                    if (singleClinic.getActive()) {
                        // LocationRepository and GeographyRepository must already be initialised,
                        // because their getInstance throws otherwise.
                        singleClinic.setLocation(LocationRepository.getInstance().getLocation(singleClinic.getLocationId()));
                        singleClinic.setGeography(GeographyRepository.getInstance().loadGeography(singleClinic.getGeographyId()));
                    }
                }
            }
        }
        System.currentTimeMillis();
        return doctorList;
    }


    @Nullable
    public Doctor findByRemoteId(long remoteId) {
        QueryBuilder<Doctor> queryBuilder = this.doctorDao.queryBuilder();
        WhereCondition condition = DoctorDao.Properties.RemoteId.eq(remoteId);
        WhereCondition[] moreConditions = new WhereCondition[0];
        queryBuilder.where(condition, moreConditions);
        // Gives null when there is no match and throws when more than one doctor has this remote
        // id.
        return (Doctor) queryBuilder.unique();
    }

    /**
     * Returns only doctors that are on the recent list, active, master, and have a consent status
     * that is neither null nor empty. The rows come back in the database's own order, not in the
     * order of the recent list.
     */
    public List<Doctor> getAvailableMasterDoctors() {
        Set<Long> doctorsSet = loadRecentDoctorIds();
        QueryBuilder<Doctor> queryBuilder = this.doctorDao.queryBuilder();
        WhereCondition condition = DoctorDao.Properties.Active.eq(Boolean.TRUE);
        WhereCondition[] moreConditions = {
                DoctorDao.Properties.IsMaster.eq(Boolean.TRUE),
                DoctorDao.Properties.Id.in(doctorsSet),
                DoctorDao.Properties.DoctorConsentStatus.isNotNull(),
                DoctorDao.Properties.DoctorConsentStatus.notEq("")};
        queryBuilder.where(condition, moreConditions);
        return queryBuilder.list();
    }

    @NonNull
    public final Set<Long> loadRecentDoctorIds() {
        Set<Long> doctors = new LinkedHashSet<Long>();
        String storedString = SharedPrefs.getInstance().getString("recent_doctors", "");
        if (storedString.length() > 0) {
            for (String doctorString : storedString.split(separator.toString())) {
                try {
                    // Parts that are not numbers, such as "null", are skipped on their own, so one
                    // bad part does not throw away the whole list.
                    doctors.add(Long.valueOf(doctorString));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return doctors;
    }

    @Override
    public boolean sync(WeBaseEntity webEntity, RemoteIdSetter<Doctor> remoteIdSetter) {
        return SyncHelper.sync(this, webEntity, remoteIdSetter);
    }
}
