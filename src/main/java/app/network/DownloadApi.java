/*
 * Fetches a file or archive from a full URL given on each call and returns the raw body unparsed.
 */
package app.network;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    @GET
    Call<ResponseBody> downloadArchive(@Url String url);
}
