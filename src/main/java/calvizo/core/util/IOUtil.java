/*
 * Stream helpers: closeQuietly closes any Closeable, ignoring null and IOException, and copy moves
 * an InputStream into an OutputStream in 4096-byte chunks, flushing but closing neither stream.
 * FileUtil and HttpClientUtil use the two together, with copy in the try block and closeQuietly in
 * finally.
 */
package calvizo.core.util;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import calvizo.core.exception.R2IOException;

/**
 * I/O関連ユーティリティクラス。<br>
 * <p>
 * 入出力に関する便利なメソッドを提供します。
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class IOUtil {

    /** I/Oバッファサイズ。<br> */
    static final int BUFFER_SIZE = 4096;

    /**
     * IO終了・解放に使用します。作成したストリームなどを開放します。<br>
     * <p>
     * クローズ処理に失敗しても例外はスローしません。
     * @param c クローズ対象
     */
    public static void closeQuietly(final Closeable c) {
        // Only IOException is swallowed; runtime exceptions from close still propagate.
        try {
            if (c != null) {
                c.close();
            }
        } catch (final IOException e) {
            // エラー無視
        }
    }

    /**
     * {@code InputStream}の内容を{@code OutputStream}にコピーします。<br>
     * <p>
     * コピー完了後、出力ストリームはフラッシュされます。ストリームは閉じられません。
     * @param in 読み込むストリームデータ
     * @param out 書き込むストリームデータ
     * @throws R2IOException 処理に失敗した場合
     */
    public static void copy(final InputStream in, final OutputStream out) throws R2IOException {
        // An existing BufferedOutputStream is used as is; any other stream is wrapped, and the
        // wrapper is never closed, so closing out stays with the caller.
        final BufferedOutputStream bufOut =
                out instanceof BufferedOutputStream ? (BufferedOutputStream) out
                        : new BufferedOutputStream(out, BUFFER_SIZE);
        final byte[] bytes = new byte[BUFFER_SIZE];
        int read = -1;
        try {
            // read returns -1 only at end of stream; a 0-byte read just loops again.
            while ((read = in.read(bytes)) != -1) {
                bufOut.write(bytes, 0, read);
            }
            // Without this flush, up to 4096 bytes could stay in the wrapper and never reach out.
            bufOut.flush();
        } catch (final IOException e) {
            throw new R2IOException(e);
        }
    }

}
