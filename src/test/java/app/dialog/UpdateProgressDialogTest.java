/*
 * Drives the data-update dialog after a real login against the stub server. With the server up,
 * one start click must clear the update flag and report success. After the server is stopped, a
 * second click must report failure and re-enable retry. The login and the raised flag must be in
 * place before the dialog is built. Afterwards, close stops whatever is still running and clears
 * the user data.
 */
package app.dialog;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import app.dashboard.DashboardDefaultCallback;
import app.data.repository.AppDataRepo;
import app.data.repository.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateProgressDialogTest {

    private StubServer server;
    private ActivityController<LoginActivity> login;

    @After
    public void close() {
        // Both checks are needed because the test nulls server once it has stopped it, and login
        // stays null if setup fails before logging in.
        if (login != null) {
            login.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
        UserSession.getInstance().clearUserData();
    }

    @Test
    public void startButtonRunsTheUpdateAndClearsTheFlagAndAFailedOneSaysSo() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Waits, letting the main looper run, until the state machine reaches the state the test
        // needs before touching the repository.
        await(() -> StateMachine.getApplicationState() == 6);
        // Raising the flag first gives the successful update something to clear, so the later wait
        // proves the update ran.
        AppDataRepo.getInstance().setDataUpdateRequired(true);
        assertTrue(AppDataRepo.getInstance().isDataUpdateRequired());

        UpdateProgressDialog update = new UpdateProgressDialog(login.get(), DashboardDefaultCallback.INSTANCE);
        update.dialog.findViewById(R.id.btn_start).performClick();
        // Checked straight after the click while the update is still in flight: the bar is already
        // visible and retry is disabled.
        assertEquals(View.VISIBLE, update.progressBar.getVisibility());
        assertFalse(update.retryButton.isEnabled());

        await(() -> !AppDataRepo.getInstance().isDataUpdateRequired());
        // The flag is checked again as its stored string value, not only through the getter.
        assertEquals("false", AppDataRepo.getInstance().findByKey("is_data_update_required").getValue());
        assertEquals(100, update.progressBar.getProgress());
        assertEquals("Data updated successfully.", update.statusText.getText().toString());

        // Stopping the server makes the second click's requests fail, and nulling it keeps close
        // from stopping it a second time.
        server.stop();
        server = null;
        update.dialog.findViewById(R.id.btn_start).performClick();
        await(() -> update.retryButton.isEnabled());
        assertEquals("Update failed, please try again later.", update.statusText.getText().toString());
        assertEquals(View.INVISIBLE, update.progressBar.getVisibility());
    }
}
