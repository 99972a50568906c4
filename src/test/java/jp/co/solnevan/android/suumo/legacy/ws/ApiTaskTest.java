/*
 * Drives ApiTask against a JDK HttpServer on a free loopback port. Its handler answers every path
 * with the status and body held in fields and records the raw query. Each test sets those fields,
 * enqueues a task with a Result callback, and pumps the paused main looper until a callback marks
 * it done. The assertions tie one errorCode to each outcome: 0 is left in place on success, -1 for
 * a failed connection, -2 for a non-2xx status, -3 for an unreadable body, and -4 for an errors
 * answer.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyCountResponseDto;
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.MylistListResponseDto;
import jp.co.solnevan.android.suumo.legacy.ws.parser.PropertyCountParser;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MylistListParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** ApiTask against a local HTTP server: each result branch reaches the callback with its code. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ApiTaskTest {

    private HttpServer server;
    /**
     * These are volatile because the server's handler thread reads status and body and writes
     * query, while the test thread sets and checks them.
     */
    private volatile int status;
    private volatile String body;
    private volatile String query;

    @Before
    public void setUp() throws Exception {
        // Resets and starts the default FirebaseApp before each test, ahead of any task.
        FirebaseTestSetup.initialize();
        // Port 0 lets the OS choose a free port, and url() reads the bound port back; a backlog of
        // 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query = exchange.getRequestURI().getRawQuery();
            // The body is read on each request, so a test must set it before the task runs.
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, which matches what is written even for
            // multi-byte text.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/list";
    }

    /** Runs the task and idles the main looper until its callback has run. */
    private Result run(ApiTask<?> task) throws InterruptedException {
        Result result = new Result();
        task.enqueue(result);
        // Polls at most 500 times with 10 ms sleeps, about five seconds, then returns the result
        // as it stands, so a task that never answers fails the assertions instead of hanging. Each
        // round idles the paused main looper so that messages posted to it run on this thread.
        for (int i = 0; i < 500 && !result.done; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void successHandsTheParsedBodyOnWithTheQuerySent() throws Exception {
        status = 200;
        body = "{\"bukken_count\":{\"resultset\":{\"item\":[{\"todofuken_cd\":\"13\",\"count\":\"42\"}]}}}";
        // Q's value contains a space, which must reach the server form-encoded as a plus, as the
        // recorded query shows.
        java.util.List<ApiTask.Param> params = java.util.Arrays.asList(new ApiTask.Param("SE", "040"), new ApiTask.Param("Q", "a b"));
        Result r = run(new ApiTask<PropertyCountResponseDto>("get", url(), params, new PropertyCountParser()));
        assertEquals(0, r.errorCode);
        assertEquals("42", ((PropertyCountResponseDto) r.data).item.get(0).count);
        // For get, the parameters are sent in the URL query in list order.
        assertEquals("SE=040&Q=a+b", query);
    }

    @Test
    public void non2xxGivesMinus2WithTheHttpCode() throws Exception {
        status = 503;
        body = "busy";
        Result r = run(new ApiTask<PropertyCountResponseDto>("get", url(), null, new PropertyCountParser()));
        assertEquals(-2, r.errorCode);
        assertEquals(503, r.httpCode);
    }

    @Test
    public void ioFailureGivesMinus1() throws Exception {
        // The URL is taken while the server is still bound; once it stops, nothing listens on that
        // port and the connection fails.
        String closed = url();
        server.stop(0);
        Result r = run(new ApiTask<PropertyCountResponseDto>("get", closed, null, new PropertyCountParser()));
        assertEquals(-1, r.errorCode);
        // No response arrived, so httpCode keeps its default of 0.
        assertEquals(0, r.httpCode);
    }

    @Test
    public void unreadableBodyGivesMinus3() throws Exception {
        status = 200;
        body = "<html>not json</html>";
        Result r = run(new ApiTask<PropertyCountResponseDto>("get", url(), null, new PropertyCountParser()));
        assertEquals(-3, r.errorCode);
        assertNull(r.data);
    }

    @Test
    public void apiErrorGivesMinus4() throws Exception {
        status = 200;
        // The answer is valid JSON with status 200 but carries an errors array, so -4 comes from
        // the parser's result and not from the transport.
        body = "{\"errors\":[{\"code\":\"ERROR_900\",\"message\":\"m\"}]}";
        Result r = run(new ApiTask<MylistListResponseDto>("post", url(), null, new MylistListParser()));
        assertEquals(-4, r.errorCode);
    }

    /**
     * Holds the outcome of one callback. Its fields are volatile because whichever thread delivers
     * the callback sets them while run polls done; errorCode stays 0 on success.
     */
    private static class Result implements ApiTask.Callback<Object> {
        volatile boolean done;
        volatile int errorCode;
        volatile int httpCode;
        volatile Object data;

        @Override
        public void onSuccess(Object data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(int errorCode, int httpCode) {
            this.errorCode = errorCode;
            this.httpCode = httpCode;
            done = true;
        }

        @Override
        public void onCancelled() {
            done = true;
        }
    }
}
