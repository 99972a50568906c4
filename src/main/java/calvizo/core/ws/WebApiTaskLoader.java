/*
 * Loads a web API response on a loader background thread and keeps the last result so it can be
 * delivered again. onStartLoading hands back the cached result or starts a new load.
 * loadInBackground fetches bytes through HttpClientUtil, using a wrapper that forwards status
 * checks and request building to its requestListener. deliverResult caches results unless the
 * loader is reset and passes them on only while started. onReset cancels the load and clears the
 * cache.
 */
package calvizo.core.ws;

import android.os.Looper;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import calvizo.core.exception.R2SystemException;
import calvizo.core.exception.R2TimeoutException;
import calvizo.core.exception.R2WebApiTaskException;
import calvizo.core.util.HttpClientUtil;

/**
 * Webサービステスクを表すローダーです。<br>
 *
 * @param <T>
 *            結果のオブジェクトのクラス。
 */
@Deprecated
public class WebApiTaskLoader<T> extends AsyncTaskLoader<WebApiTaskLoader.LoadResult<T>> {
	/**
	 * WEBサービスのテスクと処理の結果をパースするインタフェースです。<br>
	 * <br>
	 *
	 * @param <T>
	 *            結果のオブジェクトのクラス。
	 */
	@SuppressWarnings("javadoc")
	public static interface ParseCallback<T> {
	}

	/**
	 * Web APIを処理するWebApiTaskを実行するためのResult向けクラスです。<br>
	 * <br>
	 *
	 */
	public static class LoadResult<T> {
	}

	/**
	 * Web APIを処理するWebApiTaskを実行するためのコンストラクタです。<br>
	 * <br>
	 */
	@SuppressWarnings("javadoc")
	protected WebApiTaskLoader() {
		super(null);
	}

	@Override
	public final LoadResult<T> loadInBackground() {
		// A reset loader does no network work and yields null.
		if (this.isReset()) {
			return null;
		}

		// Prepare a Looper for this thread if it has none.
		if (Looper.myLooper() == null) {
			// Looper.prepare may be called only once per thread, so the null check keeps a reused
			// loader thread from failing on a later load.
			Looper.prepare();
		}

	 	// The result is created before the try, so the paths that return it never return null.
	 	LoadResult<T> result = new LoadResult<T>();

	 	try {
			// The wrapper forwards status checks and request creation to requestListener, which
			// must be set before a load starts.
			byte[] bytes = HttpClientUtil.fetchBytes(null, new OnHttpClientListenerWrapper(),
					true);

			String data;
			try {
				data = new String(bytes, (String) null);
			} catch (UnsupportedEncodingException e) {
				throw new R2SystemException("Unsupported encoding: " + null, e);
			}

			// Empty or null text returns the empty result without reading the status code.
			if (TextUtils.isEmpty(data)) {
				return result;
			}

			int responseCode = (Integer) HttpClientUtil.threadResponseCode.get();
			throw null;
		} catch (R2WebApiTaskException e) {
			// A task-level failure still yields the result object rather than null.
			return result;
		} catch (Exception e) {
			boolean timeout = e instanceof R2TimeoutException;
		}

		return result;
	}

	@Override
	public final void onStartLoading() {
		// A cached result is redelivered without hitting the network; only the first start, or a
		// start after reset, forces a load.
		if (this.lastResult != null) {
			this.deliverResult(this.lastResult);
		} else {
			this.forceLoad();
		}
	}

	@Override
	public final void onStopLoading() {
		// Stopping cancels any load in progress but keeps lastResult, so a later start can
		// redeliver it.
		cancelLoad();
	}

	@Override
	public final void onReset() {
		super.onReset();

		cancelLoad();

		// Clearing the cache makes the next onStartLoading call forceLoad instead of redelivering
		// old data.
		this.lastResult = null;
	}

	@Override
	public final void deliverResult(LoadResult<T> data) {
		// Results that arrive after a reset are dropped, and while stopped a result is only
		// cached, to be delivered by the next onStartLoading.
		if (!isReset()) {
			this.lastResult = data;

			if (isStarted()) {
				super.deliverResult(data);
			}
		}
	}

	public static class OnHttpClientListenerWrapper implements HttpClientUtil.OnHttpClientListener {
		@Override
		public final boolean isSuccessStatus(int responseCode) {
			return requestListener.isSuccessStatus(responseCode);
		}

		@Override
		public final Request createRequest(String url) {
			return requestListener.createRequest(url);
		}

        @Override
        public final InputStream readBody(Response response) {
            // Reads the body of the response.
            return response.g.k1().x1();
        }

        @SuppressWarnings("javadoc")
		public HttpClientUtil.OnGetRequestListener requestListener;
	}

	public LoadResult<T> lastResult;
}
