/*
 * Robolectric tests that drive the dashboard's running-activity screen against a local server
 * started from the seed directory. Each test logs in first, then starts a clinic activity directly
 * through the repositories and opens the dashboard's activity tab. The tests act on the screen's
 * views and dialogs as a user would. Before reloading entities they call detachAll on the DAOs, so
 * the assertions see what the database holds and not cached objects. Effects on the sync queue are
 * checked by querying the sync element content provider by element type. Teardown destroys the
 * dashboard, stops the server and clears the user session, so each test starts from a fresh login.
 */
package activity.presenter;

import static com.torrarex.cipla.breathefree.MainLooperWait.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.ActivitySummary;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.DoctorClinicActivity;
import com.torrarex.cipla.breathefree.data.local.model.NonConsentVisit;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.ui.activitysummary.SummaryActivity;
import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.data.repository.ActivityRepository;
import app.data.repository.DoctorClinicActivityRepository;
import app.data.repository.DoctorRepository;
import app.data.repository.NonConsentVisitRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.home.dashboard.HomeFragment;
import app.runningactivity.adapter.PrescriptionAdapter;
import app.sync4.ViewStringUtilsKt;
import data.local.dao.DoctorDao;
import stubserver.StubServer;

/**
 * Robolectric runs the Android framework inside the JVM; the tests move the main looper on
 * themselves with idle and awaitFrames.
 */
@RunWith(RobolectricTestRunner.class)
public class RunningActivityFragmentTest {

    /**
     * The application through which every shadow query and content-resolver lookup in these tests
     * goes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Kept in a field so that close can destroy the dashboard even when a test fails partway; it
     * is null until openRunningActivity runs.
     */
    private ActivityController<DashboardActivity> controller;

    /** Logs the seed educator in through the login screen, which syncs the doctors, users and options. */
    @Before
    public void logIn() throws Exception {
        // Serves the seed data from the given directory for the whole test, and must be running
        // before the login below syncs from it.
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        ActivityController<LoginActivity> login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Waits until the login screen has started its next activity; from this point on the tests
        // take the synced data as present.
        awaitFrames(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The login screen is torn down so that only the dashboard each test opens is live.
        login.pause().stop().destroy();
        // Clears the intent the login started, so that getNextStartedActivity in a test returns
        // only activities started by the test's own actions.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void close() {
        // The server is stopped and the session cleared in the finally block, so a failure while
        // destroying the dashboard still leaves a stopped server and a logged-out session for the
        // next test.
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            if (server != null) {
                server.stop();
                // Clearing the singleton session keeps one test's login from carrying over into
                // the next test.
                UserSession.getInstance().clearUserData();
            }
        }
    }

    /** Runs the main looper with its clock a frame on, so that layout passes run too. */
    private static void idle() {
        // 20 ms is more than one 60 Hz frame of about 16.7 ms, so at least one pending frame
        // callback falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * A clinic activity with the synced doctor of the given first name, started as the creation
     * screen starts one: the clinic visit, then ActivityRepository.startActivity.
     */
    public static Activity startClinicActivity(String doctorFirstName, String doctorStatus) {
        // unique() gives the one synced doctor with this first name; the tests pass names that
        // exist in the seed data.
        Doctor doctor = DoctorRepository.getInstance().doctorDao.queryBuilder()
                .where(DoctorDao.Properties.FirstName.eq(doctorFirstName)).unique();
        DoctorClinicActivity clinic = new DoctorClinicActivity();
        clinic.setActive(true);
        clinic.setVersion(1);
        clinic.setNameOfClinic(doctor.getLastName() + " Clinic");
        // Both the embedded doctor and the doctor's id are set on the clinic.
        clinic.setDoctorDocument(doctor);
        clinic.setDoctorId(doctor.getId());
        // Inserted before startActivity, so the clinic row already exists when the activity that
        // refers to it is stored.
        DoctorClinicActivityRepository.getInstance().doctorClinicActivityDao.insert(clinic);
        User user = UserRepository.getInstance().findByAuthToken();
        Activity activity = new Activity();
        activity.setActive(true);
        activity.setVersion(1);
        activity.setType("clinic");
        activity.setUserId(user.getId());
        activity.setUserDocument(user);
        activity.setActivityDateInMs(System.currentTimeMillis());
        activity.setDeviceUsed("Spirometer");
        // The status decides which form the screen shows: CONSENT_RECEIVED tests use the
        // patient-visit grid, and PERMISSION_RECEIVED tests use the counts and products form.
        activity.setDoctorStatus(doctorStatus);
        activity.setDoctorClinic(clinic);
        // The ending tests expect getRunningActivity to return null once the screen has ended this
        // activity.
        ActivityRepository.getInstance().startActivity(activity);
        return activity;
    }

    /** A patient with a visit in the activity, made as the add-patient screen makes them. */
    private static PatientVisit addVisit(Activity activity, String firstName, boolean concluded) {
        Patient patient = new Patient();
        patient.setActive(true);
        patient.setFirstName(firstName);
        patient.setLastName("Kale");
        patient.setGender("MALE");
        patient.setContactNo("9812345678");
        patient.setBirthDate(-55728000000L);
        patient.setCreationTimeInMs(System.currentTimeMillis());
        // Inserted before the visit so that the patient has an id the visit can refer to.
        PatientRepository.getInstance().dao.insert(patient);
        PatientVisit visit = PatientVisitRepo.getInstance().createVisit(activity, null, patient, true);
        // A concluded visit has every section done and an open visit has none; with one open visit
        // and one concluded visit the screen shows 1 completed of /2.
        visit.setSectionsCompleted(concluded ? visit.getTotalSections() : 0);
        visit.setVisitConcluded(concluded);
        // Inserted only after its flags are set, so the stored row already carries them.
        PatientVisitRepo.getInstance().dao.insert(visit);
        return visit;
    }

    /** The dashboard's activity tab, which shows the running activity. */
    private RunningActivityFragment openRunningActivity() {
        // setup() creates, starts and resumes the dashboard; the field keeps it for teardown.
        controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        // Tapping the activity tab swaps the running-activity fragment into the container, and
        // idle lets the transaction and the first layout run before the cast below.
        controller.get().findViewById(R.id.activity).performClick();
        idle();
        return (RunningActivityFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container);
    }

    /** The patient names on the visit cards laid out in the grid. */
    private static List<String> shownNames(RecyclerView grid) {
        // Only laid-out children are read, so a card scrolled out of view is not counted; children
        // without the name view add nothing.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.txt_activity_type);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Picks the suggestion at the given position of an autocomplete field, as a tap on it does. */
    private static void pick(AutoCompleteTextView field, int position) {
        // A separate ListView gives getView and the click listener a parent list, as the
        // dropdown's popup list would.
        ListAdapter adapter = field.getAdapter();
        ListView list = new ListView(field.getContext());
        list.setAdapter(adapter);
        // Puts the suggestion's filter text into the field with filtering off, so no new query
        // runs and the dropdown does not reopen before the click is delivered.
        field.setText(((Filterable) adapter).getFilter().convertResultToString(adapter.getItem(position)), false);
        // Calls the field's own item-click listener with the position and the item id, so the
        // screen reacts as it would to a tap on that row.
        field.getOnItemClickListener().onItemClick(list, adapter.getView(position, null, list), position, adapter.getItemId(position));
    }

    /** The device's location fix, as the creation screen gets it. */
    private void simulateFix(double latitude, double longitude) {
        // The fix goes through the shadow LocationManager, so any listener the screen has
        // registered receives it; the last fix before an activity ends supplies its end
        // coordinates.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Idling delivers the location callback on the main looper before the test goes on.
        idle();
    }

    /**
     * Counts the sync queue rows of the given element type; try-with-resources closes the cursor.
     */
    private int queued(String type) {
        try (Cursor cursor = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ?", new String[]{type}, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Fails the test if no row of this type is queued; otherwise returns the first row's
     * element_data text.
     */
    private String queuedData(String type) {
        try (Cursor cursor = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ?", new String[]{type}, null)) {
            assertTrue(cursor.moveToFirst());
            return cursor.getString(cursor.getColumnIndexOrThrow("element_data"));
        }
    }

    @Test
    public void gridShowsTheVisitsWithTheirCountsAndFiltersByName() throws Exception {
        // Vijay's visit is open and Lata's is concluded, which fixes the card order and the counts
        // checked below.
        Activity activity = startClinicActivity("Anil", "CONSENT_RECEIVED");
        addVisit(activity, "Vijay", false);
        addVisit(activity, "Lata", true);

        RunningActivityFragment screen = openRunningActivity();
        RecyclerView grid = screen.requireView().findViewById(R.id.rv_patient_visits);
        awaitFrames(() -> shownNames(grid).size() == 2);

        // the open visit first, then the concluded one; one of two concluded
        assertEquals(List.of("Vijay Kale", "Lata Kale"), shownNames(grid));
        assertEquals("1", screen.patientsCompletedText.getText().toString());
        assertEquals("/2", screen.totalPatientsText.getText().toString());
        // Submitting "Lat" narrows the cards to Lata Kale alone.
        screen.patientSearchView.setQuery("Lat", true);
        awaitFrames(() -> shownNames(grid).size() == 1);
        assertEquals(List.of("Lata Kale"), shownNames(grid));
        // clearing the query shows every visit again
        screen.patientSearchView.setQuery("", false);
        awaitFrames(() -> shownNames(grid).size() == 2);

        // the add-patient card opens the patient screen from the dashboard, whose result recounts
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Ravi's visit is saved here as the patient screen would save it, before the dashboard
        // receives that screen's result.
        addVisit(activity, "Ravi", false);
        // Delivering RESULT_OK for the intent the card started makes the dashboard recount the
        // visits, so the total rises to /3.
        shadowOf(controller.get()).receiveResult(shadowOf(app).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        assertEquals("/3", screen.totalPatientsText.getText().toString());
    }

    @Test
    public void buddyAddedThenRemovedLeavesTheAttendeesAsBefore() throws Exception {
        // Adding the first buddy suggestion makes Ravi Shinde the only attendee; deleting him from
        // the bubble and confirming leaves the attendee list empty again.
        Activity activity = startClinicActivity("Anil", "CONSENT_RECEIVED");
        RunningActivityFragment screen = openRunningActivity();
        View addBuddy = screen.requireView().findViewById(R.id.btn_add_buddy);

        // With no attendees yet, the button opens the dialog for picking a buddy.
        addBuddy.performClick();
        Dialog buddies = ShadowDialog.getLatestDialog();
        pick(buddies.findViewById(R.id.atv_add_work_buddy), 0);
        List<User> attendees = ActivityRepository.getInstance().getAttendeesForActivity(activity.getId());
        assertEquals(1, attendees.size());
        assertEquals("Ravi Shinde", attendees.get(0).getFullName());

        // with an attendee the button opens the bubble listing them, each with a delete button
        addBuddy.performClick();
        RecyclerView list = screen.buddyBubble.findViewById(R.id.rv_work_buddy);
        awaitFrames(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ib_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        // Detaching drops the cached activity, so findById reads the attendee list as stored after
        // the delete.
        ActivityRepository.getInstance().activityDao.detachAll();
        assertTrue(ActivityRepository.getInstance().findById(activity.getId()).getAttendees().isEmpty());
    }

    @Test
    public void visitWithSkippedCompulsoryQuestionsIsConcludedOnlyWithAReason() throws Exception {
        Activity activity = startClinicActivity("Anil", "CONSENT_RECEIVED");
        PatientVisit visit = addVisit(activity, "Vijay", false);
        RunningActivityFragment screen = openRunningActivity();
        RecyclerView grid = screen.requireView().findViewById(R.id.rv_patient_visits);
        awaitFrames(() -> shownNames(grid).size() == 1);

        // position 0 is the add-patient card
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the long-press dialog opens the dialog that asks why compulsory questions
        // were skipped.
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Submitting with no reason chosen shows the error and leaves the visit open in the
        // database.
        reasons.findViewById(R.id.btn_submit).performClick();

        assertEquals(View.VISIBLE, reasons.findViewById(R.id.txt_error).getVisibility());
        // Detaching before the load makes the check read the stored row rather than the visit
        // object the screen holds.
        PatientVisitRepo.getInstance().dao.detachAll();
        assertFalse(PatientVisitRepo.getInstance().dao.load(visit.getId()).getVisitConcluded());
        // Select, then the synced questionnaire reasons, then Other
        ((Spinner) reasons.findViewById(R.id.sp_reason_options)).setSelection(2);
        idle();
        // Once a reason is selected, submitting concludes the visit, stores the reason, queues one
        // patientVisit element and raises the completed count to 1.
        reasons.findViewById(R.id.btn_submit).performClick();

        PatientVisitRepo.getInstance().dao.detachAll();
        PatientVisit saved = PatientVisitRepo.getInstance().dao.load(visit.getId());
        assertTrue(saved.getVisitConcluded());
        assertEquals("Patient declined", saved.getReason());
        assertEquals(1, queued("patientVisit"));
        assertEquals("1", screen.patientsCompletedText.getText().toString());
    }

    @Test
    public void endingWritesTheSummaryAndEndTimeAndShowsTheHomeScreen() throws Exception {
        Activity activity = startClinicActivity("Anil", "CONSENT_RECEIVED");
        addVisit(activity, "Lata", true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A fix is set before the screen opens and a second one after, which checks that the end
        // coordinates come from the latest fix: 18.5300 and 73.8500 are stored as "18.53" and
        // "73.85".
        simulateFix(18.5204, 73.8567);
        RunningActivityFragment screen = openRunningActivity();
        RecyclerView grid = screen.requireView().findViewById(R.id.rv_patient_visits);
        awaitFrames(() -> shownNames(grid).size() == 1);
        // the device has moved by the time the activity ends
        simulateFix(18.5300, 73.8500);

        // Stopping asks for confirmation; btnOkay confirms it, and idle lets the ending run.
        screen.requireView().findViewById(R.id.btn_stop_activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        idle();

        ActivityRepository.getInstance().activityDao.detachAll();
        Activity ended = ActivityRepository.getInstance().findById(activity.getId());
        assertNotNull(ended.getEndTimeInMs());
        assertEquals("18.53", ended.getEndLatitude());
        assertEquals("73.85", ended.getEndLongitude());
        ActivitySummary summary = ended.getActivitySummary();
        assertEquals(1, summary.getTotalPatientCount());
        assertEquals("clinic", summary.getType());
        // No running activity remains once this one has ended.
        assertNull(ActivityRepository.getInstance().getRunningActivity());
        // queued once when it started and once when it ended
        assertEquals(2, queued("activity"));
        // The dashboard goes back to the home fragment and starts the summary screen for this
        // activity id; -1 is only the default used when the extra is missing.
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container) instanceof HomeFragment);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(SummaryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals((long) activity.getId(), opened.getLongExtra("activity_id", -1));
    }

    @Test
    public void permissionActivityCountsAndTwoProductLinesAreSavedAndQueuedAtTheEnd() throws Exception {
        Activity activity = startClinicActivity("Sunita", "PERMISSION_RECEIVED");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        RunningActivityFragment screen = openRunningActivity();
        simulateFix(18.5300, 73.8500);
        // The form fields feed sums: 4 old and 3 new patients give 7 patients, 2 and 3 tests give
        // 5 tests, and the 3 asthma patients are saved as entered.
        View form = screen.requireView();
        ((EditText) form.findViewById(R.id.edt_old_patients)).setText("4");
        ((EditText) form.findViewById(R.id.edt_new_patients)).setText("3");
        ((EditText) form.findViewById(R.id.edt_total_ispiro_test)).setText("2");
        ((EditText) form.findViewById(R.id.edt_total_breathometer_test)).setText("3");
        ((EditText) form.findViewById(R.id.edt_patients_diagnosis_asthma)).setText("3");
        ((EditText) form.findViewById(R.id.edt_patients_diagnosis_copd)).setText("2");
        RecyclerView products = form.findViewById(R.id.rv_product_used);
        // the synced products: 0 Salbutamol, 1 Budesonide, both of the first company
        PrescriptionAdapter adapter = (PrescriptionAdapter) products.getAdapter();
        for (int product = 0; product < 2; product++) {
            // The last adapter position is the add row. It moves down by one after each product is
            // added, so it is recomputed on each pass.
            int addRow = adapter.getItemCount() - 1;
            // Waits until the add row has been laid out before reading its holder.
            awaitFrames(() -> products.findViewHolderForAdapterPosition(addRow) != null);
            PrescriptionAdapter.AddPrescriptionViewHolder row =
                    (PrescriptionAdapter.AddPrescriptionViewHolder) products.findViewHolderForAdapterPosition(addRow);
            pick(row.brandInput, product);
            pick(row.companyInput, 0);
            // Product n gets quantity n + 1 at a price of 100.
            row.quantityInput.setText(String.valueOf(product + 1));
            row.priceInput.setText("100");
            // The add button saves the row into adapter.prescriptions; the checks confirm that the
            // list grew by one and that the new line holds product id product + 1.
            row.addOrRemoveButton.performClick();
            idle();
            assertEquals(product + 1, adapter.prescriptions.size());
            assertEquals(Long.valueOf(product + 1), adapter.prescriptions.get(product).getProduct().getProductId());
        }
        // both are Cipla respiratory products: 1 x 100 + 2 x 100
        assertEquals("300.00", screen.ciplaRespiBusinessInput.getText().toString());

        // Stopping the permission activity and confirming saves the non-consent visit, queues it
        // and ends the activity.
        form.findViewById(R.id.btn_stop_activity_permission).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        NonConsentVisitRepository.getInstance().nonConsentVisitDao.detachAll();
        NonConsentVisit visit = NonConsentVisitRepository.getInstance().nonConsentVisitDao.loadAll().get(0);
        // 7 is 4 old plus 3 new patients, and 5 is 2 plus 3 tests, so the saved totals are sums of
        // the form's fields.
        assertEquals(7L, (long) visit.getTotalNumberOfPatients());
        assertEquals(5L, (long) visit.getTotalNumberOfTests());
        assertEquals(3L, (long) visit.getAsthmaPatients());
        assertEquals(2, visit.getPrescriptionDocumentList().size());
        assertEquals(1, queued("nonConsentVisit"));
        String data = queuedData("nonConsentVisit");
        // The queued data contains both product names, so the prescription lines travel inside the
        // queued element.
        assertTrue(data, data.contains("Salbutamol Inhaler 100 mcg") && data.contains("Budesonide Rotacap 200 mcg"));
        assertNull(ActivityRepository.getInstance().getRunningActivity());
        assertEquals(activity.getId(), visit.getActivityId());
        // leaving the screen after the end keeps the visit concluded
        assertTrue(visit.getVisitConcluded());
        ActivityRepository.getInstance().activityDao.detachAll();
        // The end latitude comes from the fix simulated after the screen opened.
        assertEquals("18.53", ActivityRepository.getInstance().findById(activity.getId()).getEndLatitude());
    }

    @Test
    public void permissionSaveWithAnUnreadableBusinessValueKeepsTheSavedCounts() throws Exception {
        startClinicActivity("Sunita", "PERMISSION_RECEIVED");
        View form = openRunningActivity().requireView();
        ((EditText) form.findViewById(R.id.edt_old_patients)).setText("4");
        ((EditText) form.findViewById(R.id.edt_no_of_devices_changed)).setText("2");
        // The first save stores 4 old patients and 2 changed devices.
        form.findViewById(R.id.btn_save).performClick();
        // a lone decimal point does not parse
        ((EditText) form.findViewById(R.id.edt_competitor_business)).setText(".");
        // The second save cannot parse the business value; the checks below expect the counts from
        // the first save to remain.
        form.findViewById(R.id.btn_save).performClick();

        // loadAll().get(0) relies on the first save having created the visit row.
        NonConsentVisitRepository.getInstance().nonConsentVisitDao.detachAll();
        NonConsentVisit visit = NonConsentVisitRepository.getInstance().nonConsentVisitDao.loadAll().get(0);
        assertEquals(4L, (long) visit.getOldPatients());
        assertEquals(2L, (long) visit.getNumberOfDeviceChanged());
    }

    @Test
    public void endingCountsAConcludedDummyPatientAsScreened() throws Exception {
        Activity activity = startClinicActivity("Anil", "CONSENT_RECEIVED");
        addVisit(activity, "Lata", true);
        // The second visit's patient is marked as a dummy and updated in the database before the
        // screen opens.
        Patient screened = addVisit(activity, "Test", true).getPatient();
        screened.setIsDummyPatient(true);
        PatientRepository.getInstance().dao.update(screened);
        RunningActivityFragment screen = openRunningActivity();
        RecyclerView grid = screen.requireView().findViewById(R.id.rv_patient_visits);
        // Only Lata's card is shown, so the dummy patient's visit does not appear in the grid.
        awaitFrames(() -> shownNames(grid).size() == 1);

        screen.requireView().findViewById(R.id.btn_stop_activity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOkay).performClick();
        idle();

        ActivityRepository.getInstance().activityDao.detachAll();
        ActivitySummary summary = ActivityRepository.getInstance().findById(activity.getId()).getActivitySummary();
        // The summary counts one screened patient even though the dummy visit has no card in the
        // grid.
        assertEquals(1, summary.getScreenedPatientCount());
        assertEquals(1, summary.getSuspectedPatientCount());
    }
}
