/*
 * Receives the refresh-token reply for an AuthenticatedCallback and reports the result back to it.
 * A 200 hands the new tokens to the owner, which saves them and may re-send its call. Any other
 * status broadcasts a refresh alert carrying the user's code. A network failure is recorded in
 * Crashlytics and ends in a logout broadcast. Both broadcasts go through the owner's
 * LocalBroadcastManager.
 */
package app.network;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.amazonaws.services.securitytoken.model.ExpiredTokenException;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.data.repository.UserRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TokenRefreshCallback implements Callback<AuthResponse> {

    public final AuthenticatedCallback owner;

    public TokenRefreshCallback(final AuthenticatedCallback owner) {

        this.owner = owner;
    }

    @Override
    public void onResponse(
            @NonNull final Call<AuthResponse> call,
            @NonNull final Response<AuthResponse> response) {

        if (response.code() == 200) {
            owner.onTokenRefresh(response.body());
        } else {
            User user = UserRepository.getInstance().findByAuthToken();
            // The user lookup may return null, in which case no code is sent.
            String code = user != null ? user.getCode() : null;
            owner.broadcastManager.sendBroadcast(new Intent("INTENT_REFRESH_TOKEN_ALERT").putExtra("CODE",code));
        }
    }

    @Override
    public void onFailure(
            @NonNull final Call<AuthResponse> call,
            @NonNull final Throwable throwable) {

        User user = UserRepository.getInstance().findByAuthToken();
        try {
            // The base owner always throws ExpiredTokenException here, so the catch block is the
            // normal path. A subclass that overrides this without throwing skips both logging and
            // logout.
            owner.onTokenRefreshFailure();
        } catch (ExpiredTokenException e) {
            e.getMessage();
            if (user != null) {
                // User details are attached only when a user is found, but the exception is
                // recorded either way.
                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getRemoteId()));
                FirebaseCrashlytics.getInstance().log("SQS error for user: " + user.getRemoteId());
            }

            FirebaseCrashlytics.getInstance().recordException(e);
            owner.broadcastManager.sendBroadcast(new Intent("LOGOUT_ALERT"));
        }
    }
}
