/*
 * Base Retrofit callback that checks authorization status before subclass code sees a response. A
 * 401 starts a token refresh through TokenRefreshCallback, which saves the new token and re-sends
 * a clone of the call. A 403 broadcasts a logout, and any other status goes to handleResponse. The
 * last call is kept in a field so the refresh path can clone it, and retryCount limits re-sends to
 * one per callback instance.
 */
package app.network;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.amazonaws.services.securitytoken.model.ExpiredTokenException;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.data.repository.UserRepository;
import app.data.repository.UserSession;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AuthenticatedCallback<T> implements Callback<T> {

    public static final String TAG = "j";

    public LocalBroadcastManager broadcastManager;

    public Call<T> call;

    public int retryCount = 0;

    public AuthenticatedCallback() {
        // The application instance has to exist before any callback is constructed.
        broadcastManager = LocalBroadcastManager.getInstance(BreathefreeApp.instance);
    }

    @Override
    public void onResponse(
            @NonNull final Call<T> call,
            final Response<T> response) {

        this.call = call;

        if (response.code() == 401) {
            // expired access token: refresh it, then the call is retried
            AuthApi authApi = ApiClient.createAuthService();
            User user = UserRepository.getInstance().findByAuthToken();
            // When no user matches, an empty refresh token is sent.
            authApi.requestToken(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "read write",
                    "refresh_token",
                    user != null ? user.getRefreshToken() : ""
            ).enqueue(new TokenRefreshCallback(this));
        } else if (response.code() == 403) {
            logout();
        } else {
            handleResponse(call,response);
        }
    }

    public void logout() {

        broadcastManager.sendBroadcast(new Intent("LOGOUT_ALERT"));
    }

    protected void onTokenRefreshFailure() throws ExpiredTokenException {

        // TokenRefreshCallback.onFailure catches this exception, logs it and broadcasts a logout.
        throw new ExpiredTokenException("Failed to refresh expired token");
    }

    public abstract void handleResponse(Call<T> call, Response<T> response);

    protected void onTokenRefresh(final AuthResponse response) {

        UserSession.getInstance().saveAuthResponse(response);

        // Example: the first refresh re-sends the call (retryCount 0, then 1). If the clone gets
        // 401 again, the second refresh sees 1 and does not re-send, so a call that keeps failing
        // stops after one retry.
        if (call != null && retryCount < 1) {
            call.clone().enqueue(this);
        }

        retryCount++;
    }
}
