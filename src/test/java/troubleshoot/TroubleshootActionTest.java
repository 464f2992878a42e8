/*
 * Runs TroubleshootAction after a login against StubServer and checks the upload end to end. The
 * task must finish with its toast, and the zip it names must be readable back from the media host.
 * That zip must hold the two databases and the zipped xLog files, and the local copy must be gone.
 * The task's input Bundle supplies both the zip name and the local folder.
 */
package troubleshoot;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.data.repository.UserSession;
import asynctask.BackgroundTask;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TroubleshootActionTest {

    private ActivityController<LoginActivity> controller;
    private StubServer server;

    @After
    public void close() {
        controller.pause().stop().destroy();
        server.stop();
        UserSession.getInstance().clearUserData();
    }

    @Test
    public void troubleshootPutsTheBundleOnTheBucketAndDeletesTheLocalZip() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        controller = LoginScreen.logIn("educator@backend.example", "Field@2024");
        LoginActivity login = controller.get();
        // Waits until the login has started its next screen, so the session is in place before the
        // action runs.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);

        BackgroundTask<Bundle> task = TroubleshootAction.onTroubleshootOptionClick(login);
        // The toast and the task's input are read only after the status reaches FINISHED.
        await(() -> task.getStatus() == AsyncTask.Status.FINISHED);

        assertEquals("Data sent for troubleshooting, please contact admin", ShadowToast.getTextOfLatestToast());
        String zipName = task.input.getString("zip-file-name");
        Set<String> entries = new HashSet<>();
        // Downloads the uploaded zip by the name the task chose and collects the names of its
        // entries.
        try (InputStream in = new URL("https://media.backend.example:8443/troubleshoot_module/" + zipName).openStream();
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                entries.add(entry.getName());
            }
        }
        // containsAll allows the bundle to hold more entries. The set's text serves as the failure
        // message.
        assertTrue(entries.toString(), entries.containsAll(Set.of("local.sqlite", "sync.sqlite", "xLog.zip")));
        // The local path is troubleshoot-zip-path joined directly with the name, so that value
        // must end with a separator.
        assertFalse(new File(task.input.getString("troubleshoot-zip-path") + zipName).exists());
    }
}
