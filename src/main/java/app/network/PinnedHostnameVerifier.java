/*
 * Host check for the client built by ApiClient.createApiService. The host must be non-null, equal
 * the default base URL's host ignoring case, and pass the platform's default verifier for the
 * session, the same logic as BaseUrlHostnameVerifier.
 */
package app.network;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PinnedHostnameVerifier implements HostnameVerifier {

    public static final PinnedHostnameVerifier INSTANCE = new PinnedHostnameVerifier();

    private static final String HOST = URI.create("https://backend.example:8443/service/").getHost();

    @Override
    public final boolean verify(
            final String hostName,
            final SSLSession sslSession) {

        return hostName != null && hostName.equalsIgnoreCase(HOST)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }
}
