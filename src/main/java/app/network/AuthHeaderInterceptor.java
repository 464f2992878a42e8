/*
 * Sets the current session's Authorization header on each outgoing request, replacing any value
 * already present. A single shared instance is used.
 */
package app.network;

import app.data.repository.UserSession;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {

    public static final AuthHeaderInterceptor INSTANCE = new AuthHeaderInterceptor();

    @Override
    public final Response intercept(
            final Chain chain) throws IOException {

        // The header is read on every request, so a token that was just saved to UserSession
        // applies to the next call.
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", UserSession.getInstance().getAuthorizationHeader())
                .build());
    }
}
