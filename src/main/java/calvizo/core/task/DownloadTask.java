package calvizo.core.task;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads one URL on a worker thread and hands the result, or the failure, to its listeners on
 * the main thread.
 *
 * @param <T> what the download is turned into
 */
public abstract class DownloadTask<T> {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface OnLoadListener<T> {
        void onLoad(T result);
    }

    public interface OnLoadErrorListener {
        void onLoadError();
    }

    private final OnLoadListener<T> listener;
    private final OnLoadErrorListener errorListener;

    protected DownloadTask(OnLoadListener<T> listener, OnLoadErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Turns the response body into the result. */
    protected abstract T read(InputStream body) throws IOException;

    public final void execute(final String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        result = read(response.body().byteStream());
                    }
                } catch (IOException | RuntimeException e) {
                    result = null;
                }
                final T loaded = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null) {
                            listener.onLoad(loaded);
                        } else {
                            errorListener.onLoadError();
                        }
                    }
                });
            }
        });
    }
}
