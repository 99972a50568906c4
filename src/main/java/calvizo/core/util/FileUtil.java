/*
 * Writes an InputStream to a file, replacing its contents, by copying through IOUtil.copy and
 * always closing the output.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import calvizo.core.exception.R2IOException;

/**
 * ファイル関連ユーティリティクラス。<br>
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class FileUtil {

    /**
     * InputStreamの内容をFileに書き出します。
     * @param in 読み込むストリームデータ
     * @param toFile 書き込み先ファイル
     * @throws R2IOException 書き込みに失敗した場合
     */
    public static void writeStreamToFile(final InputStream in, final File toFile) throws R2IOException {
        FileOutputStream out = null;
        try {
            // Failing to open the file, such as a missing directory, throws an IOException that
            // becomes R2IOException.
            out = new FileOutputStream(toFile);
            IOUtil.copy(in, out);
            out.flush();
        } catch (final IOException e) {
            throw new R2IOException(e);
        } finally {
            // Only the output is closed here; the input stream is left to the caller.
            IOUtil.closeQuietly(out);
        }
    }
}
