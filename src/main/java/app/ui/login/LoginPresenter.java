/*
 * Handles a login response, stores the session and password hash, then starts a device sync and
 * maps later application states onto the login screen. loginCallback passes a successful
 * AuthResponse to onSuccessfulLogin, turns 400 or 401 into a follow-up request whose
 * logoutCallback shows the credential error, and routes other failures through handleFailure. The
 * presenter is also the sync listener, saving states 4, 6, 2 or 1 as sync moves on or fails, and
 * while attached it sits in StateMachine.listeners so onApplicationState can update the screen.
 */
package app.ui.login;

import androidx.annotation.NonNull;

import com.google.gson.stream.MalformedJsonException;
import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;
import com.torrarex.cipla.breathefree.sync.SyncService;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.analytics.FirebaseEventTracker;
import app.data.repository.ConfigRepo;
import app.data.repository.SyncScheduler;
import app.data.repository.UserRepository;
import app.data.repository.UserSession;
import app.location.ui.MvpView;
import app.metrics.AppStorage;
import app.metrics.CryptoUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.metrics.LogUtils;
import app.sharedprefs.statemachine.ApplicationStateListener;
import app.util2.DateUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import okhttp3.ResponseBody;

public class LoginPresenter extends MvpBasePresenter<MvpView> implements SyncService.SyncListener, ApplicationStateListener {

    /**
     * Username used for the session switch, the local user row and the follow-up request after a
     * 400 or 401.
     */
    public String email = "";
    /**
     * Must be non-null when a login succeeds, since its hash is stored then.
     */
    public String password;

    public Callback<AuthResponse> loginCallback = new Callback<AuthResponse>() {
        @Override
        public void onResponse(@NonNull Call<AuthResponse> call, @NonNull Response<AuthResponse> response) {
            if (response.isSuccessful() && response.body() != null) {

                FirebaseEventTracker.getInstance().onLogin();

                onSuccessfulLogin(response.body());
            } else {

                // 400 and 401 go to onFailedLogin; any other status, or a 2xx with no body, gets
                // the generic message.
                switch (response.code()) {
                    case 400:
                    case 401:
                        onFailedLogin();
                        break;
                    default:
                        handleFailure("Something went wrong, try again later.", false, false);
                        break;
                }
            }
        }

        @Override
        public void onFailure(@NonNull Call<AuthResponse> call, @NonNull Throwable t) {
            // Malformed JSON, refused connections and TLS handshake failures give the generic
            // message; any other throwable is reported as no internet.
            if (t instanceof MalformedJsonException || t instanceof ConnectException || t instanceof SSLHandshakeException) {
                handleFailure("Something went wrong, try again later.", false, false);
            } else {
                handleFailure("Internet unavailable", false, false);
            }
        }
    };

    /**
     * Saves the user and auth response, then either flags a provisioning error or stores the
     * password hash, saves state 3 and starts device sync with this presenter as listener.
     */
    private void onSuccessfulLogin(AuthResponse response) {
        try {
            // A failed storage init is only logged and does not stop the login.
            AppStorage.init(BreathefreeApp.instance);
        } catch (Exception e) {
            LogUtils.logError(LoginPresenter.class.getName(), "onSuccessfulLogin: ", e);
        }
        BreathefreeApp.instance.switchSession(email);

        UserRepository.getInstance().insertUser(email);
        UserSession.getInstance().saveAuthResponse(response);
        // Uses the attached view's email, or the email field with no view; an empty value saves
        // state 2 through onError instead of starting sync.
        if (DateUtils.isEmpty(view != null ? ((LoginView) view).getEmail() : email)) {
            onError(new SyncService.UserProvisionStateException());
        } else {
            saveLoginPasswordConfig(password);
            StateMachine.saveApplicationState(3);
            SyncScheduler.startDeviceSync(this);
        }
    }

    public Callback<ResponseBody> logoutCallback = new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (response.isSuccessful() && response.body() != null) {
                // A successful follow-up shows the invalid-credentials text, the session-expired
                // notice and a cleared password.
                handleFailure(BreathefreeApp.instance.getString(R.string.error_invalid_user_pass), true, true);
            } else {
                switch (response.code()) {
                    case 400:
                    case 401:
                        response.errorBody().toString();
                        try {
                            // On 400 or 401 the raw error body text is shown, with the same expiry
                            // notice and cleared password.
                            handleFailure(response.errorBody().string(), true, true);
                        } catch (IOException e) {
                        }
                        break;
                    default:
                        handleFailure("Something went wrong, try again later.", false, false);
                        break;
                }
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (t instanceof MalformedJsonException || t instanceof ConnectException || t instanceof SSLHandshakeException) {
                handleFailure("Something went wrong, try again later.", false, false);
            } else {
                handleFailure("Internet unavailable", false, false);
            }
        }
    };

    /**
     * Stores the SHA-256 of the UTF-8 password bytes under the key the change-password screen
     * compares against.
     */
    private void saveLoginPasswordConfig(String password) {
        String hashedPassword = CryptoUtils.sha256Bytes(password.getBytes(StandardCharsets.UTF_8));
        ConfigRepo.getInstance().updateConfig(new Config("password-hash", hashedPassword));
    }

    private void onFailedLogin() {
        UserSession.getInstance().sendPlainText(email).enqueue(logoutCallback);
    }

    public void handleFailure(String message, boolean isSessionExpired, boolean clearPassword) {
        try {
            // With no view attached the exception is caught, so the message is dropped instead of
            // reaching a null view.
            checkViewAttached();
            ((LoginView) view).hideProgress();

            ((LoginView) view).showMessage(message);
            if (isSessionExpired) {
                ((LoginView) view).showSessionExpired();
            }
            if (clearPassword) {
                ((LoginView) view).clearPassword();
            }
        } catch (MvpBasePresenter.MvpViewNotAttachedException e) {
            // View is no longer attached
        }
    }

    @Override
    public void onSyncStarted() {
        // no-op
    }

    @Override
    public void onZipStarted() {
        StateMachine.saveApplicationState(4);
    }

    @Override
    public void onZipProgress(int percentage) {
        // no-op
    }

    /**
     * The step value is ignored: every step change saves state 6 and schedules the differential
     * download and the inactivity job.
     */
    @Override
    public void onStepChanged(@SyncService.SyncTask int step) {
        StateMachine.saveApplicationState(6);
        SyncScheduler.scheduleDifferentialDownload(BreathefreeApp.instance);
        UserSession.scheduleUserInactivityJob(BreathefreeApp.instance);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof SyncService.UserProvisionStateException) {
            StateMachine.saveApplicationState(2);
        } else {
            StateMachine.saveApplicationState(1);
            try {
                // A NullPointerException here is sent to Crashlytics with the current user's
                // remote id, only when such a user is found; the database file is deleted either
                // way.
                BreathefreeApp.daoSession.clearAllTables();
            } catch (NullPointerException ne) {
                final User User = UserRepository.getInstance().findByAuthToken();
                if (User != null) {
                    FirebaseCrashlytics.getInstance().setUserId(String.valueOf(User.getRemoteId()));
                    FirebaseCrashlytics.getInstance().log("Database delete error " + User.getRemoteId());
                    FirebaseCrashlytics.getInstance().recordException(ne);
                }
            }
            BreathefreeApp.instance.deleteDatabase("breathefree.db");
        }
    }

    @Override
    public void attachView(MvpView o1) {
        view = (LoginView) o1;

        // Creates the shared list on first use; attaching twice adds this presenter twice, so each
        // attach needs a detachView.
        if (StateMachine.listeners == null) {
            StateMachine.listeners = new ArrayList<>();
        }
        StateMachine.listeners.add(this);
    }

    @Override
    public void detachView() {
        // A null or unmodifiable list is ignored and the view is cleared regardless.
        try {
            StateMachine.listeners.remove(this);
        } catch (NullPointerException | UnsupportedOperationException e) {
        }
        view = null;
    }

    @Override
    public void onApplicationState(@StateMachine.ApplicationState int state) {
        // State 1 shows the generic error, 2 opens home and 6 the sync screen, each after hiding
        // progress; other states, such as 3 or 4, change nothing.
        switch (state) {
            case 1:
                ((LoginView) view).hideProgress();
                ((LoginView) view).showMessageRes(R.string.default_error);
                break;

            case 2:
                ((LoginView) view).hideProgress();
                ((LoginView) view).navigateHome();
                break;

            case 6:
                ((LoginView) view).hideProgress();
                ((LoginView) view).showSyncScreen();
                break;
        }

    }
}
