package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

/**
 * For screen tests: one stand-in API server for the test run, on a free port of this machine; the
 * app's calls to the address that its URL strings name are sent to it (as to an HTTP proxy, which
 * the server answers like a direct call). Call {@link #start()} before the app builds its HTTP clients.
 */
public final class StandInApi {

    private static ApiServer server;

    private StandInApi() {
    }

    public static synchronized ApiServer start() {
        if (server != null) {
            return server;
        }
        try {
            server = ApiServer.start("127.0.0.1:0");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        route(server.hostPort());
        return server;
    }

    /** Ends the listings of these properties (their rooms contracted): the server's search lists them no more. */
    public static void endListings(String... codes) {
        RentData.ENDED.addAll(List.of(codes));
    }

    /** Sends the app's calls to the address that its URL strings name to the server at hostPort. */
    public static void route(String hostPort) {
        int colon = hostPort.lastIndexOf(':');
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(hostPort.substring(0, colon),
                Integer.parseInt(hostPort.substring(colon + 1))));
        ProxySelector others = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return ApiServer.DEFAULT_ADDRESS.equals(uri.getHost() + ":" + uri.getPort()) ? List.of(proxy)
                        : others.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress at, IOException e) {
                others.connectFailed(uri, at, e);
            }
        });
    }
}
