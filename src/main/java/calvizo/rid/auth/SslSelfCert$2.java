/*
 * An OkHttp Authenticator whose authenticate returns null, which OkHttp treats as building no
 * retried request for a server auth challenge.
 */
package calvizo.rid.auth;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.Proxy;

final class SslSelfCert$2 implements Authenticator {
    @Override
    public final Request authenticate(Proxy proxy, Response response) {
        return null;
    }

    @Override
    public final Request authenticateProxy(Proxy proxy, Response response) {
        throw null;
    }
}
