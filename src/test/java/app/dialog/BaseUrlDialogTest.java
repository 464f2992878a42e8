/*
 * Checks that picking an entry in the base-URL dialog closes it and stores the full URL under
 * "base_url". The dialog is shown over a contact-us activity while a stub server runs. The test
 * also checks that the next auth-service call is sent to that stored URL. The test builds the
 * server and activity, and close tears both down again.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.torrarex.cipla.breathefree.ui.contactus.ContactUsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import app.network.ApiClient;
import app.sharedprefs.SharedPrefs;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BaseUrlDialogTest {

    private StubServer server;
    private ActivityController<ContactUsActivity> controller;

    /**
     * Runs after each test and assumes the test set both fields, since neither is null-checked.
     * Clearing SharedPrefs.INSTANCE drops the singleton that held the chosen base URL.
     */
    @After
    public void close() {
        controller.pause().stop().destroy();
        server.stop();
        SharedPrefs.INSTANCE = null;
    }

    @Test
    public void theChosenEntryIsStoredWholeAndTheNextCallGoesThere() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        controller = Robolectric.buildActivity(ContactUsActivity.class).setup();
        BaseUrlDialog dialog = new BaseUrlDialog(controller.get());
        dialog.dialog.show();
        // Idling the main looper runs the queued work of show, so the list view has child rows
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();

        ListView entries = dialog.dialog.getListView();
        // Clicks the first row by position, so the URL expected below is whichever one the dialog
        // lists first.
        entries.performItemClick(entries.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.dialog.isShowing());
        String url = SharedPrefs.getInstance().getString("base_url", null);
        assertEquals("https://backend.example:8443/service/", url);
        // The assertion on the raw request URL shows that the call was built on the stored base
        // URL followed by the endpoint path.
        Response<String> reply = ApiClient.createAuthService()
                .initResetPassword(RequestBody.create(MediaType.parse("text/plain"), "educator@backend.example")).execute();
        assertEquals(200, reply.code());
        assertEquals(url + "api/account/reset-password/init", reply.raw().request().url().toString());
    }
}
