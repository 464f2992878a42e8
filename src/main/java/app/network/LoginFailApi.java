/*
 * Posts a plain-text login-failure report to a relative path. The caller builds the RequestBody,
 * and the raw response body is returned.
 */
package app.network;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LoginFailApi {

    @Headers({"Accept: text/plain", "Content-Type: text/plain"})
    @POST("api/account/login-fail")
    Call<ResponseBody> postLoginFail(@Body RequestBody body);
}
