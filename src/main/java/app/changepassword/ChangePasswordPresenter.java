/*
 * Drives the change-password screen. changePassword hashes the new password into newPasswordHash
 * and sends the request. On success, changeCallback stores that hash and then takes one of two
 * paths: it saves state 6, or it saves state 3 and starts a device sync with this presenter as
 * listener. The sync callbacks save further states, and onApplicationState reacts to states 6 and
 * 1 by hiding progress and then finishing, navigating or showing an error. attachView adds the
 * presenter to the shared StateMachine.listeners list and sets view; detachView undoes both.
 */
package app.changepassword;

import com.torrarex.cipla.breathefree.R;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.Config;
import com.torrarex.cipla.breathefree.data.local.sharedpreference.statemachine.StateMachine;
import com.torrarex.cipla.breathefree.data.remote.model.ChangePasswordRequest;
import com.torrarex.cipla.breathefree.sync.SyncService;
import com.torrarex.cipla.breathefree.ui.base.MvpBasePresenter;

import app.analytics.FirebaseEventTracker;
import app.data.repository.ConfigRepo;
import app.data.repository.SyncScheduler;
import app.data.repository.UserSession;
import app.location.ui.MvpView;
import app.metrics.CryptoUtils;
import app.network.ApiClient;
import app.sharedprefs.statemachine.ApplicationStateListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

public class ChangePasswordPresenter extends MvpBasePresenter<MvpView> implements SyncService.SyncListener, ApplicationStateListener {
    /**
     * Written by changePassword before the request goes out and read by changeCallback only on a
     * successful response, so a second changePassword before the first reply overwrites it.
     */
    public String newPasswordHash;
    /**
     * When true, a successful change saves state 6 and the screen finishes; when false, it saves
     * state 3, starts a device sync and later navigates on.
     */
    public boolean finishOnSuccess;

    @Override
    public void onApplicationState(@StateMachine.ApplicationState int state) {
        switch (state) {
            case 6:
                ((ChangePasswordView) view).hideProgress();
                if (finishOnSuccess) {
                    ((ChangePasswordView) view).finishScreen();
                } else {
                    ((ChangePasswordView) view).navigateAfterChange();
                    // Only the navigate path records last usage; the finish path does not.
                    UserSession.getInstance().recordLastUsage();
                }
                break;
            case 1:
                ((ChangePasswordView) view).hideProgress();
                ((ChangePasswordView) view).showMessageRes(R.string.default_error);
                break;
        }
    }

    @Override
    public void onSyncStarted() {

    }

    @Override
    public void onStepChanged(@SyncService.SyncTask int task) {
        // Every step change, whatever the task value, saves state 6 and schedules both the
        // differential download and the inactivity job.
        StateMachine.saveApplicationState(6);
        SyncScheduler.scheduleDifferentialDownload(BreathefreeApp.instance);
        UserSession.scheduleUserInactivityJob(BreathefreeApp.instance);
    }

    @Override
    public void onZipProgress(int progress) {

    }

    @Override
    public void onZipStarted() {
        StateMachine.saveApplicationState(4);
    }

    @Override
    public void onError(Throwable error) {
        // A UserProvisionStateException ends in state 6, like a completed step; any other error
        // saves state 1, which onApplicationState shows as the default error.
        if (error instanceof SyncService.UserProvisionStateException) {
            StateMachine.saveApplicationState(6);
        } else {
            StateMachine.saveApplicationState(1);
        }
    }


    @Override
    public void attachView(MvpView mvpView) {
        view = (ChangePasswordView) mvpView;
        // The listener list is static and shared by all presenters, so it is created only on the
        // first attach.
        if (StateMachine.listeners == null) {
            StateMachine.listeners = new ArrayList<>();
        }
        // There is no duplicate check: attaching the same presenter twice adds it twice.
        StateMachine.listeners.add(this);
    }

    @Override
    public void detachView() {
        try {
            // remove drops one occurrence; a null or unmodifiable list is ignored instead of
            // failing the detach.
            StateMachine.listeners.remove(this);
        } catch (NullPointerException | UnsupportedOperationException e) {
        }
        view = null;
    }

    public Callback<Void> changeCallback = new Callback<Void>() {
        @Override
        public void onResponse(Call<Void> call, Response<Void> response) {
            if (response.isSuccessful()) {
                FirebaseEventTracker.getInstance().onChangePassword();
                ConfigRepo configRepo = ConfigRepo.getInstance();
                String hash = newPasswordHash;
                // Stores the hash from changePassword, the form the login stores.
                configRepo.save(new Config("password-hash", hash));
                if (!finishOnSuccess) {
                    // The presenter itself is handed to startDeviceSync as the sync listener.
                    StateMachine.saveApplicationState(3);
                    SyncScheduler.startDeviceSync(ChangePasswordPresenter.this);
                } else {
                    StateMachine.saveApplicationState(6);
                }
            } else {
                // Failed responses only touch the screen while a view is attached.
                if (isViewAttached()) {
                    ((ChangePasswordView) view).hideProgress();
                    // A 400 is treated as a wrong old password, so the fields are cleared and a
                    // specific message is shown; other codes show the default error.
                    if (response.code() == 400) {
                        ((ChangePasswordView) view).clearFields();
                        ((ChangePasswordView) view).showMessageRes(R.string.error_invalid_old_password);
                    } else {
                        ((ChangePasswordView) view).showMessageRes(R.string.default_error);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<Void> call, Throwable t) {
            // On a network or processing failure, progress is hidden and the view offers a retry.
            if (isViewAttached()) {
                ((ChangePasswordView) view).hideProgress();
                ((ChangePasswordView) view).onRetry();
            }
        }
    };

    public void changePassword(String username, final String oldPassword, final String newPassword) {
        // Compute new hash first
        newPasswordHash = CryptoUtils.sha256Bytes(newPassword.getBytes());
        ChangePasswordRequest request = new ChangePasswordRequest();

        request.setOldPassword(oldPassword.toCharArray());
        request.setNewPassword(newPassword.toCharArray());
        // Locale.ROOT makes lowercasing the same on every device locale; for example, 'I' still
        // becomes 'i' under a Turkish locale.
        request.setUsername(username.toLowerCase(Locale.ROOT));
        // The call is queued asynchronously with the session's authorization header, and its
        // result arrives in changeCallback.
        ApiClient.createApiService().changePassword(UserSession.getInstance().getAuthorizationHeader(), request)
                .enqueue(changeCallback);
    }
}
