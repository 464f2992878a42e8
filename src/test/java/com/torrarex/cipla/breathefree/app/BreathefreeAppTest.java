/*
 * Checks when the application opens its database and that rows survive a restart. A fresh install
 * stays in state 1 with no database file, while onCreate after a saved session id and state 6
 * opens breathefree.db. One test writes linked patients, doctors, clinics and question sections,
 * starts the app again and reads them back through the repositories. Another checks that an
 * acknowledgement writes the server id onto the matching local row. The static daoSession and
 * SharedPrefs instance are reset around each test.
 */
package com.torrarex.cipla.breathefree.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.Geography;
import com.torrarex.cipla.breathefree.data.local.model.Location;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.Question;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSection;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSectionRel;
import com.torrarex.cipla.breathefree.data.local.model.QuestionSet;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.data.remote.model.WeBaseEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.data.repository.ClinicRepo;
import app.data.repository.DoctorRepository;
import app.data.repository.GeographyRepository;
import app.data.repository.LocationRepository;
import app.data.repository.PatientRepository;
import app.data.repository.QuestionRepo;
import app.data.repository.QuestionSectionRelRepo;
import app.data.repository.QuestionSectionRepo;
import app.data.repository.QuestionSetRepo;
import app.data.repository.UserSession;
import app.sharedprefs.SharedPrefs;

@RunWith(RobolectricTestRunner.class)
public class BreathefreeAppTest {

    /** Another test in this JVM may have left a session open in the static field. */
    @Before
    public void closeLeftSession() {
        BreathefreeApp.daoSession = null;
    }

    @After
    public void tearDown() {
        BreathefreeApp.daoSession = null;
        // SharedPrefs.INSTANCE is cleared as well, so the next test does not reuse this test's
        // preferences instance.
        SharedPrefs.INSTANCE = null;
    }

    /** The next start of the process, once the educator has a session and is past the login. */
    private static BreathefreeApp restartWithSession() {
        BreathefreeApp app = (BreathefreeApp) RuntimeEnvironment.getApplication();
        UserSession.getInstance().setSessionId("educator@example.com");
        StateMachine.saveApplicationState(6);
        // The application's own onCreate ran before this state existed, so it is called again
        // directly to open the database with the session in place.
        app.onCreate();
        return app;
    }

    @Test
    public void freshInstallOpensNoDatabase() {
        BreathefreeApp app = (BreathefreeApp) RuntimeEnvironment.getApplication();

        // A fresh install reads state 1, and getDaoSession throws because no session has been
        // opened.
        assertEquals(1, StateMachine.getApplicationState());
        assertThrows(RuntimeException.class, BreathefreeApp::getDaoSession);
        assertFalse(app.getDatabasePath("breathefree.db").exists());
    }

    @Test
    public void startWithASessionKeepsRowsAndTheirRelations() {
        BreathefreeApp app = restartWithSession();
        assertTrue(app.getDatabasePath("breathefree.db").exists());

        Geography geography = new Geography(null, true, 11L, "Pune", "PN", "city");
        GeographyRepository.getInstance().save(geography);
        Patient patient = new Patient();
        patient.setActive(true);
        patient.setFirstName("Asha");
        patient.setCode("P-1");
        patient.setGeography(geography);
        // Inserted through the DAO directly, whose insert returns the new row id that is used for
        // the read-back.
        long patientId = PatientRepository.getInstance().dao.insert(patient);

        Location location = new Location(null, 21L, true, 1, "Kothrud", "411038", "KT");
        LocationRepository.getInstance().save(location);
        Doctor doctor = new Doctor(null, 31L, true, 1, "Dr", "Ravi", null, "Kale", "M-1", "Chest",
                null, null, true, "given");
        DoctorRepository.getInstance().save(doctor);
        // The clinic refers to the doctor, location and geography by id, so those must be saved
        // first to have ids assigned.
        ClinicRepo.getInstance().save(new Clinic(null, 41L, true, 1, "clinic", "Lung Care",
                doctor.getId(), location.getId(), geography.getId()));

        QuestionSet set = new QuestionSet();
        set.setActive(true);
        set.setValue("screening");
        QuestionSetRepo.getInstance().save(set);
        Question first = new Question();
        first.setDisplayText("Do you cough?");
        QuestionRepo.instance.save(first);
        Question second = new Question();
        second.setDisplayText("Do you smoke?");
        QuestionRepo.instance.save(second);
        QuestionSection section = new QuestionSection();
        section.setActive(true);
        section.setSectionName("Symptoms");
        // The section links to its set by id, so the set must be saved before the section.
        section.setQuestionSetId(set.getId());
        QuestionSectionRepo.getInstance().save(section);
        // Two relation rows tie both questions to the one section, which the later getQuestionRels
        // size of 2 checks.
        for (Question question : new Question[]{first, second}) {
            QuestionSectionRel rel = new QuestionSectionRel();
            rel.setSectionId(section.getId());
            rel.setQuestionId(question.getId());
            QuestionSectionRelRepo.instance.save(rel);
        }

        // A second start opens the file again, so what follows is read from the database.
        restartWithSession();

        // Read after the restart; the geography name is reached through the patient's relation
        // rather than stored on the patient.
        Patient readPatient = PatientRepository.getInstance().findPatientById(patientId);
        assertEquals("Asha", readPatient.getFirstName());
        assertEquals("Pune", readPatient.getGeography().getName());

        // Exactly one active master doctor is expected. Its first clinic is reached through the
        // doctor, and the location through the clinic.
        List<Doctor> doctors = DoctorRepository.getInstance().getActiveMasterDoctors();
        assertEquals(1, doctors.size());
        Clinic clinic = doctors.get(0).getClinics().get(0);
        assertEquals("Lung Care", clinic.getName());
        assertEquals("Kothrud", clinic.getLocation().getLocationName());

        assertEquals(2, QuestionSectionRepo.getInstance().findById(section.getId()).getQuestionRels().size());
        // The second question is found in its section only when the section's set has the value
        // screening; asking with other yields an empty list.
        List<QuestionSection> sections = QuestionSectionRepo.getInstance()
                .findSectionsByQuestion(second.getId(), "screening");
        assertEquals(1, sections.size());
        assertEquals("Symptoms", sections.get(0).getSectionName());
        assertTrue(QuestionSectionRepo.getInstance().findSectionsByQuestion(second.getId(), "other").isEmpty());
    }

    @Test
    public void acknowledgementStoresTheServerIdOnTheLocalRow() {
        restartWithSession();
        Patient patient = new Patient();
        patient.setCode("P-2");
        long patientId = PatientRepository.getInstance().dao.insert(patient);

        WeBaseEntity ack = new WeBaseEntity();
        ack.setClientId(patientId);
        ack.setServerId(900L);
        // sync finds the row whose id is the ack's clientId, applies the setter with 900, and
        // returns true.
        assertTrue(PatientRepository.getInstance().sync(ack, Patient::setRemoteId));
        assertEquals(Long.valueOf(900L), PatientRepository.getInstance().findById(patientId).getRemoteId());

        // No row is expected under the next id after the only patient inserted here, so sync
        // reports false.
        ack.setClientId(patientId + 1);
        assertFalse(PatientRepository.getInstance().sync(ack, Patient::setRemoteId));
    }
}
