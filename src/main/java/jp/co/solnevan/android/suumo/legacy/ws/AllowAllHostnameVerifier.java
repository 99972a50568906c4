package jp.co.solnevan.android.suumo.legacy.ws;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

    // Captured before any instance exists, so it can never be this verifier itself
    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Every check is delegated to the platform default verifier, so a host passes only when
        // that verifier accepts it.
        return DEFAULT_VERIFIER.verify(hostname, session);
    }

}
