/*
 * Builds Base64 tokens from a timestamp and an app id, and truncates text to fit an encoded byte
 * budget.
 */
package calvizo.sds.internal

import android.util.Base64
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction
import calvizo.core.internal.log.SdkLog

/**
 * Utilities
 */
internal object Util {
    fun generateToken(appId: String): String {
        val base = "${System.currentTimeMillis()}\n$appId"
        // The token is the current epoch millis and the app id joined by a newline, Base64-encoded
        // without line breaks.
        return Base64.encodeToString(base.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * 指定されたバイト数を超えないようにテキストを切り詰め、置換対象はプレースホルダー '?' に置換します
     *
     * 特にマルチバイトを含むテキストの場合に文字数ではなく正確なバイト数を元に文字列を切り詰めるために使用します。
     *
     * @param bytesToTake 切り出したい最大バイト数
     * @param text 切り詰める元となる文字列
     * @return 最大バイト数以下に切り詰められた元となる文字列
     */
    fun truncateToByteLimit(bytesToTake: Int, text: String): String {
        val byteBuffer = ByteBuffer.allocate(bytesToTake)
        val charBuffer = CharBuffer.wrap(text)
        val charsetEncoder =
            Charset.defaultCharset().newEncoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE)
                .reset()

        // 指定のバイト数を超えない場合は元々の文字列を返却
        if (!charsetEncoder.encode(charBuffer, byteBuffer, true).isOverflow) {
            return text
        }

        charsetEncoder.flush(byteBuffer)

        // Encoding stops before the first character whose bytes would not fit, so flipping the
        // consumed char buffer yields that prefix. With UTF-8 and a limit of 5, "あいう" keeps only
        // "あ", because "い" would need bytes 4 to 6.
        val result = (charBuffer as Buffer).flip().toString()
        SdkLog.log("R2Sds", "文字列がAPIの制限バイト数を超過していたので減らしました。 ${text.length} -> ${result.length}", null)

        return result
    }
}
