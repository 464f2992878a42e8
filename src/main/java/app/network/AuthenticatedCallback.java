package app.network;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.amazonaws.services.securitytoken.model.ExpiredTokenException;
import com.torrarex.cipla.breathefree.app.BreathefreeApp;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;

import app.data.repository.UserRepository;
import app.data.repository.UserSession;

import l.n;

/**
 * Wraps a callback so that 401 triggers a token refresh and retry, 403 broadcasts logout, and
 * other codes go to handleResponse().
 */
public abstract class AuthenticatedCallback<T> implements l.d_2<T> {

    public static final String TAG = "j";

    public c.p.a.a broadcastManager;

    public l.b_2<T> call;

    public int retryCount = 0;

    public AuthenticatedCallback() {
        broadcastManager = c.p.a.a.a(BreathefreeApp.instance);
    }

    @Override
    public void a(
            @NonNull final l.b_2<T> call,
            final n<T> response) {

        // Kept so onTokenRefresh() can clone and resend it.
        this.call = call;

        if (response.a() == 401) {
            // expired access token: refresh it, then the call is retried
            AuthApi authApi = ApiClient.createAuthService();
            User user = UserRepository.getInstance().findByAuthToken();
            authApi.requestToken(
                    "YOUR_CLIENT_ID",
                    "YOUR_CLIENT_SECRET",
                    "read write",
                    "refresh_token",
                    user != null ? user.getRefreshToken() : ""
            ).o(new TokenRefreshCallback(this));
        } else if (response.a() == 403) {
            logout();
        } else {
            handleResponse(call,response);
        }
    }

    public void logout() {

        broadcastManager.c(new Intent("LOGOUT_ALERT"));
    }

    protected void onTokenRefreshFailure() throws ExpiredTokenException {

        throw new ExpiredTokenException("Failed to refresh expired token");
    }

    public abstract void handleResponse(l.b_2<T> call,n<T> response);

    protected void onTokenRefresh(final AuthResponse response) {

        UserSession.getInstance().saveAuthResponse(response);

        // Retries at most once per callback: after one refresh a further 401 refreshes the token
        // again but does not resend the call.
        if (call != null && retryCount < 1) {
            // A Call runs only once, so it is cloned before it is sent again.
            call.clone().o(this);
        }

        retryCount++;
    }
}
