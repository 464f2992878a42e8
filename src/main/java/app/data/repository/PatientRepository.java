/*
 * Reads, searches, updates and syncs Patient rows through a greenDAO DAO kept in a static instance
 * set by init, with getInstance throwing before that. searchPatients builds its query from
 * whichever filters are filled in. createDummyPatient builds test patients whose codes come from
 * the signed-in user's code in UserRepository.
 */
package app.data.repository;

import androidx.annotation.Nullable;

import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import data.local.dao.PatientDao;

import app.dao.DaoSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.jetbrains.annotations.NotNull;

public class PatientRepository implements Repository<Patient> {

    public static PatientRepository instance;

    public PatientDao dao;


    public static PatientRepository getInstance() {
        if (instance == null) {
            throw new RuntimeException("Repo not initialized");
        }
        return instance;
    }

    public static void init(DaoSession daoSession) {
        instance = new PatientRepository(daoSession);
    }

    public PatientRepository(DaoSession daoSession) {
        this.dao = daoSession.getPatientDao();
    }


    @Nullable
    @Override
    public Patient findById(long id) {
        return dao.load(id);
    }

    @Override
    public void save(Patient entity) {
        // Only updates, so the patient must already be stored.
        dao.update(entity);
    }


    public List<Patient> searchPatients(String phone, String code) {

        WhereCondition whereNonDummy = PatientDao.Properties.IsDummyPatient.eq(false);

        WhereCondition whereHasRegistered = PatientDao.Properties.Active.eq(true);

        // The phone gets no wildcards, so it matches the whole number unless the caller adds % or
        // _.
        WhereCondition wherePhone = PatientDao.Properties.ContactNo.like(phone);

        // The code is wrapped in %, so any stored code containing it matches, e.g. "B7" finds
        // "AB7C".
        WhereCondition whereCode = PatientDao.Properties.Code.like("%" + code + "%");

        List<Patient> patients = null;

        // Dummy and inactive patients are always excluded; if both filters are empty, no query
        // runs and an empty list is returned.
        if (!phone.isEmpty() && !code.isEmpty()) {
            patients = dao.queryBuilder().where(whereNonDummy, whereHasRegistered, wherePhone, whereCode).list();
        } else if (!phone.isEmpty()) {
            patients = dao.queryBuilder().where(whereNonDummy, whereHasRegistered, wherePhone).list();

        } else if (!code.isEmpty()) {
            patients = dao.queryBuilder().where(whereNonDummy, whereHasRegistered, whereCode).list();
        } else {
            patients = new ArrayList<>();
        }

        return patients;
    }

    @Nullable
    public Patient findPatientById(long id) {
        return this.findById(id);
    }

    @NotNull
    public Patient createDummyPatient(long dob, String gender) {

        Patient patient = new Patient();
        patient.setBirthDate(dob);
        patient.setGender(gender);

        // The code is TEST, then the trimmed user code, then the current time in ms, e.g. user
        // code "D1 " at 1000 ms gives "TESTD11000".
        String drCode = UserRepository.getInstance().findByAuthToken().getCode().trim();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        patient.setCode("TEST" + drCode + timeStamp);

        patient.setActive(true);
        patient.setIsDummyPatient(true);
        patient.setCreationTimeInMs(System.currentTimeMillis());

        // The patient is only built, not inserted, so the caller must store it.
        return patient;
    }

    @Override
    public boolean sync(WeBaseEntity entity, RemoteIdSetter<Patient> remoteIdSetter) {
        return SyncHelper.sync(this, entity, remoteIdSetter);
    }
}
