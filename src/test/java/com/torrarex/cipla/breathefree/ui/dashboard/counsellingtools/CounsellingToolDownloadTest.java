/*
 * Runs a counselling tool download end to end under Robolectric. A StubServer is seeded from the
 * stubs directory, the educator logs in, the splash screen runs, and the dashboard is built from
 * the intent the splash started. Tapping the tools tab and then a media item queues an
 * AwsS3FileDownloadService intent. The test builds that service and handles the intent on its own
 * thread, then checks the file on disk, the viewer intent, the download record and the queued
 * analytics sync element. The fields hold what close() must release once the test ends.
 */
package com.torrarex.cipla.breathefree.ui.dashboard.counsellingtools;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.ViewGroup;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.service.AwsS3FileDownloadService;
import com.torrarex.cipla.breathefree.ui.dashboard.DashboardActivity;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;
import com.torrarex.cipla.breathefree.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import app.data.repository.CounsellingToolDownloadRepo;
import app.data.repository.UserSession;
import app.metrics.AppStorage;
import app.sync4.ViewStringUtilsKt;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CounsellingToolDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ActivityController<DashboardActivity> controller;
    private ServiceController<AwsS3FileDownloadService> service;
    private File file;

    @After
    public void close() {
        // service is assigned after file, so a non-null service means there is also a downloaded
        // file to delete.
        if (service != null) {
            service.destroy();
            file.delete();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
        // Logs out so that the next test in this JVM starts with no stored user.
        UserSession.getInstance().clearUserData();
    }

    @Test
    public void tappingASyncedToolDownloadsItOpensTheViewerAndQueuesTheDownload() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        ActivityController<LoginActivity> login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Polls the main looper until the login flow has started its next activity, which marks
        // the login as finished.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        login.pause().stop().destroy();
        // Empties the started-activity queue so the intent taken below is the one the splash
        // screen starts, not the one left by the login.
        shadowOf(app).clearNextStartedActivities();
        Robolectric.buildActivity(SplashActivity.class).setup();
        controller = Robolectric.buildActivity(DashboardActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        DashboardActivity dashboard = controller.get();
        dashboard.findViewById(R.id.tools).performClick();
        // Runs the work the tab switch posted, so the media item row exists before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        file = new File(AppStorage.getAppDirPath() + "counselling/inhaler-technique.pdf");
        // Drops any services started earlier so getNextStartedService returns the download the tap
        // queues.
        shadowOf(app).clearStartedServices();

        dashboard.findViewById(R.id.ll_media_item).performClick();
        Intent download = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services on its own: the service is only created here,
        // and its handler is then called directly on the test thread.
        service = Robolectric.buildService(AwsS3FileDownloadService.class, download).create();
        service.get().onHandleIntent(download);
        // Delivers what the download posted to the main thread, which includes starting the viewer
        // checked below.
        shadowOf(Looper.getMainLooper()).idle();

        // The downloaded file must be exactly as long as the seeded object it came from.
        assertEquals(Files.size(Paths.get("stubs/stubserver/seed/objects/counselling/inhaler-technique.pdf")), file.length());
        Intent viewer = shadowOf(app).getNextStartedActivity();
        assertEquals(ViewMediaActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), viewer.getStringExtra("FilePath"));
        assertEquals(1, CounsellingToolDownloadRepo.dao.count());
        // Looks in the sync element provider for the queued analytics row; try-with-resources
        // closes the cursor even if the assertion fails.
        try (Cursor queued = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null,
                "element_type = ?", new String[]{"analyticsDownloadedData"}, null)) {
            assertEquals(1, queued.getCount());
        }
        // the seed's tool has one page: the viewer gets a two-page file
        Files.write(file.toPath(), ("%PDF-1.0\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R 4 0 R]/Count 2"
                + "/MediaBox[0 0 3 3]>>endobj 3 0 obj<</Type/Page/Parent 2 0 R>>endobj 4 0 obj<</Type/Page/Parent 2 0 R>>endobj trailer<</Root 1 0 R>>").getBytes());
        // The viewer is built from the same intent, so it opens the overwritten file named in the
        // FilePath extra.
        ViewMediaActivity shown = Robolectric.buildActivity(ViewMediaActivity.class, viewer).setup().get();
        // The first child of the content view's first child is taken to be the container that
        // holds one child per page.
        ViewGroup pages = (ViewGroup) ((ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertEquals(2, pages.getChildCount());
    }
}
