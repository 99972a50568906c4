/*
 * Holds DebugX509TrustManager, an X509TrustManager whose client and server checks return without
 * throwing for any chain and whose accepted issuers are null.
 */
package calvizo.rid.auth;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class SslSelfCert {

    public static class DebugX509TrustManager implements X509TrustManager {
        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
