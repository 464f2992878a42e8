/*
 * Checks that the online report screen loads, into its WebView, the report URL that a stub backend
 * hands out. The test starts a stub server from the seed directory and puts the session into a
 * logged-in state by hand: it switches the session, inserts the user and stores a token response
 * fetched from the server. It then builds the screen with a title extra and waits on the main
 * looper until the WebView has loaded a URL. Teardown destroys the activity before stopping the
 * server and clearing session data.
 */
package com.torrarex.cipla.breathefree.ui.report;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineReportActivityTest {

    private static final String EMAIL = "educator@backend.example";

    private ActivityController<OnlineReportActivity> controller;
    private StubServer server;

    @After
    public void close() {
        // The controller stays null if the test fails before the screen is built, so teardown must
        // not touch it then.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
            UserSession.getInstance().clearUserData();
        }
    }

    @Test
    public void reportScreenLoadsTheUrlTheServerReturns() throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        // what a successful login stores (LoginPresenter.onSuccessfulLogin), without the data download
        ((BreathefreeApp) RuntimeEnvironment.getApplication()).switchSession(EMAIL);
        UserRepository.getInstance().insertUser(EMAIL);
        // The token request runs synchronously against the stub server and blocks until it
        // answers, so the session holds a token before the screen asks for its report.
        UserSession.getInstance().saveAuthResponse(UserSession.getInstance().requestToken(EMAIL, "Field@2024").execute().body());

        // the Reports card's intent
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlineReportActivity.class).putExtra("title", "Report");
        controller = Robolectric.buildActivity(OnlineReportActivity.class, intent).setup();
        OnlineReportActivity screen = controller.get();
        WebView webView = screen.findViewById(R.id.wv_report);
        // The WebView gets its URL some time after setup, so the test polls until the shadow
        // records a loaded URL rather than reading it straight away.
        await(() -> shadowOf(webView).getLastLoadedUrl() != null);

        String url = shadowOf(webView).getLastLoadedUrl();
        // The URL must be on backend.example port 8443 under /service/files/, ending in report-,
        // then hex digits or dashes, then .html. For example, report-3f2a-91.html matches. The URL
        // is also the failure message, so a mismatch shows what was loaded.
        assertTrue(url, url.matches("https://backend\\.example:8443/service/files/report-[-0-9a-f]+\\.html"));
        // The toolbar shows the "title" extra passed in the intent.
        assertEquals("Report", ((TextView) screen.findViewById(R.id.txt_toolbar_title)).getText().toString());
    }
}
