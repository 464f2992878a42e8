/*
 * Drives QuestionnaireActivity end to end. The @Before method logs in against a StubServer with
 * console output discarded, takes the intent the login started, and saves a clinic activity for
 * the first synced clinic; every test works in that running activity. Helpers create a patient and
 * a visit, open the screen through its own intent, switch sidebar sections, and find question rows
 * and option checkboxes by adapter position. Because those lookups need views that are laid out,
 * most steps are followed by idle(). Results are read back through the DAOs' query builders and
 * the sync element content provider, and clearCache() makes a reopened screen load from the
 * database.
 */
package com.torrarex.cipla.breathefree.ui.questionnaire;

import static com.torrarex.cipla.breathefree.MainLooperWait.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Activity;
import com.torrarex.cipla.breathefree.data.local.model.Clinic;
import com.torrarex.cipla.breathefree.data.local.model.Patient;
import com.torrarex.cipla.breathefree.data.local.model.PatientVisit;
import com.torrarex.cipla.breathefree.data.local.model.Prescription;
import com.torrarex.cipla.breathefree.data.local.model.QuestionAnswer;
import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.data.repository.ActivityRepository;
import app.data.repository.ClinicRepo;
import app.data.repository.DoctorRepository;
import app.data.repository.PatientRepository;
import app.data.repository.PatientVisitRepo;
import app.data.repository.PrescriptionRepo;
import app.questionnaire.sections.PrescriptionAdapter;
import app.data.repository.QuestionAnswerRepo;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.BodyEstimator;
import app.question.item.PefrFevInputHolder;
import app.questionnaire.listeners.QuestionAnswerHistory;
import app.questionnaire.sections.HistoryAdapter;
import app.questionnaire.sections.PreQuestionnaireSummaryAdapter;
import app.questionnaire.sections.SummaryAdapter;
import app.selectactivity.ActivityCreationPresenter;
import app.sync4.ViewStringUtilsKt;
import app.util2.DateUtils;
import data.local.dao.PrescriptionDao;
import data.local.dao.QuestionAnswerDao;
import stubserver.StubServer;

/**
 * The questionnaire of a visit in a running activity, on the question sets synced from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireActivityTest {

    /**
     * Shared by the tests and helpers for shadow lookups and content resolver queries.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream out = System.out;
    private StubServer server;
    private ActivityController<LoginActivity> login;
    private ActivityController<QuestionnaireActivity> controller;
    private Activity running;

    /** Logs the educator in (which downloads the question sets) and starts a clinic activity. */
    @Before
    public void logInAndStartAnActivity() throws Exception {
        // Sends the output of login and sync into a buffer that is never read.
        System.setOut(new PrintStream(new ByteArrayOutputStream(), true));
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Waits, frame by frame, until the login has started its next activity.
        awaitFrames(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Takes that intent off the queue, since the tests do not open it.
        shadowOf(app).getNextStartedActivity();
        // The clinic list is filled by the download that runs after login, and the first clinic is
        // used.
        Clinic clinic = ClinicRepo.getInstance().clinicDao.loadAll().get(0);
        // Saves the activity for the doctor with remote id 1 at the current time; this is what
        // makes it the running activity.
        new ActivityCreationPresenter().saveClinicActivity(DoctorRepository.getInstance().findByRemoteId(1),
                clinic.getId(), "Spirometer", System.currentTimeMillis(), "CONSENT_RECEIVED");
        running = ActivityRepository.getInstance().getRunningActivity();
    }

    @After
    public void close() {
        System.setOut(out);
        // The finally block still stops the server and logs out if destroying a screen throws.
        try {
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
        // Moves the looper clock 20 ms forward instead of only running what is due, so frame
        // callbacks such as layout passes run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A male patient of 40 registered in the given activity, and his visit there. */
    private PatientVisit newVisit(Activity activity, Patient patient) {
        // A null patient means a new one is built and stored; a given patient gets one more visit,
        // which is how the history test adds a second visit.
        if (patient == null) {
            patient = new Patient();
            patient.setFirstName("Ravi");
            patient.setLastName("Kumar");
            patient.setGender("MALE");
            patient.setBirthDate(fortyYearsAgo());
            patient.setContactNo("9876543210");
            patient.setMobileNumberOwner("Self");
            patient.setPhoneType("Smart phone");
            patient.setOccupation("Farmer");
            patient.setSmokingHistory("Non smoker");
            patient.setActive(true);
            // The user's trimmed code followed by the current nanoTime gives each patient created
            // here its own code.
            patient.setCode(UserRepository.getInstance().findByAuthToken().getCode().trim() + System.nanoTime());
            // registered after the activity started, so his previous treatment is asked for too
            patient.setCreationTimeInMs(activity.getStartTimeInMs() + 1);
            patient.setGeography(activity.getGeographyDocument());
            PatientRepository.getInstance().dao.insert(patient);
        }
        // A doctor is passed only when the activity has a doctor clinic; the out-of-clinic
        // activity in the readings test passes null.
        PatientVisit visit = PatientVisitRepo.getInstance().createVisit(activity,
                activity.getDoctorClinic() != null ? activity.getDoctorClinic().getDoctorDocument() : null, patient, true);
        // The visit is stored before the screen opens, because the screen is opened by visit id.
        PatientVisitRepo.getInstance().dao.insert(visit);
        return visit;
    }

    /**
     * Forty years and ten days back, so that any age worked out from this date is 40 on whatever
     * day the test runs.
     */
    private static long fortyYearsAgo() {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -40);
        birth.add(Calendar.DAY_OF_MONTH, -10);
        return birth.getTimeInMillis();
    }

    /** Opens the questionnaire as the visit grid does. */
    private QuestionnaireActivity open(PatientVisit visit) {
        // Destroys any screen already open, so only one questionnaire is alive and close() has one
        // controller to release.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Uses the screen's own newIntent with the visit id, the way the visit grid opens it.
        controller = Robolectric.buildActivity(QuestionnaireActivity.class, QuestionnaireActivity.newIntent(app, visit.getId())).setup();
        idle();
        return controller.get();
    }

    /** Taps the sidebar row of the section with the given value. */
    private static void selectSection(QuestionnaireActivity screen, String value) {
        // Finds the section by its value in the sidebar adapter and clicks its row; a section that
        // is not listed fails the test with its value.
        for (int i = 0; i < screen.sectionAdapter.sections.size(); i++) {
            if (screen.sectionAdapter.sections.get(i).getValue().equals(value)) {
                screen.sectionsRecycler.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no section " + value);
    }

    /** The row of the first question of the given type in the section shown. */
    private static View row(QuestionnaireActivity screen, String questionType) {
        // Looks in the question adapter of the section shown and returns the row of the first
        // question of that type.
        List<QuestionAnswer> questions = screen.questionAnswerAdapter.questions;
        for (int i = 0; i < questions.size(); i++) {
            if (questions.get(i).getQuestionDocument().getQuestionType().equals(questionType)) {
                return screen.questionAnswersRecycler.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no question " + questionType);
    }

    private static CheckBox option(View row, int position) {
        // Runs a frame first so the nested options list is laid out; the assertion message gives
        // the option count when the position is out of range.
        idle();
        RecyclerView options = row.findViewById(R.id.rv_answer_options);
        assertTrue("options: " + options.getAdapter().getItemCount(), options.getAdapter().getItemCount() > position);
        return (CheckBox) options.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<QuestionAnswer> savedAnswers(PatientVisit visit) {
        // Every stored answer of the visit, in no set order.
        return QuestionAnswerRepo.getInstance().dao.queryBuilder()
                .where(QuestionAnswerDao.Properties.PatientVisitId.eq(visit.getId())).list();
    }

    /** Forgets the loaded entities, so that what the screen shows next comes from the database. */
    private static void clearCache() {
        // Detaching all entities makes the next loads read the database rather than return the
        // objects the earlier screen changed.
        PatientVisitRepo.getInstance().dao.detachAll();
        QuestionAnswerRepo.getInstance().dao.detachAll();
    }

    private static void tapPositive(android.app.AlertDialog dialog) {
        // Clicks the positive button and runs a frame so that whatever it triggers has taken
        // effect.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void answersOfEachTypeAreSavedAndShownWhenTheVisitReopens() {
        PatientVisit visit = newVisit(running, null);
        QuestionnaireActivity screen = open(visit);
        // A new visit opens on the History section.
        assertEquals("History", screen.secondarySectionName.getText().toString());

        option(row(screen, "YES_NO"), 0).performClick();
        option(row(screen, "SINGLE_CHOICE"), 1).performClick();
        option(row(screen, "MULTIPLE_CHOICE"), 0).performClick();
        // Checks options 0 and 2 of the multiple-choice question so that option 1 stays unchecked
        // and can be tested after reopening.
        option(row(screen, "MULTIPLE_CHOICE"), 2).performClick();
        ((EditText) row(screen, "SHORT_TEXT_INPUT").findViewById(R.id.edt_answer)).setText("Works in a mill");
        ((EditText) row(screen, "NUMBER_INPUT").findViewById(R.id.edt_answer)).setText("320");
        row(screen, "DATE_INPUT").findViewById(R.id.btn_answered_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set on the picker and then confirmed with its positive button, as a user
        // would do.
        picker.updateDate(2020, Calendar.MARCH, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        selectSection(screen, "treatment");
        ((EditText) row(screen, "LONG_TEXT_INPUT").findViewById(R.id.edt_answer)).setText("Wheezes at night");
        // Saves the answers from both sections at once, because the long text answer is on the
        // Treatment section.
        screen.saveButton.performClick();

        List<String> types = new ArrayList<>();
        for (QuestionAnswer answer : savedAnswers(visit)) {
            types.add(answer.getQuestionDocument().getQuestionType());
        }
        // A null comparator sorts by natural order, so the check does not depend on the order the
        // answers were saved.
        types.sort(null);
        assertEquals(List.of("DATE_INPUT", "LONG_TEXT_INPUT", "MULTIPLE_CHOICE", "NUMBER_INPUT",
                "SHORT_TEXT_INPUT", "SINGLE_CHOICE", "YES_NO"), types);

        // Without this, the reopened screen could show cached entities instead of what was saved.
        clearCache();
        screen = open(visit);
        // reopens on the section last viewed
        assertEquals("Treatment", screen.secondarySectionName.getText().toString());
        assertEquals("Wheezes at night", ((EditText) row(screen, "LONG_TEXT_INPUT").findViewById(R.id.edt_answer)).getText().toString());
        selectSection(screen, "history");
        assertTrue(option(row(screen, "YES_NO"), 0).isChecked());
        assertFalse(option(row(screen, "YES_NO"), 1).isChecked());
        assertTrue(option(row(screen, "SINGLE_CHOICE"), 1).isChecked());
        assertTrue(option(row(screen, "MULTIPLE_CHOICE"), 0).isChecked());
        assertFalse(option(row(screen, "MULTIPLE_CHOICE"), 1).isChecked());
        assertTrue(option(row(screen, "MULTIPLE_CHOICE"), 2).isChecked());
        assertEquals("Works in a mill", ((EditText) row(screen, "SHORT_TEXT_INPUT").findViewById(R.id.edt_answer)).getText().toString());
        assertEquals("320", ((EditText) row(screen, "NUMBER_INPUT").findViewById(R.id.edt_answer)).getText().toString());
        // Built like the picked date and formatted with DateUtils.formatDate, so the check matches
        // the button's text format rather than a fixed string.
        Calendar march14 = Calendar.getInstance();
        march14.set(2020, Calendar.MARCH, 14);
        assertEquals(DateUtils.formatDate(march14.getTimeInMillis()),
                ((TextView) row(screen, "DATE_INPUT").findViewById(R.id.btn_answered_date)).getText().toString());
    }

    @Test
    public void readingsGetThePredictedValuesAndALowReadingShowsAsSuspected() throws Exception {
        // a screening: a dummy patient in an out-of-clinic activity gets the pre-questionnaire
        ActivityRepository.getInstance().endActivity(running);
        Activity outOfClinic = new Activity();
        outOfClinic.setActive(true);
        outOfClinic.setVersion(1);
        outOfClinic.setType("out_of_clinic");
        outOfClinic.setUserId(UserRepository.getInstance().findByAuthToken().getId());
        outOfClinic.setActivityDateInMs(System.currentTimeMillis());
        outOfClinic.setDoctorStatus("PERMISSION_RECEIVED");
        outOfClinic.setPatientCount(0);
        ActivityRepository.getInstance().startActivity(outOfClinic);
        // A dummy patient of forty, stored before the visit so that the visit can refer to it.
        Patient dummy = PatientRepository.getInstance().createDummyPatient(fortyYearsAgo(), "MALE");
        PatientRepository.getInstance().dao.insert(dummy);
        PatientVisit visit = newVisit(outOfClinic, dummy);
        QuestionnaireActivity screen = open(visit);
        // The presenter must have chosen the pre-questionnaire type, value 1, for this visit.
        assertEquals(1, screen.getPresenter().questionnaireType);

        selectSection(screen, "test");
        PefrFevInputHolder test = (PefrFevInputHolder) screen.questionAnswersRecycler.findViewHolderForAdapterPosition(0);
        // The height unit defaults to cm, so 170 is read as 170 cm.
        assertEquals("cm", ((Spinner) test.itemView.findViewById(R.id.spnr_calc_height)).getSelectedItem());
        test.heightInput.setText("170");
        test.prePefrInput.setText("200");
        test.preFev1Input.setText("3.00");
        test.preFvcInput.setText("3.75");

        // Works out the expected values with the same estimator, age and gender, for 170 cm,
        // rather than fixing the numbers.
        BodyEstimator estimator = new BodyEstimator(40, "MALE");
        long pefr = estimator.estimateIntegerValue(170f);
        assertEquals(String.valueOf(pefr), test.calcPrePefr.getText().toString());
        assertEquals(String.format(Locale.getDefault(), "%.2f", estimator.estimateMidBound(170f)), test.calcPreFev1.getText().toString());
        // The FEV1/FVC field is filled in by the screen: 3.00 / 3.75 = 0.80, shown as 80.00 in the
        // default locale.
        assertEquals(String.format(Locale.getDefault(), "%.2f", 80.0), test.preFev1ByFvcInput.getText().toString());
        // The predicted PEFR is also kept in the presenter's visit profile.
        assertEquals(Double.valueOf(pefr), screen.getPresenter().visitState.profile.predictedPEFR);
        // Both readings count as answered once the inputs are filled.
        assertEquals("2/2", screen.qaCount.getText().toString());

        selectSection(screen, "submit");
        PreQuestionnaireSummaryAdapter results = (PreQuestionnaireSummaryAdapter) screen.questionAnswersRecycler.getAdapter();
        assertEquals("PEFR", results.summaryItems.get(0).label);
        assertEquals(Double.valueOf(pefr), results.summaryItems.get(0).predictedValue);
        // 200 is under 80% of the predicted 473; 3.00 is over 80% of the predicted FEV1
        assertEquals("Suspected", ((TextView) screen.questionAnswersRecycler.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.txt_patient_action_prediction)).getText().toString());
        assertEquals("FEV1", results.summaryItems.get(1).label);
        assertEquals("Screened", ((TextView) screen.questionAnswersRecycler.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.txt_patient_action_prediction)).getText().toString());
    }

    @Test
    public void currentAndPreviousPrescriptionsAreSaved() {
        PatientVisit visit = newVisit(running, null);
        QuestionnaireActivity screen = open(visit);
        selectSection(screen, "treatment");

        // a current prescription of a product and company that are not in the lists
        RecyclerView current = row(screen, "TREATMENT_CURRENT").findViewById(R.id.rv_prescriptions);
        View entry = current.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) entry.findViewById(R.id.edt_product)).setText("Montelukast 10 mg");
        ((EditText) entry.findViewById(R.id.edt_company)).setText("Local Pharma");
        ((EditText) entry.findViewById(R.id.edt_duration)).setText("30");
        ((EditText) entry.findViewById(R.id.edt_quantity)).setText("2");
        ((EditText) entry.findViewById(R.id.edt_price)).setText("95.5");
        entry.findViewById(R.id.ib_add_or_remove).performClick();
        // Adding a current entry raises two alert dialogs one after the other, and each is
        // confirmed.
        tapPositive(ShadowAlertDialog.getLatestAlertDialog());
        tapPositive(ShadowAlertDialog.getLatestAlertDialog());

        // a previous prescription: product category, product and status
        RecyclerView previous = row(screen, "TREATMENT_PREVIOUS").findViewById(R.id.rv_prescriptions);
        View previousEntry = previous.findViewHolderForAdapterPosition(0).itemView;
        Spinner category = previousEntry.findViewById(R.id.spnr_dosage);
        // Chooses the last product category in the list.
        category.setSelection(category.getAdapter().getCount() - 1);
        idle();
        ((EditText) previousEntry.findViewById(R.id.edt_product)).setText("Theophylline");
        ((Spinner) previousEntry.findViewById(R.id.spnr_status)).setSelection(1);
        idle();
        previousEntry.findViewById(R.id.ib_add_or_remove).performClick();
        // The previous entry raises one dialog before it is added.
        tapPositive(ShadowAlertDialog.getLatestAlertDialog());
        screen.saveButton.performClick();

        List<Prescription> currentRows = PrescriptionRepo.getInstance().dao.queryBuilder()
                .where(PrescriptionDao.Properties.PatientVisitIdForCurrentType.eq(visit.getId())).list();
        assertEquals(1, currentRows.size());
        assertEquals("Montelukast 10 mg", currentRows.get(0).getProductName());
        assertEquals("Local Pharma", currentRows.get(0).getCompanyName());
        assertEquals(Double.valueOf(95.5), currentRows.get(0).getPrice());
        List<Prescription> previousRows = PrescriptionRepo.getInstance().dao.queryBuilder()
                .where(PrescriptionDao.Properties.PatientVisitIdForPreviousType.eq(visit.getId())).list();
        assertEquals(1, previousRows.size());
        assertEquals("Theophylline", previousRows.get(0).getProductName());
        assertEquals("Continuing", previousRows.get(0).getStatus());
        // No dosage form name is stored for the previous entry with the category chosen here.
        assertNull(previousRows.get(0).getDosageFormName());

        // the Submit page lists each under its own treatment title
        selectSection(screen, "submit");
        SummaryAdapter summary = (SummaryAdapter) screen.questionAnswersRecycler.getAdapter();
        int treatment = 0;
        while (!summary.sections.get(treatment).getValue().equals("treatment")) treatment++;
        RecyclerView rows = screen.questionAnswersRecycler.findViewHolderForAdapterPosition(treatment).itemView.findViewById(R.id.rv_section_summary);
        // Current treatment is listed first and Previous treatment second in that section's
        // summary.
        assertEquals("Current treatment", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_question)).getText().toString());
        assertEquals("Previous treatment", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_question)).getText().toString());
    }

    @Test
    public void deviceChangesStayWhenTheEntryRowIsRedrawn() {
        QuestionnaireActivity screen = open(newVisit(running, null));
        selectSection(screen, "treatment");
        RecyclerView current = row(screen, "TREATMENT_CURRENT").findViewById(R.id.rv_prescriptions);
        PrescriptionAdapter.NewPrescriptionHolder entry = (PrescriptionAdapter.NewPrescriptionHolder) current.findViewHolderForAdapterPosition(0);
        // the device product is picked and one device change entered
        entry.productClickListener.onItemClick(null, null, 2, 0);
        assertEquals("Spacer Device", entry.selectedProduct.getProductName());
        entry.deviceChangeCheckBox.setChecked(true);
        // One device change is set on the entry's change adapter.
        entry.changeAdapter.setItems(Collections.singletonList(new ChangeOfDeviceJson()));

        // Rebinds every row, so the entry holder is bound again from the adapter's data.
        current.getAdapter().notifyDataSetChanged();
        idle();

        // The change must still be there after the rebind, so the holder has to restore it from
        // stored state.
        assertEquals(1, ((PrescriptionAdapter.NewPrescriptionHolder) current.findViewHolderForAdapterPosition(0)).changeAdapter.items.size());
    }

    @Test
    public void theHistoryPopupShowsTheAnswerOfAnEarlierVisit() {
        PatientVisit earlier = newVisit(running, null);
        QuestionnaireActivity screen = open(earlier);
        option(row(screen, "YES_NO"), 0).performClick();
        // The earlier visit's Yes answer is saved before a second visit is made for the same
        // patient.
        screen.saveButton.performClick();

        PatientVisit visit = newVisit(running, earlier.getPatient());
        screen = open(visit);
        // The history button on the same question opens a popup that lists earlier answers.
        row(screen, "YES_NO").findViewById(R.id.ib_history).performClick();
        idle();

        assertTrue(screen.popupWindow.isShowing());
        RecyclerView history = screen.bubbleLayout.findViewById(R.id.rv_history);
        List<QuestionAnswerHistory> items = ((HistoryAdapter) history.getAdapter()).items;
        assertEquals(1, items.size());
        assertEquals("Yes", items.get(0).answer);
        // The history entry is dated with the earlier visit's date of visit.
        assertEquals(earlier.getDateOfVisitInMs(), items.get(0).dateInMs);
    }

    @Test
    public void submitConcludesTheVisitAndQueuesPatientAndVisit() {
        PatientVisit visit = newVisit(running, null);
        QuestionnaireActivity screen = open(visit);
        // Answers just these two questions before going to Submit; the next test answers fewer and
        // gets a warning.
        option(row(screen, "YES_NO"), 1).performClick();
        option(row(screen, "SINGLE_CHOICE"), 0).performClick();
        selectSection(screen, "submit");
        assertTrue(screen.submitButton.isShown());

        // Submitting with these answers finishes the screen with no dialog.
        screen.submitButton.performClick();

        assertTrue(screen.isFinishing());
        PatientVisit saved = PatientVisitRepo.getInstance().dao.load(visit.getId());
        assertTrue(saved.getVisitConcluded());
        // The visit's all-compulsory-attempted value is expected to be 2 after this submit.
        assertEquals(2, saved.isAllCompulsoryAttempted());
        // Both the patient and the visit must be queued for sync.
        assertTrue(queued("patient", visit.getPatientId()));
        assertTrue(queued("patientVisit", visit.getId()));
    }

    @Test
    public void submitWithACompulsoryQuestionLeftEmptyWarnsAndCancelKeepsTheVisitOpen() {
        PatientVisit visit = newVisit(running, null);
        QuestionnaireActivity screen = open(visit);
        option(row(screen, "YES_NO"), 1).performClick();
        selectSection(screen, "submit");

        // With the single-choice question left empty, submit shows the compulsory-question
        // warning.
        screen.submitButton.performClick();
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.questionnaire_compulsory_message),
                ((TextView) warning.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the warning, and the visit stays unconcluded with the
        // screen still open.
        warning.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertFalse(warning.isShowing());
        assertFalse(screen.isFinishing());
        assertFalse(PatientVisitRepo.getInstance().dao.load(visit.getId()).getVisitConcluded());
    }

    private boolean queued(String type, long localId) {
        // Counts the sync rows that match both the element type and the local id; passes only when
        // exactly one row matches.
        try (Cursor c = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ? AND element_local_db_id = ?", new String[]{type, String.valueOf(localId)}, null)) {
            return c.getCount() == 1;
        }
    }

    @Test
    public void anEmptySubmitNeedsAReason() {
        PatientVisit visit = newVisit(running, null);
        QuestionnaireActivity screen = open(visit);
        selectSection(screen, "submit");

        // Submitting with no answers at all opens a dialog that asks for a reason.
        screen.submitButton.performClick();
        AlertDialog reasons = (AlertDialog) ShadowDialog.getLatestDialog();
        // Submitting the dialog with no reason leaves it open and shows its error text.
        reasons.findViewById(R.id.btn_submit).performClick();

        assertTrue(reasons.isShowing());
        assertEquals(View.VISIBLE, reasons.findViewById(R.id.txt_error).getVisibility());
        assertFalse(screen.isFinishing());
        assertFalse(PatientVisitRepo.getInstance().dao.load(visit.getId()).getVisitConcluded());

        Spinner options = reasons.findViewById(R.id.sp_reason_options);
        // Picks the last reason option, which brings up the free-text field filled in below.
        options.setSelection(options.getAdapter().getCount() - 1);
        idle();
        ((EditText) reasons.findViewById(R.id.edt_other_reason)).setText("Left");
        // The four-letter reason is not accepted, and the screen stays open.
        reasons.findViewById(R.id.btn_submit).performClick();
        assertFalse(screen.isFinishing());

        ((EditText) reasons.findViewById(R.id.edt_other_reason)).setText("Left for work");
        // The longer reason is accepted: the visit is concluded and the reason is stored as typed.
        reasons.findViewById(R.id.btn_submit).performClick();
        assertTrue(screen.isFinishing());
        PatientVisit saved = PatientVisitRepo.getInstance().dao.load(visit.getId());
        assertTrue(saved.getVisitConcluded());
        assertEquals("Left for work", saved.getReason());
    }
}
