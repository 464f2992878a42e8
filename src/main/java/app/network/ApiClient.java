package app.network;

import androidx.annotation.NonNull;

import d.f.c.k_2;
import d.f.c.l_2;
import app.sharedprefs.SharedPrefs;
import app.metrics.CryptoUtils;
import app.metrics.SslUtils;

import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import l.o;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Http request generator.
 */
public class ApiClient {

    public static AuthApi createAuthService() {

        // Auth calls use the pinned client but without AuthHeaderInterceptor, since they run
        // before a token exists.
        return buildRetrofit(true).b(AuthApi.class);
    }

    public static ApiService createApiService() {

        // The stored base URL wins over the default. Retrofit needs it to end in "/" so relative
        // paths resolve under "service/".
        String url = SharedPrefs.getInstance().getString("base_url", "https://backend.example:8443/service/");
        l_2 gsonBuilder = new l_2();
        // Sets a flag on the gson builder before the instance is built; later changes to the
        // builder do not affect gson.
        gsonBuilder.j = true;
        k_2 gson = gsonBuilder.a();
        o.b_2 retrofitBuilder = new o.b_2();
        retrofitBuilder.a(url);
        TimeUnit unit = TimeUnit.SECONDS;
        // 120-second read, write and connect timeouts.
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120L, unit).writeTimeout(120L, unit).connectTimeout(120L, unit);
        X509Certificate certificate = CryptoUtils.getCertificate();
        X509TrustManager trustManager = SslUtils.createTrustManager(certificate);
        okHttpClient.sslSocketFactory(SslUtils.createSocketFactory(trustManager), trustManager)
                .hostnameVerifier(PinnedHostnameVerifier.INSTANCE)
                .certificatePinner(new CertificatePinner.Builder()
                        .add("https://backend.example:8443/service/", CryptoUtils.getPin(certificate)).build())
                .addInterceptor(SslUtils.createLoggingInterceptor())
                .addInterceptor(AuthHeaderInterceptor.INSTANCE);
        OkHttpClient client = okHttpClient.build();
        Objects.requireNonNull(client, "client == null");
        // Assigned to the builder field directly; the null check above guards it.
        retrofitBuilder.b = client;
        l.r.a.a converterFactory = new l.r.a.a(gson);
        retrofitBuilder.d_5.add(converterFactory);

        return retrofitBuilder.b().b(ApiService.class);
    }

    /**
     * Builds the Retrofit instance; a secure one uses the certificate-based
     * trust manager and certificate pinning.
     */
    @NonNull
    public static o buildRetrofit(boolean secure) {

        String url = SharedPrefs.getInstance()
                .getString("base_url", "https://backend.example:8443/service/");
        l_2 gsonBuilder = new l_2();
        gsonBuilder.j = true;
        k_2 gson = gsonBuilder.a();
        o.b_2 retrofitBuilder = new o.b_2();
        retrofitBuilder.a(url);
        OkHttpClient client;
        TimeUnit unit = TimeUnit.SECONDS;
        if (secure) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(120L, unit).writeTimeout(120L, unit).connectTimeout(120L, unit);
            X509Certificate certificate = CryptoUtils.getCertificate();
            X509TrustManager trustManager = SslUtils.createTrustManager(certificate);
            okHttpClient.sslSocketFactory(SslUtils.createSocketFactory(trustManager), trustManager)
                    .hostnameVerifier(BaseUrlHostnameVerifier.INSTANCE)
                    .certificatePinner(new CertificatePinner.Builder()
                            .add("https://backend.example:8443/service/", CryptoUtils.getPin(certificate)).build())
                    .addInterceptor(SslUtils.createLoggingInterceptor());
            client = okHttpClient.build();
        } else {
            // No custom trust manager, pinning or hostname verifier here; used only for archive
            // downloads.
            client = new OkHttpClient.Builder()
                    .readTimeout(120L, unit).writeTimeout(120L, unit).connectTimeout(120L, unit)
                    .addInterceptor(SslUtils.createLoggingInterceptor())
                    .build();
        }

        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.b = client;
        l.r.a.a converterFactory = new l.r.a.a(gson);
        retrofitBuilder.d_5.add(converterFactory);

        return retrofitBuilder.b();
    }

    public static DownloadApi createDownloadService() {

        return buildRetrofit(false).b(DownloadApi.class);
    }
}
