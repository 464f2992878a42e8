/*
 * Drives the activity-creation screen end to end against a stub server, after a real login that
 * downloads the seeded data. Each test opens the screen, usually after granting location
 * permission and feeding it a GPS fix. It then works through the clinic tab or an out-of-clinic
 * form and checks the repositories, the sync queue or the finishing result. Static helpers run the
 * main looper a frame at a time, wait for RecyclerView rows and fire autocomplete picks;
 * SearchActivityTest reuses logIn, close and pick. Teardown destroys the activities inside a try,
 * so that stopping the server, clearing the session and clearing the spinner property still happen
 * if destroying fails.
 */
package com.torrarex.cipla.breathefree.ui.selectactivity;

import static com.torrarex.cipla.breathefree.MainLooperWait.awaitFrames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Chemist;
import com.torrarex.cipla.breathefree.data.local.model.Doctor;
import com.torrarex.cipla.breathefree.data.local.model.OutOfClinicChemistDocumentBridge;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import app.data.repository.ActivityRepository;
import app.data.repository.ChemistRepository;
import app.data.repository.DoctorRepository;
import app.data.repository.OutOfClinicChemistBridgeRepository;
import app.data.repository.OutOfClinicDoctorBridgeRepository;
import app.data.repository.UserSession;
import app.sync4.ViewStringUtilsKt;
import app.ui.outofclinic.OutOfClinicLocationFragment;
import data.local.dao.DoctorDao;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityCreationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<LoginActivity> login;
    /**
     * This stays null in tests that fail before building the screen; close checks it.
     */
    private ActivityController<ActivityCreationActivity> controller;

    /** Logs the educator in, which downloads and unpacks the synced data. */
    @Before
    public void logIn() throws Exception {
        // spinners report their selection from layout, as on a device (Robolectric's own calls
        // the listener from setSelection, before the spinner has a row to show)
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Setup returns only once login has started its next activity, so tests begin with the
        // synced data in place.
        awaitFrames(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @After
    public void close() {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            login.pause().stop().destroy();
        } finally {
            if (server != null) {
                server.stop();
            }
            // The session is cleared even when no server was created, unlike in
            // OnlineReportActivityTest.
            UserSession.getInstance().clearUserData();
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
    }

    /** Runs the main looper, with its clock a frame on so that layout passes run too. */
    public static void idle() {
        // Advancing the clock by 20 ms also runs tasks posted with short delays, such as layout
        // and selection callbacks, not just those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Opens the screen with the location permission granted and feeds it a GPS fix. */
    private ActivityCreationActivity openWithFix() {
        // Both permissions are granted before setup, so the screen does not ask for them. The
        // denied-permission test leaves them out to get the request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        controller = Robolectric.buildActivity(ActivityCreationActivity.class).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(18.5204);
        fix.setLongitude(73.8567);
        fix.setAccuracy(12f);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix goes to the location listeners the screen registered during setup, and
        // idling lets their callbacks run. The clinic test later finds this latitude stored as the
        // string "18.5204".
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle();
        return controller.get();
    }

    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        // A position that has not been laid out yet has no view holder, so the helper waits for
        // one before returning it.
        awaitFrames(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Picks the suggestion at the given position of an autocomplete field, as a tap on it does. */
    public static void pick(AutoCompleteTextView field, int position) {
        // No popup is shown. The suggestion view is built from the adapter with a throwaway
        // parent, and the item listener gets a null AdapterView and the position as both position
        // and id.
        View suggestion = ((BaseAdapter) field.getAdapter()).getView(position, null, new FrameLayout(field.getContext()));
        field.getOnItemClickListener().onItemClick(null, suggestion, position, position);
    }

    /** The out-of-clinic form for the given card of the out-of-clinic tab (0 Camp, 1 Canopy, 2 Yatra, 3 Others). */
    private static OutOfClinicLocationFragment openOutOfClinic(ActivityCreationActivity screen, int card) throws InterruptedException {
        // Page 1 of the pager is the out-of-clinic tab. Tapping a card there shows the form
        // fragment under the tag looked up below.
        screen.viewPager.setCurrentItem(1);
        row(screen.findViewById(R.id.rv_select_out_of_clinic_options), card).itemView.performClick();
        idle();
        return (OutOfClinicLocationFragment) screen.getSupportFragmentManager().findFragmentByTag("OutOfClinicLocationFragment");
    }

    private static void select(AdapterView<?> spinner, int position) {
        // Because real spinner selection is switched on in setup, the listener fires only on the
        // next layout, so each selection is followed by idling.
        spinner.setSelection(position);
        idle();
    }

    @Test
    public void clinicActivityFromTheClinicTabIsSavedQueuedAndRunning() throws Exception {
        ActivityCreationActivity screen = openWithFix();
        RecyclerView doctors = screen.findViewById(R.id.rv_all_doctors);

        // row 0 holds the recent doctors; Dr Anil Mehta (consent received) comes first
        row(doctors, 1).itemView.performClick();
        idle();
        // The row is looked up again after idling, because the first tap can rebind the holder at
        // position 1.
        row(doctors, 1).itemView.findViewById(R.id.btn_start_activity).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        com.torrarex.cipla.breathefree.data.local.model.Activity running = ActivityRepository.getInstance().getRunningActivity();
        assertEquals("clinic", running.getType());
        assertEquals("Spirometer", running.getDeviceUsed());
        assertEquals("18.5204", running.getStartLatitude());
        assertEquals("Mehta Chest Clinic", running.getDoctorClinic().getNameOfClinic());
        // The sync queue must hold exactly one element of type "activity" for the newly started
        // activity.
        try (Cursor queued = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ?", new String[]{"activity"}, null)) {
            assertEquals(1, queued.getCount());
        }
    }

    @Test
    public void yatraWithTwoChemistsAndADoctorWritesItsBridges() throws Exception {
        // A second active chemist is inserted before the screen opens, so the chemist suggestions
        // hold two entries. Picking index 1 selects it, which is why it is the second bridge
        // asserted below.
        Chemist second = new Chemist();
        second.setActive(true);
        second.setQuicklyAdded(false);
        second.setName("Wellness Pharmacy");
        second.setCode("CHM-0002");
        ChemistRepository.getInstance().chemistDao.insert(second);
        ActivityCreationActivity screen = openWithFix();
        OutOfClinicLocationFragment form = openOutOfClinic(screen, 2);

        select(form.yatraTypeSpinner, 1);
        select(form.activitySubTypeSpinner, 2);
        form.clinicName.setText("Camp Clinic");
        form.townName.setText("Pune");
        pick(form.pincodeName, 0);
        pick(form.chemistName1, 0);
        pick(form.chemistName2, 1);
        // Tapping the first doctor slot's name opens the doctor search, whose first result is Dr
        // Anil Mehta from the seed.
        row(form.doctorList, 0).itemView.findViewById(R.id.edt_doctor_name).performClick();
        idle();
        RecyclerView found = screen.findViewById(R.id.rv_search_doctors);
        row(found, 0).itemView.performClick();
        idle();
        form.startActivityButton.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        com.torrarex.cipla.breathefree.data.local.model.Activity running = ActivityRepository.getInstance().getRunningActivity();
        assertEquals("out_of_clinic", running.getType());
        assertEquals("Yatra", running.getOutOfClinicActivity().getType());
        List<OutOfClinicChemistDocumentBridge> chemists = OutOfClinicChemistBridgeRepository.instance.dao.loadAll();
        assertEquals(2, chemists.size());
        assertEquals("Wellness Pharmacy", chemists.get(1).getChemistDocument().getName());
        assertEquals("Anil", OutOfClinicDoctorBridgeRepository.instance.dao.loadAll().get(0).getDoctorDocument().getFirstName());
    }

    @Test
    public void quickAddedDoctorIsSavedAsNonMasterAndFillsTheForm() throws Exception {
        ActivityCreationActivity screen = openWithFix();
        OutOfClinicLocationFragment form = openOutOfClinic(screen, 0);

        row(form.doctorList, 0).itemView.findViewById(R.id.edt_doctor_name).performClick();
        idle();
        // With the doctor search open, the toolbar action brings up the quick-add doctor dialog.
        screen.findViewById(R.id.btn_toolbar_action).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name_value)).setText("Kiran Patil");
        dialog.findViewById(R.id.btn_start_ques).performClick();
        idle();

        Doctor saved = DoctorRepository.getInstance().doctorDao.queryBuilder()
                .where(DoctorDao.Properties.FirstName.eq("Kiran Patil")).unique();
        assertFalse(saved.getIsMaster());
        // The quick-added doctor fills the first doctor slot, and the selection fragment is gone
        // afterwards.
        assertEquals(saved, form.doctorAdapter.doctors.get(0));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("DoctorSelectionFragment"));
    }

    @Test
    public void withLocationPermissionDeniedNothingStarts() {
        // No permissions are granted, so setup leaves a permission request. The test answers it
        // with one denial for each of the two requested permissions.
        controller = Robolectric.buildActivity(ActivityCreationActivity.class).setup();
        ActivityCreationActivity screen = controller.get();

        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(screen.isFinishing());
        assertNull(ActivityRepository.getInstance().getRunningActivity());
        assertTrue(ActivityRepository.getInstance().activityDao.loadAll().isEmpty());
    }
}
