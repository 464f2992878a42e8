/*
 * Builds TLS parts that trust one given certificate: a trust manager backed by a keystore that
 * holds only that certificate, and a socket factory that uses a given trust manager. The trust
 * manager from createTrustManager is the kind of input createSocketFactory takes. It also returns
 * an OkHttp logging interceptor.
 */
package app.metrics;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.logging.HttpLoggingInterceptor;

public class SslUtils {
    @NonNull
    public static SSLSocketFactory createSocketFactory(X509TrustManager trustManager) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are given, so no client certificate is offered; the null random
            // source means the default one is used.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // Setup failures become an unchecked RuntimeException, so callers need no catch.
            throw new RuntimeException(e);
        }
    }

    @NonNull
    public static X509TrustManager createTrustManager(X509Certificate cert) {
        TrustManager[] trustManagers = new TrustManager[1];
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty keystore, which must be loaded before an entry
            // can be set.
            keyStore.load(null, null);
            // Only chains that end at this certificate pass, since the keystore holds no other
            // entry.
            keyStore.setCertificateEntry("ca", cert);

            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            trustManagers = trustManagerFactory.getTrustManagers();
            // IllegalStateException is unchecked and not in the catch list below, so it reaches
            // the caller.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            e.getMessage();
        }
        return (X509TrustManager) trustManagers[0];
    }

    public static HttpLoggingInterceptor createLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE logs no requests or responses; raise the level to see traffic.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return interceptor;
    }
}
