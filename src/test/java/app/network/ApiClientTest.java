/*
 * Exercises the app's network client against a stub server, started in each test with a chosen
 * access-token lifetime. It covers token grant and refusal, and refresh-then-retry of an expired
 * token. It also covers the alert broadcast when a refresh cannot happen, and the sync call's 303
 * reply leading to a zip that downloads and opens. logIn stores what the login screen stores, so
 * later calls can take their authorization header from UserSession. Each test's server is stopped
 * afterwards.
 */
package app.network;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;
import com.torrarex.cipla.breathefree.data.remote.model.SyncRequest;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import stubserver.StubServer;

/**
 * The app's network code against the stand-in server (stubs/stubserver), reached as backend.example
 * through the test JVM's hosts file.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private static final String EMAIL = "educator@backend.example";
    private static final String PASSWORD = "Field@2024";

    private StubServer server;

    /**
     * The lifetime is in seconds; passing 1 lets a test see the access token expire after a short
     * sleep.
     */
    private void startServer(long accessTokenSeconds) throws Exception {
        server = new StubServer(Paths.get("stubs/stubserver/seed"), accessTokenSeconds);
        server.start();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** What the login screen does with a granted token: the user's session and tokens. */
    private static AuthResponse logIn() throws Exception {
        // The body is saved without a status check, so this helper assumes the server accepts the
        // credentials.
        Response<AuthResponse> response = UserSession.getInstance().requestToken(EMAIL, PASSWORD).execute();
        BreathefreeApp.instance.switchSession(EMAIL);
        UserRepository.getInstance().insertUser(EMAIL);
        UserSession.getInstance().saveAuthResponse(response.body());
        return response.body();
    }

    @Test
    public void knownUserGetsTokens() throws Exception {
        startServer(60);

        Response<AuthResponse> response = UserSession.getInstance().requestToken(EMAIL, PASSWORD).execute();

        assertEquals(200, response.code());
        assertTrue(response.body().getAccessToken().length() > 0);
        assertTrue(response.body().getRefreshToken().length() > 0);
        assertEquals("bearer", response.body().getTokenType());
    }

    @Test
    public void wrongPasswordIsRefusedAsTheLoginScreenExpects() throws Exception {
        startServer(60);

        Response<AuthResponse> response = UserSession.getInstance().requestToken(EMAIL, "not-the-password").execute();

        // LoginPresenter treats 400 and 401 as a failed login.
        assertEquals(400, response.code());
        // Retrofit leaves body null for a non-2xx reply, so a refused login carries no parsed
        // token.
        assertNull(response.body());
    }

    @Test
    public void expiredAccessTokenIsRefreshedOnceAndTheCallRetried() throws Exception {
        startServer(1);
        AuthResponse first = logIn();
        // With a one-second token, sleeping 1.5 seconds guarantees the token from logIn has
        // expired before the report call.
        Thread.sleep(1500);

        Response<?>[] result = new Response<?>[1];
        AuthenticatedCallback<String> callback = new AuthenticatedCallback<String>() {
            @Override
            public void handleResponse(Call<String> call, Response<String> response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        };
        // The header read here still holds the expired token. The retryCount of 1 asserted below
        // shows that the callback refreshed the token and resent the call exactly once.
        ApiClient.createApiService().getMonthlyReport(UserSession.getInstance().getAuthorizationHeader()).enqueue(callback);

        // Keeps the main looper running, where the callback is delivered, until a response has
        // been recorded.
        await(() -> result[0] != null);
        assertEquals(200, result[0].code());
        assertTrue(((String) result[0].body()).startsWith("https://backend.example:8443/service/files/report-"));
        assertEquals(1, callback.retryCount);
        // The refresh replaced the stored access token in UserSession.
        assertNotEquals(first.getAccessToken(), UserSession.getInstance().getAccessToken());
    }

    @Test
    public void refusedRefreshWithNoStoredUserRaisesTheAlert() throws Exception {
        startServer(60);
        logIn();
        // Deleting every stored user after login leaves the session holding a header but no user
        // behind it.
        UserRepository.getInstance().dao.deleteAll();
        boolean[] alerted = new boolean[1];
        // The receiver is registered before the call is enqueued, so the alert cannot be sent
        // before anyone listens.
        LocalBroadcastManager.getInstance(BreathefreeApp.instance).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                alerted[0] = true;
            }
        }, new IntentFilter("INTENT_REFRESH_TOKEN_ALERT"));

        // no stored user: the call is refused, and so is the refresh with no refresh token
        ApiClient.createApiService().getMonthlyReport(UserSession.getInstance().getAuthorizationHeader())
                .enqueue(new AuthenticatedCallback<String>() {
                    @Override
                    public void handleResponse(Call<String> call, Response<String> response) {
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });

        // The test passes only once the broadcast arrives; the callback methods are left empty and
        // never checked.
        await(() -> alerted[0]);
    }

    @Test
    public void syncDataAnswers303WithAZipThatDownloadsAndOpens() throws Exception {
        startServer(60);
        logIn();

        Response<Void> sync = ApiClient.createApiService()
                .syncData(UserSession.getInstance().getAuthorizationHeader(), new SyncRequest("secret".toCharArray(), "device-1"))
                .execute();
        // Retrofit does not count 303 as success, so the zip's URL is read from errorBody rather
        // than body.
        assertEquals(303, sync.code());
        String url = sync.errorBody().string();

        // The download service is given the absolute URL taken from the 303 reply.
        Response<ResponseBody> download = ApiClient.createDownloadService().downloadFile(url).execute();
        assertEquals(200, download.code());
        File zip = File.createTempFile("sync", ".zip");
        Files.write(zip.toPath(), download.body().bytes());

        Set<String> types = new HashSet<>();
        ZipFile zipFile = new ZipFile(zip);
        // Each zip entry must hold one JSON object with a "data" array and a "type" string. The
        // set gathers the types, and containsAll lets the zip carry more than the four required.
        for (FileHeader header : zipFile.getFileHeaders()) {
            try (InputStream in = zipFile.getInputStream(header)) {
                JSONObject entry = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                assertNotNull(entry.getJSONArray("data"));
                types.add(entry.getString("type"));
            }
        }
        assertTrue(types.containsAll(Set.of("userDetail", "syncToken", "webConfiguration", "serverTime")));
    }
}
