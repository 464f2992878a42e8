/*
 * Accepts a host only if it is non-null, equals the default base URL's host ignoring case, and
 * passes the platform's default hostname check for the session. The host is fixed when the class
 * loads, so a different base_url still has to use that same host.
 */
package app.network;

import java.net.URI;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class BaseUrlHostnameVerifier implements HostnameVerifier {

    public static final BaseUrlHostnameVerifier INSTANCE = new BaseUrlHostnameVerifier();

    private static final String HOST = URI.create("https://backend.example:8443/service/").getHost();

    @Override
    public final boolean verify(
            final String hostName,
            final SSLSession sslSession) {

        return hostName != null && hostName.equalsIgnoreCase(HOST)
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostName, sslSession);
    }
}
