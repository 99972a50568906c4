/*
 * Downloads an image from a URL on a background AsyncTask, decodes it, and saves it as a JPEG in
 * an eternal_cache folder under the app's private files directory. deleteCachedFile removes such a
 * file by name. downloadToCache uses openStream for the HTTP GET and getCacheDirectory for the
 * path, and deleteCachedFile builds the path the same way, so one file name names the same file in
 * both. The view itself is a ViewSwitcher holding one full-size ImageView, which the static
 * helpers never touch.
 */
package jp.co.solnevan.android.suumo.legacy.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import calvizo.core.util.StringUtil;
import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Web画像をダウンロードしてファイルにキャッシュするImageView
 *
 */
public class EternalWebImageView extends ViewSwitcher {

    public final ImageView imageView;

    public EternalWebImageView(final Context context) {
        this(context, null);
    }

    public EternalWebImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // The same attrs go to the inner ImageView, so XML attributes set on this view also apply
        // to the image.
        imageView = new ImageView(context, attrs);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(imageView);
    }

    public static void downloadToCache(final Context context, final String uri, final String fileName) {
        if (StringUtil.isEmpty(uri) || StringUtil.isEmpty(fileName)) {
            return;
        }

        // Download, decode and write run on the AsyncTask's background thread; the call returns at
        // once and nothing reports success or failure back to the caller.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... params) {
                InputStream input = null;
                FileOutputStream output = null;
                File tempFile = null;

                try {
                    input = openStream(uri);

                    final Bitmap bitmap = BitmapFactory.decodeStream(input);

                    // The path is plain concatenation, so a fileName such as "a/b.jpg" lands in
                    // eternal_cache/a/, which is why parent directories are created next.
                    tempFile = new File(getCacheDirectory(context) + fileName);

                    final File tempDir = tempFile.getParentFile();
                    if (!tempDir.exists() && !tempDir.mkdirs()) {
                        return null;
                    }

                    output = new FileOutputStream(tempFile);
                    // Always re-encodes as JPEG at quality 100, whatever format the source had.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    // 保存に成功したファイルは削除しない
                    tempFile = null;
                } catch (Exception e) {
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                        // tempFile is cleared only after compress returns, so if any step above
                        // throws, the partly written file is deleted here.
                        if (tempFile != null) {
                            tempFile.delete();
                        }
                    } catch (IOException e2) {
                    }
                }

                return null;
            }

        }.execute();

    }

    /**
     * Runs the request synchronously through FirebasePerfOkHttpClient, which records it for
     * Firebase Performance Monitoring, so it must not run on the main thread; the caller owns the
     * returned stream and must close it.
     */
    public static InputStream openStream(final String uri) throws IOException {
        final OkHttpClient client = OkHttpHelper.getClient();
        final Request.Builder builder = new Request.Builder();
        builder.url(uri);
        builder.get();
        final Request request = builder.build();
        return FirebasePerfOkHttpClient.execute(client.newCall(request)).body().byteStream();
    }

    public static void deleteCachedFile(final Context context, final String fileName) {
        if (StringUtil.isBlank(fileName)) {
            return;
        }

        final File file = new File(getCacheDirectory(context) + fileName);
        if (!file.exists()) {
            return;
        }
        file.delete();
    }

    public static String getCacheDirectory(final Context context) {
        // The trailing slash lets callers append a file name directly.
        return context.getFilesDir() + "/eternal_cache/";
    }

}
