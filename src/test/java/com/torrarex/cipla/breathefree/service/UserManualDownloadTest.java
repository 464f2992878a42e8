/*
 * Robolectric tests that start a stub server from the seed directory, log in through the login
 * screen, and then check what a data update does to the downloaded user manual and to stored rows.
 * runFileDownloads drains the service starts Robolectric recorded and runs each
 * FileDownloadService intent inline. runDataUpdate starts an app update and blocks until its
 * success callback. close tears down the activity, stops the server and clears the session after
 * every test.
 */
package com.torrarex.cipla.breathefree.service;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingTool;
import com.torrarex.cipla.breathefree.data.local.model.CounsellingToolCategory;
import com.torrarex.cipla.breathefree.sync.UpdateService;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.repository.ConfigRepo;
import app.data.repository.CounsellingToolCategoryRepo;
import app.data.repository.CounsellingToolRepository;
import app.data.repository.OccupationRepository;
import app.data.repository.QuestionnaireReasonRepo;
import app.data.repository.SyncScheduler;
import app.data.repository.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserManualDownloadTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> controller;
    private StubServer server;

    @Before
    public void logIn() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        controller = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // Blocks until login has started the next activity; peeking leaves that start recorded,
        // unlike the service queue drained below.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @After
    public void close() {
        // Runs the login activity through the rest of its lifecycle before the server goes away,
        // then clears the session's user data.
        controller.pause().stop().destroy();
        server.stop();
        UserSession.getInstance().clearUserData();
    }

    /** Runs the file downloads the sync handlers started (Robolectric only records them). */
    private static int runFileDownloads(Application app) {
        int count = 0;
        // Each getNextStartedService call removes one recorded start, so the loop empties the
        // queue and discards starts of other services; a later call counts only downloads started
        // since.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            if (FileDownloadService.class.getName().equals(intent.getComponent().getClassName())) {
                // onHandleIntent runs on this thread, so each download has finished before the
                // next intent is taken.
                Robolectric.buildService(FileDownloadService.class, intent).create().get().onHandleIntent(intent);
                count++;
            }
        }
        return count;
    }

    /** Runs the data update, which downloads everything again, and waits for its end. */
    private static void runDataUpdate(Application app) throws Exception {
        // Only onUpdatedSuccessfully sets this flag; failure, zip start and progress are ignored,
        // so a failed update leaves it false.
        AtomicBoolean updated = new AtomicBoolean();
        SyncScheduler.startAppUpdate(app, new UpdateService.UpdateListener() {
            @Override
            public void onUpdateFailed(Throwable throwable) {
            }

            @Override
            public void onZipStarted() {
            }

            @Override
            public void onProgressChanged(int progress) {
            }

            @Override
            public void onUpdatedSuccessfully() {
                updated.set(true);
            }
        });
        await(updated::get);
    }

    @Test
    public void dataUpdateWritesTheUserManualAfresh() throws Exception {
        // Login's sync starts exactly one file download; the second call counts only starts made
        // by the update, because this first call already emptied the queue.
        assertEquals(1, runFileDownloads(app));

        runDataUpdate(app);
        assertEquals(1, runFileDownloads(app));

        // The config path must name user_manual.pdf, and a length equal to the seed file's size
        // shows the whole file was written again.
        File manual = new File(ConfigRepo.getInstance().findByKey("user-manual-file-path").getValue());
        assertEquals("user_manual.pdf", manual.getName());
        assertEquals(Files.size(Paths.get("stubs/stubserver/seed/objects/manual/user_manual.pdf")), manual.length());
    }

    @Test
    public void dataUpdateUpdatesStoredReasonsOccupationsAndInactiveToolsInsteadOfAddingRows() throws Exception {
        // the tool and its category were withdrawn by an earlier sync; the update sends them active
        CounsellingTool tool = CounsellingToolRepository.getInstance().dao.loadAll().get(0);
        tool.setActive(false);
        CounsellingToolRepository.getInstance().save(tool);
        CounsellingToolCategory category = CounsellingToolCategoryRepo.getInstance().dao.loadAll().get(0);
        category.setActive(false);
        CounsellingToolCategoryRepo.getInstance().dao.update(category);

        runDataUpdate(app);

        // Fixed counts catch an update that appends rows: resending two reasons on top of the two
        // stored ones would give four.
        assertEquals(2, QuestionnaireReasonRepo.getInstance().findAll().size());
        assertEquals(3, OccupationRepository.instance.occupationDao.count());
        assertEquals(1, CounsellingToolRepository.getInstance().dao.count());
        // A single tool row that is active again shows the inactive row was updated in place, not
        // joined by a new active copy.
        assertTrue(CounsellingToolRepository.getInstance().dao.loadAll().get(0).getActive());
        assertEquals(1, CounsellingToolCategoryRepo.getInstance().dao.count());
        assertTrue(CounsellingToolCategoryRepo.getInstance().dao.loadAll().get(0).getActive());
    }
}
