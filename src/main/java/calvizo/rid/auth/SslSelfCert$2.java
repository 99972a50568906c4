package calvizo.rid.auth;

import com.squareup.okhttp.Authenticator;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.net.Proxy;

final class SslSelfCert$2 implements Authenticator {
    @Override
    public final Request a(Proxy proxy, Response response) {
        return null;
    }

    @Override
    public final Request b(Proxy proxy, Response response) {
        throw null;
    }
}
