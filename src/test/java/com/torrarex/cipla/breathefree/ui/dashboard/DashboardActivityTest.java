/*
 * Drives the dashboard after a real login against a StubServer seeded from disk. Setup logs in,
 * checks for state 6 and clears the started-activity queue; openDashboard lets the splash screen
 * route to the dashboard and launches it with that intent. Tests find cards and tools by visible
 * text, click them and read the next started intent or latest dialog. Others cover the running
 * activity fragment, the data-update dialog, tool search, opening a downloaded tool, joint field
 * work buddies, and logout with backup and cleanup. Teardown destroys the dashboard if one opened,
 * and stops the server and clears the session only when a server was created.
 */
package com.torrarex.cipla.breathefree.ui.dashboard;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.BeltaVia;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.ui.attendance.AttendanceActivity;
import com.torrarex.cipla.breathefree.ui.dashboard.counsellingtools.ViewMediaActivity;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;
import com.torrarex.cipla.breathefree.ui.report.OnlineReportActivity;
import com.torrarex.cipla.breathefree.ui.selectactivity.ActivityCreationActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;
import com.torrarex.cipla.breathefree.ui.summaryhistory.SummaryHistoryActivity;
import com.torrarex.cipla.breathefree.ui.trainingmeeting.TrainingMeetingActivity;
import com.torrarex.cipla.breathefree.ui.transit.TransitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.List;

import activity.presenter.RunningActivityFragment;
import activity.presenter.RunningActivityFragmentTest;
import app.data.repository.AppDataRepo;
import app.beltavia.dialog.AttendeeAdapter;
import app.data.repository.BeltaViaRepository;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.metrics.AppStorage;
import app.sharedprefs.SharedPrefs;
import app.sync4.ViewStringUtilsKt;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    private StubServer server;
    private ActivityController<DashboardActivity> controller;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs the seed educator in through the login screen: state 6, synced from the stand-in. */
    @Before
    public void logIn() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        ActivityController<LoginActivity> login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Login starts its next screen only after the sync, so this wait also means the seeded
        // data is stored.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(6, StateMachine.getApplicationState());
        login.pause().stop().destroy();
        // Drops the intents login started, so nextStarted sees only the dashboard's.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void close() {
        try {
            if (controller != null) {
                controller.pause().stop().destroy();
            }
        } finally {
            // Null if setup failed before creating the server; session clearing is then skipped
            // too.
            if (server != null) {
                server.stop();
                UserSession.getInstance().clearUserData();
            }
        }
    }

    /** The launcher, as after a login: the splash screen routes state 6 to the dashboard. */
    private DashboardActivity openDashboard() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        // Runs posted work so both card lists are laid out and filled before tests count their
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Depth-first search for a shown TextView whose text equals the given text exactly; hidden
     * matches are skipped and null means none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the direct child of the list that contains the label; getChildCount covers only
     * attached children, so a card not laid out is not found and the method throws.
     */
    private static View card(RecyclerView list, String label) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), label) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no card " + label);
    }

    /**
     * Consumes the next started intent, so successive calls see successive launches.
     */
    private static String nextStarted(Application app) {
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    private DashboardActivity openToolsTab() {
        DashboardActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.tools).performClick();
        // The tab switch posts its work, so the looper runs before the tools list is read.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    @Test
    public void launcherOpensTheDashboardWhoseNineCardsOpenTheirScreens() {
        DashboardActivity dashboard = openDashboard();
        RecyclerView cards = dashboard.findViewById(R.id.rv_workspace);
        RecyclerView secCards = dashboard.findViewById(R.id.rv_sec_workspace);
        assertEquals(5, cards.getChildCount());
        assertEquals(4, secCards.getChildCount());

        card(cards, "New Activity").performClick();
        // The "New Activity" card also checks the activity item in the bottom navigation.
        assertTrue(((BottomNavigationView) dashboard.findViewById(R.id.bottomNavigationView)).getMenu().findItem(R.id.activity).isChecked());
        assertEquals(ActivityCreationActivity.class.getName(), nextStarted(app));
        card(cards, "Meeting/Training").performClick();
        assertEquals(TrainingMeetingActivity.class.getName(), nextStarted(app));
        card(cards, "Transit").performClick();
        assertEquals(TransitActivity.class.getName(), nextStarted(app));
        card(cards, "Leave/Holiday").performClick();
        assertEquals(AttendanceActivity.class.getName(), nextStarted(app));
        card(cards, "Joint Field Work").performClick();
        // "Joint Field Work" opens a dialog rather than a screen; it is dismissed before the next
        // card is clicked.
        Dialog jointWork = ShadowDialog.getLatestDialog();
        assertTrue(jointWork.isShowing());
        assertNotNull(jointWork.findViewById(R.id.btn_joint_work_date));
        jointWork.dismiss();
        card(secCards, "Summary History").performClick();
        assertEquals(SummaryHistoryActivity.class.getName(), nextStarted(app));
        card(secCards, "Reports").performClick();
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(OnlineReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("Report", report.getStringExtra("title"));
        card(secCards, "Training Modules").performClick();
        // "Training Modules" starts no screen; once the looper runs, a visible "Coming soon..."
        // text must be somewhere in the window.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(findText(dashboard.getWindow().getDecorView(), "Coming soon..."));
    }

    @Test
    public void activityStartedFromTheActivityTabShowsItsVisitGridAtOnce() {
        DashboardActivity dashboard = openDashboard();
        dashboard.findViewById(R.id.activity).performClick();
        Intent creation = shadowOf(app).getNextStartedActivity();

        RunningActivityFragmentTest.startClinicActivity("Anil", "CONSENT_RECEIVED");
        // receiveResult matches the result to the intent the tab started.
        shadowOf(dashboard).receiveResult(creation, android.app.Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.fl_dashboard_container) instanceof RunningActivityFragment);
    }

    @Test
    public void dataUpdateRequiredShowsTheUpdateDialog() {
        // The flag is set before the dashboard opens, so the update dialog appears on launch.
        AppDataRepo.getInstance().setDataUpdateRequired(true);

        openDashboard();

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertNotNull(update.findViewById(R.id.btn_start));
    }

    @Test
    public void toolsTabListsTheSyncedToolsAndSearchNarrowsThem() throws Exception {
        DashboardActivity dashboard = openToolsTab();
        View tools = dashboard.findViewById(R.id.rv_counselling_tool);
        assertNotNull(findText(tools, "Inhaler technique"));
        assertNotNull(findText(tools, "Using a metered-dose inhaler"));

        SearchView search = dashboard.findViewById(R.id.search_bar_edit_text);
        // Submitting the query filters the tool list.
        search.setQuery("nebuliser", true);
        // "nebuliser" matches no synced tool, so the empty view shows and the list hides;
        // filtering is asynchronous, hence the wait.
        await(() -> dashboard.findViewById(R.id.empty_view).isShown());
        assertFalse(tools.isShown());

        // "metered" matches one tool, which brings the list back.
        search.setQuery("metered", true);
        await(tools::isShown);
        assertNotNull(findText(tools, "Using a metered-dose inhaler"));
    }

    @Test
    public void toolWhoseFileIsOnDiskOpensInTheViewer() throws Exception {
        // A copy of the seed's PDF is placed where the app looks for downloaded tools, so the tool
        // counts as on disk; finally deletes it again.
        File file = new File(AppStorage.getAppDirPath() + "counselling/inhaler-technique.pdf");
        file.getParentFile().mkdirs();
        Files.copy(Paths.get("stubs/stubserver/seed/objects/counselling/inhaler-technique.pdf"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        try {
            DashboardActivity dashboard = openToolsTab();

            // findViewById returns the first media item in the tools list.
            dashboard.findViewById(R.id.ll_media_item).performClick();

            Intent viewer = shadowOf(app).getNextStartedActivity();
            assertEquals(ViewMediaActivity.class.getName(), viewer.getComponent().getClassName());
            // The viewer gets the file's absolute path in the "FilePath" extra.
            assertEquals(file.getAbsolutePath(), viewer.getStringExtra("FilePath"));
        } finally {
            file.delete();
        }
    }

    @Test
    public void buddyPickedInJointFieldWorkSavesOneBeltaViaQueuedForSync() throws Exception {
        DashboardActivity dashboard = openDashboard();
        card(dashboard.findViewById(R.id.rv_workspace), "Joint Field Work").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppCompatAutoCompleteTextView name = dialog.findViewById(R.id.atv_joint_work_buddy);

        // The field needs focus for its suggestions to filter and show.
        name.requestFocus();
        name.setText("Ravi");
        // Filtering runs off the main thread, so the test waits until exactly one suggestion
        // remains.
        await(() -> name.getAdapter().getCount() == 1);
        name.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // the first suggestion is tapped
        assertTrue(shadowOf(app).getLatestListPopupWindow().performItemClick(0));
        shadowOf(Looper.getMainLooper()).idle();

        // Picking a buddy closes the dialog and saves at once.
        assertFalse(dialog.isShowing());
        List<BeltaVia> saved = BeltaViaRepository.getInstance().beltaViaDao.loadAll();
        assertEquals(1, saved.size());
        assertEquals("Ravi", saved.get(0).getBeltaViaWith().getFirstName());
        try (Cursor queued = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ?", new String[]{"beltaVia"}, null)) {
            assertEquals(1, queued.getCount());
            queued.moveToFirst();
            // The queued element points at the saved row through its local id, stored as a string.
            assertEquals(String.valueOf(saved.get(0).getId()), queued.getString(queued.getColumnIndex("element_local_db_id")));
        }
    }

    @Test
    public void jointFieldWorkOffersOnlyEducatorsAsBuddies() {
        User salesEmployee = new User();
        salesEmployee.setActive(true);
        salesEmployee.setFirstName("Ramesh");
        salesEmployee.setType("sales_team_employee");
        UserRepository.getInstance().dao.insert(salesEmployee);
        DashboardActivity dashboard = openDashboard();

        card(dashboard.findViewById(R.id.rv_workspace), "Joint Field Work").performClick();

        AppCompatAutoCompleteTextView name = ShadowDialog.getLatestDialog().findViewById(R.id.atv_joint_work_buddy);
        List<User> offered = ((AttendeeAdapter) name.getAdapter()).allAttendees;
        assertEquals(1, offered.size());
        assertEquals("Ravi", offered.get(0).getFirstName());
    }

    @Test
    public void logoutUploadsTheBackupThenDeletesTheDatabaseClearsThePreferencesAndShowsTheLoginScreen() throws Exception {
        DashboardActivity dashboard = openDashboard();
        // Logout asks for confirmation first.
        dashboard.findViewById(R.id.logout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();

        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loading dialog shows while the backup upload and cleanup run.
        assertTrue(dashboard.loadingDialog.isShowing());
        // Waits for the database file to go; by then an object with the "logout_backup_module/"
        // key prefix must exist on the server, so the upload happened before the deletion.
        await(() -> !app.getDatabasePath("breathefree.db").exists());
        assertTrue(server.objectKeys().stream().anyMatch(key -> key.startsWith("logout_backup_module/")));
        // Advances the looper three seconds so the steps delayed after cleanup run, including the
        // launch of the splash screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(app.getDatabasePath("breathefree.db").exists());
        // Logout leaves the shared preferences empty.
        assertTrue(SharedPrefs.getInstance().preferences.getAll().isEmpty());
        assertEquals(SplashActivity.class.getName(), nextStarted(app));
        // A fresh splash screen with the cleared state routes to the login screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), nextStarted(app));
    }
}
