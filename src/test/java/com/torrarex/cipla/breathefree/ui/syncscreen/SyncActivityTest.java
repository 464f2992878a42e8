/*
 * Drives the sync screen after a real login against a local StubServer, once with the server
 * running and once with it stopped. The before method starts the server from the seed folder, logs
 * in through LoginScreen and waits for application state 6. The after method destroys whichever
 * controllers exist and then stops the server. The first test expects a finished run: hidden
 * progress bar, done status, hidden retry button and a done dialog. The second expects a failed
 * status and a retry button that shows the progress again.
 */
package com.torrarex.cipla.breathefree.ui.syncscreen;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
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

import app.data.repository.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SyncActivityTest {

    /**
     * Created in logIn. close checks this and both controllers for null, because setup can fail
     * before any of them is set.
     */
    private StubServer server;
    private ActivityController<LoginActivity> login;
    /**
     * Set only by openSyncScreen, so close skips it when the screen was never opened.
     */
    private ActivityController<SyncActivity> controller;

    /** Logs the seed educator in (state 6), as LoginActivityTest does. */
    @Before
    public void logIn() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Waits until the state machine reaches 6 before any test opens the sync screen.
        await(() -> StateMachine.getApplicationState() == 6);
    }

    @After
    public void close() {
        if (controller != null) {
            // The lifecycle is walked down in order (pause, stop, destroy) so that the screen's
            // teardown callbacks run before the next test.
            controller.pause().stop().destroy();
        }
        if (login != null) {
            login.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
            // User data is cleared only when a server was created, that is, only once logIn got
            // that far.
            UserSession.getInstance().clearUserData();
        }
    }

    private SyncActivity openSyncScreen() {
        // setup() runs create, start, post-create, resume and visible, so the sync may already be
        // under way when it returns.
        controller = Robolectric.buildActivity(SyncActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SyncActivity.class)).setup();
        return controller.get();
    }

    private static String firstRowStatus(SyncActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_sync_entities);
        // Reads row 0 with getChildAt, which works only once the list is laid out. It assumes at
        // least one entity row is shown.
        return ((TextView) list.getChildAt(0).findViewById(R.id.txt_sync_status)).getText().toString();
    }

    @Test
    public void listsTheSyncEntitiesAndRunsTheSyncToTheEnd() throws Exception {
        SyncActivity screen = openSyncScreen();
        RecyclerView list = screen.findViewById(R.id.rv_sync_entities);
        // The list is expected to have one row per entry of the sync_entities string array.
        assertEquals(screen.getResources().getStringArray(R.array.sync_entities).length, list.getAdapter().getItemCount());

        // the local stand-in may answer before setup() returns, so only the end is awaited
        await(() -> screen.progressBar.getVisibility() == View.GONE);
        assertEquals(screen.getString(R.string.sync_status_done), firstRowStatus(screen));
        assertEquals(View.GONE, screen.retryButton.getVisibility());
        // The finished run is reported in a dialog, whose message view is found through the
        // framework id android.R.id.message.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.sync_msg_done), message.getText().toString());
    }

    @Test
    public void withTheServerStoppedTheScreenOffersItsRetry() throws Exception {
        // Stopping the server before the screen opens makes the sync requests fail from the start.
        server.stop();
        SyncActivity screen = openSyncScreen();

        await(() -> screen.retryButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals(screen.getString(R.string.sync_status_failed), firstRowStatus(screen));

        screen.retryButton.performClick();
        // The progress bar is asserted right after the click, before any request can come back.
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // The server is still stopped, so the retry is expected to fail again and bring the button
        // back.
        await(() -> screen.retryButton.getVisibility() == View.VISIBLE);
    }
}
