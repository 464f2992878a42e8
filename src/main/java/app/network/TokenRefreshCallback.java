package app.network;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.amazonaws.services.securitytoken.model.ExpiredTokenException;
import com.torrarex.cipla.breathefree.data.local.model.User;
import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;

import d.f.b.l.d_2;
import app.data.repository.UserRepository;

import l.n;

/**
 * Handles the refresh-token reply for one AuthenticatedCallback and either retries through it or
 * raises an alert broadcast.
 */
public class TokenRefreshCallback implements l.d_2<AuthResponse> {

    public final AuthenticatedCallback owner;

    public TokenRefreshCallback(final AuthenticatedCallback owner) {

        this.owner = owner;
    }

    @Override
    public void a(
            @NonNull final l.b_2<AuthResponse> call,
            @NonNull final n<AuthResponse> response) {

        if (response.a() == 200) {
            // HTTP 200 only; other 2xx codes fall to the alert branch.
            owner.onTokenRefresh(response.b);
        } else {
            User user = UserRepository.getInstance().findByAuthToken();
            // The user lookup may return null, which throws NullPointerException here.
            String code = user.getCode();
            owner.broadcastManager.c(new Intent("INTENT_REFRESH_TOKEN_ALERT").putExtra("CODE",code));
        }
    }

    @Override
    public void b(
            @NonNull final l.b_2<AuthResponse> call,
            @NonNull final Throwable throwable) {

        User user = UserRepository.getInstance().findByAuthToken();
        try {
            // The base implementation always throws, which leads to the logout broadcast. A
            // subclass may override it to handle failure quietly.
            owner.onTokenRefreshFailure();
        } catch (ExpiredTokenException e) {
            e.getMessage();
            d_2.a().d(String.valueOf(user.getRemoteId()));
            d_2.a().b("SQS error for user: " + user.getRemoteId());

            d_2.a().c(e);
            owner.broadcastManager.c(new Intent("LOGOUT_ALERT"));
        }
    }
}
