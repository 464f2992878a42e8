/*
 * Declares the authentication endpoints reached through ApiClient.createAuthService. Two
 * form-encoded token requests share one path: one sends a username and password, the other a
 * refresh token. The two steps of a password reset follow, and the reset init step sends a
 * plain-text body that the caller builds.
 */
package app.network;

import com.torrarex.cipla.breathefree.data.remote.model.AuthResponse;
import com.torrarex.cipla.breathefree.data.remote.model.FinishResetRequest;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface AuthApi {

    @FormUrlEncoded
    @POST("oauth/token")
    Call<AuthResponse> loginWithPassword(@Field("username") String userName, @Field("password") String password, @Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("scope") String scope, @Field("grant_type") String grantType);

    /**
     * AuthenticatedCallback calls this after a 401, with grant type refresh_token and the stored
     * user's refresh token.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Call<AuthResponse> requestToken(@Field("client_id") String clientId, @Field("client_secret") String clientSecret, @Field("scope") String scope, @Field("grant_type") String grantType, @Field("refresh_token") String refreshToken);


    @Headers({"Accept: text/plain","Content-Type: text/plain"})
    @POST("api/account/reset-password/init")
    Call<String> initResetPassword(@Body RequestBody email);


    @Headers("Content-Type: application/json")
    @POST("api/account/reset-password/finish")
    Call<Void> finishResetPassword(@Body FinishResetRequest request);


}
