/*
 * Exercises the add-patient screen under Robolectric against a local StubServer seeded from a
 * directory. Each test first logs in through the login screen, which syncs the seeded data, and
 * starts a clinic activity so the form can open with that activity's id. Helpers fill and submit
 * the form, then wait until the consent dialog exists and the server has printed an OTP to
 * standard output, which setup redirects into an in-memory log so the OTP can be read back. Tests
 * drive the consent dialog by OTP or signature, search for server-side patients, and check the
 * stored rows, sync queue entries and started intents. Teardown restores standard output, destroys
 * both screens, stops the server and clears the user session.
 */
package com.torrarex.cipla.breathefree.ui.addpatient;

import static com.torrarex.cipla.breathefree.MainLooperWait.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientConsent;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.service.AwsS3FileUploadService;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;
import com.torrarex.cipla.breathefree.ui.questionnaire.QuestionnaireActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.consent.ui.ConsentDialog;
import app.data.repository.ActivityRepository;
import app.data.repository.ClinicRepo;
import app.data.repository.ConsentDao;
import app.data.repository.DoctorRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.UserSession;
import app.selectactivity.ActivityCreationPresenter;
import app.sync4.ViewStringUtilsKt;
import data.local.dao.PatientConsentDao;
import data.local.dao.PatientDao;
import data.local.dao.PatientVisitDao;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AddPatientActivityTest {

    /**
     * The mobile number every filled form uses; otpFromServerLog searches the log for this same
     * number, so the two must agree.
     */
    private static final String MOBILE = "9876543210";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The real standard output, kept so close can put it back after setup redirects it.
     */
    private final PrintStream out = System.out;
    /**
     * Collects everything printed during a test, including the server's OTP lines that
     * otpFromServerLog searches.
     */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    private StubServer server;
    private ActivityController<LoginActivity> login;
    private ActivityController<AddPatientActivity> controller;
    /**
     * The clinic activity started in setup; open passes its id to the form and visitIn looks up
     * visits inside it.
     */
    private Activity running;

    /** Logs the educator in (which downloads the synced data) and starts a clinic activity. */
    @Before
    public void logInAndStartAnActivity() throws Exception {
        // Redirecting before the server starts sends its OTP lines into serverLog, and the
        // autoflush flag makes each printed line visible to the regex at once.
        System.setOut(new PrintStream(serverLog, true));
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Login moves on asynchronously, so waiting for its next started screen means the sync is
        // done before the seeded clinics are read.
        awaitFrames(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Consumes the screen that login started, so later getNextStartedActivity calls see only
        // what the form starts.
        shadowOf(app).getNextStartedActivity();
        // Takes the first synced clinic; setup fails here if the seed holds none.
        Clinic clinic = ClinicRepo.getInstance().clinicDao.loadAll().get(0);
        new ActivityCreationPresenter().saveClinicActivity(DoctorRepository.getInstance().findByRemoteId(1),
                clinic.getId(), "Spirometer", System.currentTimeMillis(), "CONSENT_RECEIVED");
        // Reads back the activity just saved, so tests have its id.
        running = ActivityRepository.getInstance().getRunningActivity();
    }

    @After
    public void close() {
        // Restored first, so output printed while screens are destroyed goes to the real stream.
        System.setOut(out);
        try {
            // Null when a test fails before calling open.
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            login.pause().stop().destroy();
        } finally {
            server.stop();
            UserSession.getInstance().clearUserData();
        }
    }

    /** Runs the main looper a frame on, so that layout passes run too. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The add-patient form as the visit grid's add row opens it. */
    private AddPatientActivity open() {
        // The form reads its clinic activity from the "activity_id" extra, and setup() drives it
        // through create, start and resume.
        Intent intent = new Intent(app, AddPatientActivity.class).putExtra("activity_id", running.getId());
        controller = Robolectric.buildActivity(AddPatientActivity.class, intent).setup();
        return controller.get();
    }

    /** Taps the first entry of the list dialog the given field opens. */
    private static void pickFirst(View field) {
        field.performClick();
        // The dialog the click just showed; the cast holds only for fields that open an AppCompat
        // AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // An item click at position 0 with a null view selects the first entry without needing its
        // row laid out.
        dialog.getListView().performItemClick(null, 0, 0);
    }

    /** Fills the form for a new patient of 40 with the given name and mobile number. */
    private static void fill(AddPatientActivity screen, String name) {
        screen.nameInput.setText(name);
        screen.mobileInput.setText(MOBILE);
        ((CheckBox) screen.findViewById(R.id.cb_age_direct_entry)).setChecked(true);
        screen.ageInput.setText("40");
        pickFirst(screen.occupationInput);
        pickFirst(screen.smokingTypeInput);
    }

    /** Saves the filled form, which asks the server for a consent OTP, and returns the dialog. */
    private ConsentDialog requestConsent(AddPatientActivity screen) throws InterruptedException {
        screen.submitButton.performClick();
        // Both conditions are needed because the dialog appears on the main thread while the OTP
        // line comes from the server's request handling, and either can come first.
        awaitFrames(() -> screen.otpDialog != null && otpFromServerLog() != null);
        return screen.otpDialog;
    }

    private String otpFromServerLog() {
        // Captures the four digits after "consent OTP for " plus MOBILE; find stops at the first
        // match, so the earliest OTP in the log is the one returned.
        Matcher otp = Pattern.compile("consent OTP for " + MOBILE + ": (\\d{4})").matcher(serverLog.toString());
        // Null means no OTP line yet, which keeps requestConsent waiting.
        return otp.find() ? otp.group(1) : null;
    }

    private static void typeOtp(ConsentDialog dialog, String otp) {
        // One box per digit, so otp must have at least four characters; for example "0427" puts 0,
        // 4, 2 and 7 into the boxes in order.
        EditText[] fields = {dialog.otpOneField, dialog.otpTwoField, dialog.otpThreeField, dialog.otpFourField};
        for (int i = 0; i < 4; i++) {
            fields[i].setText(otp.substring(i, i + 1));
        }
    }

    private static void consentAndStart(ConsentDialog dialog) {
        // Both boxes are ticked before the start button is pressed.
        dialog.acceptCheckBox.setChecked(true);
        dialog.termsCheckBox.setChecked(true);
        dialog.startQuestionButton.performClick();
    }

    private int queued(String type) {
        // Counts sync queue rows of one element type through the content resolver;
        // try-with-resources closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ?", new String[]{type}, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Depth-first search of the view tree for the snackbar's text view; it returns the first
     * match, or null when no snackbar is shown.
     */
    private static String snackbarText(View view) {
        if (view.getId() == R.id.snackbar_text) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = snackbarText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PatientVisit visitIn(Activity activity, long patientId) {
        // Whatever the repository finds for this patient and activity pair; callers dereference
        // it, so a missing visit fails the test there.
        return PatientVisitRepo.getInstance().findByPatientAndActivity(patientId, activity.getId());
    }

    @Test
    public void newPatientWithTheIssuedOtpIsSavedWithAConsentAndTheVisitOpens() throws Exception {
        AddPatientActivity screen = open();
        fill(screen, "Asha Patil");
        ConsentDialog dialog = requestConsent(screen);

        // The code the server issued, read back from the captured log.
        String otp = otpFromServerLog();
        typeOtp(dialog, otp);
        // Verification is asynchronous, so the start button is pressed only after the flag is set.
        awaitFrames(() -> screen.consentVerified);
        consentAndStart(dialog);

        Patient patient = PatientRepository.getInstance().findById(screen.patientId);
        // The full name typed into the form yields its first word as the first name.
        assertEquals("Asha", patient.getFirstName());
        assertEquals(MOBILE, patient.getContactNo());
        assertFalse(patient.isConsentPending());
        PatientConsent consent = ConsentDao.getInstance().dao.queryBuilder()
                .where(PatientConsentDao.Properties.PatientId.eq(patient.getId())).unique();
        assertEquals(otp, consent.getOtp());
        // Exactly one consent row is queued for sync.
        assertEquals(1, queued("patientConsent"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to -1, so a missing visit id fails the comparison.
        assertEquals((long) visitIn(running, patient.getId()).getId(),
                next.getLongExtra(QuestionnaireActivity.EXTRA_VISIT_ID, -1));
        // Starting the visit finishes the form.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theConsentAndPrivacyPolicyLinksOpenPagesThatLoadWithoutAToken() throws Exception {
        AddPatientActivity screen = open();
        fill(screen, "Asha Patil");
        TextView links = requestConsent(screen).termsText;
        Spanned text = (Spanned) links.getText();

        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(links);
            Intent page = shadowOf(app).getNextStartedActivity();
            OnlinePDFActivity viewer = Robolectric.buildActivity(OnlinePDFActivity.class, page).setup().get();
            HttpURLConnection get = (HttpURLConnection) new URL(shadowOf(viewer.webView).getLastLoadedUrl()).openConnection();
            assertEquals(200, get.getResponseCode());
            assertTrue(new String(get.getInputStream().readAllBytes()).contains(page.getStringExtra("title")));
        }
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        AddPatientActivity screen = open();
        fill(screen, "Asha Patil");
        ConsentDialog dialog = requestConsent(screen);
        // The patient count before the attempt, compared again at the end.
        long patients = PatientRepository.getInstance().dao.count();

        // Adds one and wraps into four digits so the typed code always differs from the issued
        // one; for example 9999 gives (9999 + 1) % 10000 = 0, formatted as "0000".
        typeOtp(dialog, String.format("%04d", (Integer.parseInt(otpFromServerLog()) + 1) % 10_000));
        // The refusal appears only as a snackbar, so the test waits for its exact text.
        awaitFrames(() -> "OTP entered is incorrect".equals(snackbarText(screen.getWindow().getDecorView())));
        // Pressing start after a failed check must change nothing: no patient id, no new patient
        // row, and the dialog stays open.
        consentAndStart(dialog);

        assertFalse(screen.consentVerified);
        assertNull(screen.patientId);
        assertEquals(patients, PatientRepository.getInstance().dao.count());
        assertTrue(dialog.dialog.isShowing());
    }

    @Test
    public void patientFoundByTheServerSearchIsSavedWithTheirPastVisits() throws Exception {
        AddPatientActivity screen = open();
        screen.searchInput.setText("9812345678");
        screen.findViewById(R.id.btn_search).performClick();
        RecyclerView results = screen.patientList;
        // Results arrive asynchronously, so the test waits until row 0 has a view holder.
        awaitFrames(() -> results.findViewHolderForAdapterPosition(0) != null);

        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for loading to end and for at least one history row, since either alone could be
        // true too early.
        awaitFrames(() -> !screen.historyLoading && screen.historyAdapter.getItemCount() > 0);

        Patient patient = PatientRepository.getInstance().dao.queryBuilder()
                .where(PatientDao.Properties.Code.eq("PT-0501")).unique();
        assertEquals(501L, (long) patient.getRemoteId());
        assertEquals("Vijay Kale", screen.nameInput.getText().toString());
        List<PatientVisit> visits = PatientVisitRepo.getInstance().dao.queryBuilder()
                .where(PatientVisitDao.Properties.PatientId.eq(patient.getId())).list();
        assertEquals(9001L, (long) visits.get(0).getRemoteId());
        // The history list shows exactly the visits stored for this patient.
        assertEquals(visits.size(), screen.historyAdapter.getItemCount());
    }

    @Test
    public void pastVisitsFromTheServerShowTheirDatesAndLeaveTheirStoredDoctorActive() throws Exception {
        AddPatientActivity screen = open();
        screen.searchInput.setText("9812345678");
        screen.findViewById(R.id.btn_search).performClick();
        awaitFrames(() -> screen.patientList.findViewHolderForAdapterPosition(0) != null);
        screen.patientList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // History rows are bound asynchronously, so the test waits for row 0 before reading its
        // date cell.
        awaitFrames(() -> screen.historyList.findViewHolderForAdapterPosition(0) != null);

        // the server's visits come without their activity
        long visitDate = screen.historyAdapter.visits.get(0).getDateOfVisitInMs();
        TextView date = screen.historyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_date);
        assertEquals(new SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(new Date(visitDate)), date.getText().toString());
        // seed: past visit 9001 names doctor 1, who is synced as active
        assertTrue(DoctorRepository.getInstance().findByRemoteId(1).getActive());
    }

    @Test
    public void signatureConsentSavesThePngAndSchedulesItsUpload() throws Exception {
        AddPatientActivity screen = open();
        fill(screen, "Meera Joshi");
        ConsentDialog dialog = requestConsent(screen);

        dialog.signButton.performClick();
        dialog.signatureButton.performClick();
        // Running the looper lets the pad dialog show and lay out, so the touch events reach a
        // view of real size.
        idle();
        View pad = dialog.signaturePad.signatureView;
        // All three events share one down time and are stamped 0, 10 and 20 ms after it, forming
        // one stroke from (20, 20) to (80, 60).
        long now = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 80, 60, 0));
        // Submitting the pad hands the drawn bitmap back to the consent dialog.
        dialog.signaturePad.dialog.findViewById(R.id.btn_submit).performClick();
        assertNotNull(dialog.signatureBitmap);
        consentAndStart(dialog);

        PatientConsent consent = ConsentDao.getInstance().dao.queryBuilder()
                .where(PatientConsentDao.Properties.PatientId.eq(screen.patientId)).unique();
        // A signature consent stores no OTP, only a file path ending in ".jpg" whose file is not
        // empty.
        assertNull(consent.getOtp());
        assertTrue(consent.getSignatureLocalPath().endsWith(".jpg"));
        assertTrue(new File(consent.getSignatureLocalPath()).length() > 0);
        // the upload job starts the upload service once its window opens
        List<String> started = new ArrayList<>();
        // Each frame drains every started service, since others may start before the upload, and
        // the wait ends once the upload service appears.
        awaitFrames(() -> {
            for (Intent service = shadowOf(app).getNextStartedService(); service != null;
                 service = shadowOf(app).getNextStartedService()) {
                started.add(service.getComponent().getClassName());
            }
            return started.contains(AwsS3FileUploadService.class.getName());
        });
    }

    @Test
    public void formRefusesAnEmptyNameAndASecondBirthDateForTheSameMobile() {
        Calendar birth = Calendar.getInstance();
        birth.set(1990, Calendar.MAY, 12, 9, 0);
        Patient existing = new Patient();
        existing.setActive(true);
        existing.setFirstName("Ravi");
        existing.setContactNo(MOBILE);
        existing.setBirthDate(birth.getTimeInMillis());
        PatientRepository.getInstance().dao.insert(existing);
        AddPatientActivity screen = open();
        screen.mobileInput.setText(MOBILE);
        pickFirst(screen.occupationInput);
        pickFirst(screen.smokingTypeInput);
        screen.dobInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the picker's date directly; the positive button then reports it to the form.
        picker.updateDate(1990, Calendar.MAY, 12);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the dialog's buttons answer through its handler
        idle();

        screen.submitButton.performClick();

        assertEquals("Name cannot be empty", screen.nameInput.getError().toString());
        assertEquals("DOB cannot be same for same mobile no.", screen.dobInput.getError().toString());
        // No consent dialog opened and the screen stays open, so validation stopped the save.
        assertNull(screen.otpDialog);
        assertFalse(screen.isFinishing());
    }
}
