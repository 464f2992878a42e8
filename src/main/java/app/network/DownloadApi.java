package app.network;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadApi {

    @GET
    l.b_2<ResponseBody> downloadFile(@Url String url);

    @GET
    l.b_2<ResponseBody> downloadArchive(@Url String url);
}
