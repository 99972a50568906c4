package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own web API, which cannot be had: a small server on the JDK's HTTP server
 * that answers the app's endpoints from its own small data, in the response shapes that the app's
 * parsers read. Not the real service.
 *
 * <p>Its one setting is its address, {@code host:port}: the system property {@value #ADDRESS_PROPERTY},
 * by default {@value #DEFAULT_ADDRESS}, the address that every API URL string in
 * {@code src/main/res/values/strings.xml} names.
 *
 * <p>Endpoints that the app signs (S1: {@code UID}, {@code STMP}, {@code ATT = sha1hex(key + STMP)})
 * answer 403 to a request whose signature does not match the key {@value #KEY_PROPERTY} (by default
 * {@value #DEFAULT_KEY}, the value of the app's {@code *_key} strings).
 *
 * <p>Start it alone: {@code java -cp target/classes server.ApiServer [host:port]}.
 */
public final class ApiServer {

    public static final String ADDRESS_PROPERTY = "api.server";
    public static final String DEFAULT_ADDRESS = "127.0.0.1:8080";
    public static final String KEY_PROPERTY = "api.key";
    public static final String DEFAULT_KEY = "dummy-key";
    /** The parameter under which an endpoint finds a JSON request body, as it was sent. */
    public static final String BODY = "@body";

    /** One endpoint: the request's parameters (query and form body) in, the response out. */
    public interface Endpoint {
        Response handle(Map<String, List<String>> params) throws IOException;
    }

    /** A response: status, content type and body. */
    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String body) {
            return new Response(200, "application/json; charset=UTF-8", body);
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Set<String> signed = new HashSet<>();
    private final Set<String> grafSigned = new HashSet<>();
    private final Set<String> signedLower = new HashSet<>();

    private ApiServer(HttpServer http) {
        this.http = http;
    }

    /** The address from {@value #ADDRESS_PROPERTY}, or the default. */
    public static String address() {
        return System.getProperty(ADDRESS_PROPERTY, DEFAULT_ADDRESS);
    }

    /** Starts the server on {@link #address()}. */
    public static ApiServer start() throws IOException {
        return start(address());
    }

    /** Starts the server on {@code host:port}. */
    public static ApiServer start(String hostPort) throws IOException {
        int colon = hostPort.lastIndexOf(':');
        InetSocketAddress at = new InetSocketAddress(hostPort.substring(0, colon),
                Integer.parseInt(hostPort.substring(colon + 1)));
        HttpServer http = HttpServer.create(at, 0);
        ApiServer server = new ApiServer(http);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        RentSearch.register(server);
        RentDetail.register(server);
        Inquiry.register(server);
        Master.register(server);
        SaleDetail.register(server);
        Company.register(server);
        Notice.register(server);
        Banner.register(server);
        Mylist.register(server);
        Recommend.register(server);
        NearbyRecommend.register(server);
        Commute.register(server);
        Matching.register(server);
        Sds.register(server);
        Review.register(server);
        Survey.register(server);
        Personalize.register(server);
        Bus.register(server);
        Points.register(server);
        Teresa.register(server);
        http.start();
        return server;
    }

    /** Serves {@code path} (the URL path, e.g. {@code "/chintai/search"}) with {@code endpoint}. */
    public ApiServer route(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        return this;
    }

    /** Serves {@code path} with {@code endpoint} to requests that carry the S1 signature. */
    public ApiServer routeSigned(String path, Endpoint endpoint) {
        signed.add(path);
        return route(path, endpoint);
    }

    /** Serves {@code path} with {@code endpoint} to requests that carry the S1 signature in lower case (uid, stmp, att). */
    public ApiServer routeSignedLower(String path, Endpoint endpoint) {
        signedLower.add(path);
        return route(path, endpoint);
    }

    /**
     * Serves {@code path} with {@code endpoint} to requests that carry the S2 headers
     * ({@code GRAF-STMP}, {@code GRAF-ATT = sha256hex(key + GRAF-STMP)}).
     */
    public ApiServer routeGraf(String path, Endpoint endpoint) {
        grafSigned.add(path);
        return route(path, endpoint);
    }

    /** The address that the server listens on, {@code host:port}. */
    public String hostPort() {
        return http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
            if (endpoint == null) {
                response = new Response(404, "text/plain; charset=UTF-8", "not found");
            } else {
                Map<String, List<String>> params = new LinkedHashMap<>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("application/json")) {
                    params.put(BODY, List.of(body));
                } else {
                    parse(body, params);
                }
                String path = exchange.getRequestURI().getPath();
                response = signed.contains(path) && !signedS1(params, "UID", "STMP", "ATT")
                        || signedLower.contains(path) && !signedS1(params, "uid", "stmp", "att")
                        || grafSigned.contains(path) && !signedGraf(exchange.getRequestHeaders().getFirst("GRAF-STMP"),
                                exchange.getRequestHeaders().getFirst("GRAF-ATT"))
                        ? new Response(403, "text/plain; charset=UTF-8", "bad signature")
                        : endpoint.handle(params);
            }
        } catch (RuntimeException e) {
            response = new Response(500, "text/plain; charset=UTF-8", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** True when ATT is sha1hex(key + STMP), the key being {@value #KEY_PROPERTY}; the names as given. */
    static boolean signedS1(Map<String, List<String>> params, String uidName, String stmpName, String attName) {
        List<String> stmp = params.get(stmpName);
        List<String> att = params.get(attName);
        if (stmp == null || att == null || params.get(uidName) == null) {
            return false;
        }
        String key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY);
        return sha1Hex(key + stmp.get(0)).equalsIgnoreCase(att.get(0));
    }

    /** True when att is sha256hex(key + stmp), the key being {@value #KEY_PROPERTY}. */
    static boolean signedGraf(String stmp, String att) {
        return stmp != null && att != null
                && hex("SHA-256", System.getProperty(KEY_PROPERTY, DEFAULT_KEY) + stmp).equalsIgnoreCase(att);
    }

    /** The SHA-1 digest of {@code s} (UTF-8) in lower-case hex. */
    static String sha1Hex(String s) {
        return hex("SHA-1", s);
    }

    /** The {@code algorithm} digest of {@code s} (UTF-8) in lower-case hex. */
    private static String hex(String algorithm, String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the pairs of an {@code a=1&b=2} string (query or form body; a name may repeat). */
    static void parse(String pairs, Map<String, List<String>> into) {
        if (pairs == null || pairs.isEmpty()) {
            return;
        }
        for (String pair : pairs.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    public static void main(String[] args) throws IOException {
        String at = args.length > 0 ? args[0] : address();
        start(at);
        System.out.println("API stand-in server on http://" + at + "/ (stop with Ctrl-C)");
    }
}
