/*
 * Runs a web API request on an AsyncTask. doInBackground, onCancelled and onPostExecute each set
 * the shared static ThreadLocal on entry and remove it in a finally block. The nested listener
 * wrapper is the type the HTTP utility calls to check status, build requests and read bodies.
 */
package calvizo.core.ws;

import android.annotation.TargetApi;
import android.os.AsyncTask;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.InputStream;

import calvizo.core.exception.R2TimeoutException;
import calvizo.core.util.HttpClientUtil;

@Deprecated
@TargetApi(4)
public class WebApiTask<T> extends AsyncTask<String, Void, T> {
    @SuppressWarnings({ "nls", "javadoc" })
	public static interface ParseCallback<T> {
	}

	/**
	 * <p>
	 * Basic callback.
	 * </p>
	 *
	 */
    @SuppressWarnings({ "nls", "javadoc" })
	public static interface TaskCallback<T> {
	}

	@Override
	public final void onPreExecute() {
		throw new IllegalArgumentException(
				"WebApiTask is not initialized."
						+ " The instances of mContext, mCallback and "
						+ "mParser are required when using this class.");
	}

	@Override
	public final T doInBackground(String... params) {
		T ret = null;

		// Removing the value in finally means an AsyncTask worker thread never keeps it after this
		// task returns or fails.
		threadLocal.set(null);

		// Only the first argument is read as the URL; calling execute with no arguments fails here
		// with ArrayIndexOutOfBoundsException.
		String url = params[0];
		try {
			throw null;
		} catch (Exception e) {
			boolean timeout = e instanceof R2TimeoutException;
		} finally {
			threadLocal.remove();
		}

		return ret;
	}

	@Override
	public final void onCancelled() {
		threadLocal.set(null);

		// Force remove while an exception happens.
		try {
			// The base onCancelled runs inside the try, so the ThreadLocal is removed even if it
			// throws.
			super.onCancelled();

			throw null;
		} finally {
			threadLocal.remove();
		}
	}

	@Override
	public final void onPostExecute(T result) {
		// onPostExecute runs on the UI thread, so this set-and-remove pair covers that thread, not
		// the worker thread used by doInBackground.
		threadLocal.set(null);

		// Force remove while an exception happens.
		try {
			throw null;
		} finally {
			threadLocal.remove();
		}
	}

	public static class OnHttpClientListenerWrapper implements HttpClientUtil.OnHttpClientListener {
		@Override
		public final boolean isSuccessStatus(int responseCode) {
			throw null;
		}

		@Override
		public final Request createRequest(String url) {
			throw null;
		}

        @Override
		public final InputStream readBody(Response response) {
			throw null;
		}
	}

	/**
	 * The field is static and shared by every instance, but each thread sees its own value, so
	 * concurrent tasks do not overwrite one another.
	 */
	public static final ThreadLocal threadLocal = new ThreadLocal();
}
