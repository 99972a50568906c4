/*
 * A hostname verifier that passes each check to the platform default verifier of
 * HttpsURLConnection and adds no rule of its own.
 */
package calvizo.rid.auth;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

final class SslSelfCert$1 implements HostnameVerifier {
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
