/*
 * Exercises the upload side of the sync queue from start to finish. A saved and enqueued transit
 * becomes a NOT SENT row in sync_element. The bound sync service sends it in a packet to the stub
 * server's SQS messages and schedules an acknowledgement job. Handling the acknowledgement removes
 * the row, records the server id and cancels the job. Every test starts from a login against the
 * seed server, which leaves the sync settings and token in place. Several tests stop the server
 * first, to check that an unsent packet is kept in SyncManager's key-value store and goes out on a
 * later run.
 */
package app.sync4;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.firebase.jobdispatcher.GooglePlayDriver;
import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Transit;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;
import com.torrarex.neebalsync.SyncAdapterService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import app.data.repository.SyncQueue;
import app.data.repository.TransitRepository;
import app.data.repository.UserSession;
import app.sync2.AcknowledgementHandler;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SyncUpTest {

    /**
     * The Robolectric application of the current test, used for the content resolver, string
     * resources and shadow lookups.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<LoginActivity> login;
    private StubServer server;

    /** Logs the educator in through the login screen, which downloads the sync settings and token. */
    @Before
    public void logIn() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");
        // A started activity is taken as the sign that the login reply has been handled, so the
        // sync settings and token are stored before any test body runs.
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @After
    public void close() {
        // The @Before assigns both fields unconditionally, so no null checks are made here;
        // clearing the session removes the user data stored by the login.
        login.pause().stop().destroy();
        server.stop();
        UserSession.getInstance().clearUserData();
    }

    private Transit saveAndEnqueueTransit() throws Exception {
        Transit transit = new Transit(null, null, true, 0, System.currentTimeMillis(), "Field work",
                "Pune", "Nashik", "clinic day", "3", System.currentTimeMillis());
        // Saving first gives the transit its local id. The queued row then carries that id as
        // element_local_db_id, which the first test compares with row[3].
        TransitRepository.getInstance().save(transit);
        SyncQueue.enqueue(transit, "transit");
        return transit;
    }

    /** The sync_element row of the one queued element: {element_status, packet_id, element_uuid, element_local_db_id}. */
    private String[] element() {
        // Queries every sync_element row with no selection. The count assertion makes each caller
        // fail at once if the queue holds no rows or more than one, and the cursor is closed by
        // try-with-resources.
        try (Cursor c = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null, null, null, null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            return new String[]{c.getString(c.getColumnIndex("element_status")), c.getString(c.getColumnIndex("packet_id")),
                    c.getString(c.getColumnIndex("element_uuid")), c.getString(c.getColumnIndex("element_local_db_id"))};
        }
    }

    /** Binds the sync service and starts a sync through its adapter's binder, as the system does. */
    private void runSyncService() throws Exception {
        // The same intent is passed to onBind, so the service returns its sync adapter binder,
        // which is then used through the ISyncAdapter interface.
        Intent intent = new Intent("android.content.SyncAdapter");
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(
                Robolectric.buildService(SyncAdapterService.class, intent).create().get().onBind(intent));
        AtomicBoolean finished = new AtomicBoolean();
        // The calling uid is set to the system uid so that the adapter sees the caller the
        // platform's sync manager would be. It is reset straight after the call so that later
        // binder calls are not treated as system calls.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished.set(true);
            }
        }, app.getString(R.string.content_authority_torrarex_sync), SyncManager.syncAccount, new Bundle());
        ShadowBinder.reset();
        // await idles the main looper between checks, so any main-thread work of the sync also
        // runs before onFinished is seen.
        await(finished::get);
    }

    /** Whether the job driver holds the acknowledgement job. */
    @SuppressWarnings("unchecked")
    private static boolean ackJobScheduled() throws Exception {
        // Reads GooglePlayDriver's private static JOBS map by reflection. The lookup is made while
        // holding the map's own monitor, so an update done under the same lock cannot interleave
        // with it.
        Field jobs = GooglePlayDriver.class.getDeclaredField("JOBS");
        jobs.setAccessible(true);
        Map<String, ?> scheduled = (Map<String, ?>) jobs.get(null);
        synchronized (scheduled) {
            // The acknowledgement job is looked up by its tag, acknowledgement-call.
            return scheduled.containsKey("acknowledgement-call");
        }
    }

    @Test
    public void enqueueingASavedTransitWritesAnUnsentRowAndRequestsASync() throws Exception {
        Transit transit = saveAndEnqueueTransit();

        String[] row = element();
        assertEquals("NOT SENT", row[0]);
        assertEquals(String.valueOf(transit.getId()), row[3]);
        // The account is rebuilt from the app name and the sync account type, which is the account
        // the enqueue is expected to request the sync on.
        Account account = new Account(app.getString(R.string.app_name), app.getString(R.string.sync_account_type_torrarex_sync));
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, app.getString(R.string.content_authority_torrarex_sync));
        // One enqueue must produce exactly one sync request, and that request must be expedited.
        assertEquals(1, status.syncRequests);
        assertTrue(status.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));
    }

    @Test
    public void theSyncServiceSendsThePacketToSqsAndSchedulesTheAcknowledgement() throws Exception {
        saveAndEnqueueTransit();
        // Guards against a job left over from elsewhere, so that the later true can only come from
        // this sync.
        assertFalse(ackJobScheduled());

        runSyncService();

        String[] row = element();
        assertEquals("SENT", row[0]);
        // Each SQS message is a string array; the test relies on index 3 holding the packet id and
        // index 2 the sync token.
        List<String[]> messages = server.sqsMessages();
        assertEquals(1, messages.size());
        assertEquals(row[1], messages.get(0)[3]);
        assertEquals(UserSession.getInstance().getSyncToken(), messages.get(0)[2]);
        assertTrue(ackJobScheduled());
    }

    @Test
    public void anAcknowledgementDeletesTheRowSetsTheRemoteIdAndCancelsTheJob() throws Exception {
        Transit transit = saveAndEnqueueTransit();
        runSyncService();
        String uuid = element()[2];

        // The acknowledgement uses the row's element_uuid as requestId, the transit's local id as
        // clientId and 7301 as serverId. The asserts that follow expect the row to be deleted,
        // 7301 to be stored as the transit's remote id and the job to be cancelled.
        AcknowledgementHandler.handleAcknowledgements("[{\"type\":\"transit\",\"requestId\":\"" + uuid
                + "\",\"data\":{\"clientId\":" + transit.getId() + ",\"serverId\":7301}}]");

        try (Cursor c = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null, null, null, null)) {
            assertEquals(0, c.getCount());
        }
        assertEquals(Long.valueOf(7301), TransitRepository.getInstance().findById(transit.getId()).getRemoteId());
        assertFalse(ackJobScheduled());
    }

    @Test
    public void withTheServerDownThePacketIsKeptAndGoesOutOnTheNextRun() throws Exception {
        // Stopping the server before anything is queued makes the first send fail.
        server.stop();
        saveAndEnqueueTransit();

        runSyncService();

        String[] row = element();
        assertEquals("NOT SENT", row[0]);
        // The failed packet is kept in SyncManager's key-value store under its packet id and still
        // contains the element's uuid.
        String kept = SyncManager.getKeyValue(row[1]);
        assertTrue(kept.contains(row[2]));

        // The field is reassigned so that the teardown stops this new server rather than the
        // stopped one.
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        runSyncService();

        assertEquals("SENT", element()[0]);
        // Once the packet has been sent, its stored copy is gone.
        assertEquals(null, SyncManager.getKeyValue(row[1]));
        assertEquals(row[1], server.sqsMessages().get(0)[3]);
    }

    @Test
    public void aRowLargerThanAPacketGoesOutInAPacketOfItsOwn() throws Exception {
        server.stop();
        saveAndEnqueueTransit();
        // Shrinking the limit to 10 makes the single transit row larger than a packet. The old
        // value is restored in finally because the field is static and would otherwise carry over
        // into later tests.
        long maxPacketSize = SyncManager.maxPacketSize;
        SyncManager.maxPacketSize = 10;
        try {
            runSyncService();
        } finally {
            SyncManager.maxPacketSize = maxPacketSize;
        }

        String[] row = element();
        // With the server stopped, the packet stays in the key-value store; it holds the oversized
        // row rather than dropping it.
        assertTrue(SyncManager.getKeyValue(row[1]).contains(row[2]));
    }

    @Test
    public void aRowThatIsNotJsonHoldsBackNeitherTheSyncNorTheRowsBeforeIt() throws Exception {
        server.stop();
        // The server is already down, so every packet built in this run is kept and can be
        // inspected afterwards.
        Transit transit = saveAndEnqueueTransit();
        ContentValues broken = new ContentValues();
        // The hand-inserted row's element_data is truncated JSON, and it shares the transit's
        // local id. Being inserted later, it gets a higher _id.
        broken.put("element_data", "{\"type\":\"transit\",");
        broken.put("element_local_db_id", transit.getId());
        broken.put("element_type", "transit");
        broken.put("element_uuid", UUID.randomUUID().toString());
        app.getContentResolver().insert(ViewStringUtilsKt.syncElementUri(), broken);

        runSyncService();

        // Ordering by _id ASC reads the valid transit row first. Its packet must still have been
        // built and kept despite the broken row after it.
        try (Cursor c = app.getContentResolver().query(ViewStringUtilsKt.syncElementUri(), null, null, null, "_id ASC")) {
            c.moveToFirst();
            String packetId = c.getString(c.getColumnIndex("packet_id"));
            assertTrue(SyncManager.getKeyValue(packetId).contains(c.getString(c.getColumnIndex("element_uuid"))));
        }
    }
}
