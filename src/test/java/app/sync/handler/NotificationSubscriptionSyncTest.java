/*
 * Logs the educator in against the stub server's seed data and checks that the topic sync
 * subscribes only the active topic. It waits on the main looper until topic 1 is stored and
 * subscribed, then expects topic 2 to be stored but neither active nor subscribed. The after hook
 * closes the login activity and stops the server, and clears the user session only when a server
 * was started.
 */
package app.sync.handler;

import static com.torrarex.cipla.breathefree.MainLooperWait.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torrarex.cipla.breathefree.LoginScreen;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.data.local.model.Topic;
import com.torrarex.cipla.breathefree.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Paths;

import app.data.repository.TopicRepository;
import app.data.repository.UserSession;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NotificationSubscriptionSyncTest {

    private StubServer server;
    private ActivityController<LoginActivity> login;

    @After
    public void close() {
        // Either field stays null if the test failed before assigning it, so each teardown step is
        // guarded.
        if (login != null) {
            login.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
            UserSession.getInstance().clearUserData();
        }
    }

    @Test
    public void loginSubscribesTheActiveSeedTopicOnly() throws Exception {
        // The server is built on the seed directory and must be started before the login button is
        // pressed, or the login request has nothing to answer it.
        server = new StubServer(Paths.get("stubs/stubserver/seed"), 3600);
        server.start();
        login = LoginScreen.logIn("educator@backend.example", "Field@2024");

        // seed 23-notificationSubscription.json: topic 1 active, topic 2 inactive
        await(() -> TopicRepository.instance != null && TopicRepository.getInstance().findByRemoteId(1) != null
                && TopicRepository.getInstance().findByRemoteId(1).getIsSubscribe());
        // Looked up only after the await has seen topic 1 stored. If topic 2 were missing, the
        // next line would throw a NullPointerException rather than fail an assertion.
        Topic inactive = TopicRepository.getInstance().findByRemoteId(2);
        assertFalse(inactive.getActive());
        assertFalse(inactive.getIsSubscribe());
    }
}
