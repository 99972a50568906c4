/*
 * Runs HTTP requests through OkHttp and copies a successful response body into a caller's
 * OutputStream. A listener builds the request and decides which status codes count as success; a
 * GET that accepts only 200 is used when none is given. getClient uses a client set for the
 * current thread if there is one, and otherwise a single shared client created lazily.
 * executeRequest records each thread's last status code, cancels the call on any failure and
 * reports failures as R2 exceptions; fetchBytes wraps it to return the body as a byte array.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;

import calvizo.core.exception.R2HttpResponseStatusException;
import calvizo.core.exception.R2SystemException;
import calvizo.core.exception.R2TimeoutException;

/**
 * {@code OkHttp}拡張ユーティリティクラス。<br>
 */
@Deprecated
@TargetApi(Build.VERSION_CODES.DONUT)
public class HttpClientUtil {

    static {
        MediaType.a("UTF-8");
    }

    public static final ArrayList<CacheHolder> cacheHolders = new ArrayList<>();

    /**
     * One request's strategy: createRequest builds the Request, readBody supplies the stream to
     * copy, and isSuccessStatus decides between copying and throwing
     * R2HttpResponseStatusException.
     */
    public interface OnHttpClientListener {

        Request createRequest(String url);

        InputStream readBody(Response response);

        boolean isSuccessStatus(int responseCode);
    }

    public static class HttpClientContext {

        public String url;
        public OutputStream stream;
        public OnHttpClientListener listener;

        /**
         * When stream is null, a ByteArrayOutputStream is created and kept in the field, so the
         * body is read but only the Call is returned; any exception is wrapped in a new
         * R2SystemException.
         */
        public final Call execute() throws R2SystemException {
            ByteArrayOutputStream buf = null;
            if (stream == null) {
                buf = new ByteArrayOutputStream(IOUtil.BUFFER_SIZE);
                stream = buf;
            }
            try {
                return executeRequest(url, stream, listener, false);
            } catch (Exception e) {
                throw new R2SystemException(e);
            } finally {
                IOUtil.closeQuietly(buf);
            }
        }
    }

    public static class StreamHandler {


    }

    public static class CacheHolder {

    }

    /**
     * Default listener: Request.Builder defaults to GET, and only 200 succeeds, so a 204 or 304
     * response throws the status exception.
     */
    public static class OnGetRequestListener implements OnHttpClientListener {

        @Override
        public Request createRequest(final String url) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            return builder.build();
        }

        @Override
        public final InputStream readBody(final Response res) {
            return res.body().k1().x1();
        }

        @Override
        public final boolean isSuccessStatus(final int responseCode) {
            return responseCode == HttpURLConnection.HTTP_OK;
        }
    }

    /**
     * Sends a POST with an empty body and no media type; 200 and 201 both count as success.
     */
    public static class OnPostRequestListener implements OnHttpClientListener {

        @Override
        public final Request createRequest(final String url) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("POST", RequestBody.create(null, new byte[0]));
            return builder.build();
        }

        @Override
        public final InputStream readBody(final Response res) {
            return res.body().k1().x1();
        }

        @Override
        public final boolean isSuccessStatus(final int responseCode) {
            return responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED;
        }
    }

    /**
     * Builds the same empty-body POST as OnPostRequestListener and accepts the same codes.
     */
    public static class OnFilePostRequestListener implements OnHttpClientListener {

        @Override
        public final Request createRequest(final String url) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.method("POST", RequestBody.create(null, new byte[0]));
            return builder.build();
        }

        @Override
        public final InputStream readBody(final Response res) {
            return res.body().k1().x1();
        }

        @Override
        public final boolean isSuccessStatus(final int responseCode) {
            return responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED;
        }
    }

    /**
     * Per-thread override that getClient checks before the shared client.
     */
    public static final ThreadLocal<OkHttpClient> threadClient = new ThreadLocal<>();
    /**
     * Reset to 0 at the start of every executeRequest, so 0 means no response was received on this
     * thread.
     */
    public static final ThreadLocal<Integer> threadResponseCode = new ThreadLocal<>();

    /**
     * volatile so double-checked locking in getClient publishes a fully built client.
     */
    public static volatile OkHttpClient client;

    public static OkHttpClient getClient() {
        final OkHttpClient localClient = threadClient.get();
        if (localClient != null) {
            return localClient;
        }
        if (client == null) {
            synchronized (HttpClientUtil.class) {
                // Checked again inside the lock so only the first thread to get the lock creates
                // the client.
                if (client == null) {
                    client = new OkHttpClient();
                    client.a();
                }
            }
        }
        return client;
    }

    /**
     * Collects the whole body in memory; skipCache is passed through to executeRequest unchanged.
     */
    public static byte[] fetchBytes(final String url, final OnHttpClientListener listener, final boolean skipCache) throws R2SystemException {
        ByteArrayOutputStream stream = null;
        try {
            stream = new ByteArrayOutputStream(IOUtil.BUFFER_SIZE);
            executeRequest(url, stream, listener, skipCache);
            return stream.toByteArray();
        } finally {
            IOUtil.closeQuietly(stream);
        }
    }

    public static Call executeRequest(final String url, final OutputStream stream, OnHttpClientListener listener, final boolean skipCache) throws R2SystemException {
        threadResponseCode.set(0);
        InputStream in = null;
        Call call = null;
        // A null listener falls back to a GET that accepts only 200.
        if (listener == null) {
            listener = new OnGetRequestListener();
        }
        try {
            try {
                Request request = listener.createRequest(url);

                call = getClient().newCall(request);
                if (!skipCache && !cacheHolders.isEmpty() && "GET".equals(request.method())) {
                    Iterator<CacheHolder> iterator = cacheHolders.iterator();
                    if (iterator.hasNext()) {
                        iterator.next();
                        // キャッシュ保持クラスが登録されている場合は失敗扱い
                        throw null;
                    }
                }

                // Blocks the calling thread until the response headers arrive.
                Response response = call.execute();
                // Recorded before the success check, so callers can read the code even after a
                // status exception.
                threadResponseCode.set(response.code());
                if (listener.isSuccessStatus(response.code())) {

                    ResponseBody body = response.body();
                    in = listener.readBody(response);

                    // copy flushes the stream but does not close it; the caller still owns it.
                    IOUtil.copy(in, stream);

                    body.close();
                    return call;
                }

                // Any code the listener rejects, for example 404, ends here.
                throw new R2HttpResponseStatusException(url, response.code());

            } catch (final SocketTimeoutException e) {
                // call is still null if createRequest or getClient failed, so there is nothing to
                // cancel.
                if (call != null) {
                    call.cancel();
                }
                // A socket timeout becomes R2TimeoutException instead of the generic wrapper.
                throw new R2TimeoutException(e);
            } catch (final R2SystemException e) {
                if (call != null) {
                    call.cancel();
                }
                // R2SystemException is rethrown as is after cancelling, so it is not wrapped
                // again.
                throw e;
            } catch (final Exception e) {
                if (call != null) {
                    call.cancel();
                }
                // Drops the query from the message, for example "a/b?q=1" becomes "a/b", so
                // parameters are not put in the text.
                throw new R2SystemException(
                        "Failed to access "
                                + (url != null && url.indexOf('?') >= 0 ? url.substring(0, url.indexOf('?')) : url), e);
            }
        } finally {
            // in stays null unless readBody ran.
            IOUtil.closeQuietly(in);
        }
    }
}
