/*
 * Builds the Retrofit services for the backend. The auth and general API services use a TLS client
 * that trusts a loaded certificate and pins its public key. The download service uses a client
 * with the platform's default trust and no pin. Each factory reads base_url from SharedPrefs when
 * it is called, so SharedPrefs.initialize must have run first or getInstance throws. All clients
 * share 120-second timeouts, lenient Gson parsing and main-thread callbacks. A new OkHttpClient
 * and Retrofit are built on every call, and nothing is kept between calls.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import app.sharedprefs.SharedPrefs;
import app.metrics.CryptoUtils;
import app.metrics.SslUtils;

import java.security.cert.X509Certificate;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

/**
 * Http request generator.
 */
public class ApiClient {

    public static AuthApi createAuthService() {

        // The secure branch gives token and password calls the pinned client with
        // BaseUrlHostnameVerifier, but no Authorization header interceptor.
        return buildRetrofit(true).create(AuthApi.class);
    }

    public static ApiService createApiService() {

        // A stored base_url wins over the default. Retrofit rejects a base URL whose path does not
        // end in a slash.
        String url = SharedPrefs.getInstance().getString("base_url", "https://backend.example:8443/service/");
        GsonBuilder gsonBuilder = new GsonBuilder();
        // In lenient mode Gson accepts slightly malformed JSON, such as unquoted names, instead of
        // failing the response.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url);
        // Callbacks run on the main thread, as Retrofit does on a device.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        TimeUnit unit = TimeUnit.SECONDS;
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .readTimeout(120L, unit).writeTimeout(120L, unit).connectTimeout(120L, unit);
        // One certificate feeds both the trust manager and the public-key pin, so the server chain
        // has to pass both checks.
        X509Certificate certificate = CryptoUtils.loadCertificate();
        X509TrustManager trustManager = SslUtils.createTrustManager(certificate);
        // AuthHeaderInterceptor is added last and sets Authorization with header(), which replaces
        // any existing value. The header argument that every ApiService method takes is therefore
        // overwritten by the session header.
        okHttpClient.sslSocketFactory(SslUtils.createSocketFactory(trustManager), trustManager)
                .hostnameVerifier(PinnedHostnameVerifier.INSTANCE)
                .certificatePinner(new CertificatePinner.Builder()
                        .add("backend.example", CryptoUtils.publicKeyPin(certificate)).build())
                .addInterceptor(SslUtils.createLoggingInterceptor())
                .addInterceptor(AuthHeaderInterceptor.INSTANCE);
        OkHttpClient client = okHttpClient.build();
        Objects.requireNonNull(client, "client == null");
        // The null check above guards the client handed to the builder.
        retrofitBuilder.client(client);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);

        return retrofitBuilder.build().create(ApiService.class);
    }

    /**
     * Builds the Retrofit instance; a secure one uses the certificate-based
     * trust manager and certificate pinning.
     */
    @NonNull
    public static Retrofit buildRetrofit(boolean secure) {

        // The secure flag changes only the OkHttp client. Base URL, Gson and callback executor are
        // set up the same way in both branches.
        String url = SharedPrefs.getInstance()
                .getString("base_url", "https://backend.example:8443/service/");
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(url);
        // Callbacks run on the main thread, as Retrofit does on a device.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        OkHttpClient client;
        TimeUnit unit = TimeUnit.SECONDS;
        // When true, the client uses the custom trust manager, the pin and the host check. When
        // false, it uses the platform defaults with no pin.
        if (secure) {
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(120L, unit).writeTimeout(120L, unit).connectTimeout(120L, unit);
            X509Certificate certificate = CryptoUtils.loadCertificate();
            X509TrustManager trustManager = SslUtils.createTrustManager(certificate);
            okHttpClient.sslSocketFactory(SslUtils.createSocketFactory(trustManager), trustManager)
                    .hostnameVerifier(BaseUrlHostnameVerifier.INSTANCE)
                    .certificatePinner(new CertificatePinner.Builder()
                            .add("backend.example", CryptoUtils.publicKeyPin(certificate)).build())
                    .addInterceptor(SslUtils.createLoggingInterceptor());
            client = okHttpClient.build();
        } else {
            // The download service passes full URLs through @Url, so this client can reach hosts
            // other than the base URL's.
            client = new OkHttpClient.Builder()
                    .readTimeout(120L, unit).writeTimeout(120L, unit).connectTimeout(120L, unit)
                    .addInterceptor(SslUtils.createLoggingInterceptor())
                    .build();
        }

        Objects.requireNonNull(client, "client == null");
        retrofitBuilder.client(client);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);

        // The unbound Retrofit is returned so each caller can create the interface it needs.
        return retrofitBuilder.build();
    }

    public static DownloadApi createDownloadService() {

        // Downloads use the non-pinned client and carry no session Authorization header.
        return buildRetrofit(false).create(DownloadApi.class);
    }
}
