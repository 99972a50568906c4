/*
 * Builds URLs by appending form-encoded query parameters to a base URL. UrlBuilder keeps the
 * growing text in buffer and uses firstParam to choose '?' or '&' as the separator, so parameters
 * appear in the order they are added. An encoding failure comes out as R2SystemException.
 */
package calvizo.core.util;

import android.annotation.TargetApi;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import calvizo.core.exception.R2SystemException;

/**
 * URL生成ユーティリティ。
 */
@TargetApi(4) // API Level 4以上
public class UrlBuilderUtil {

    /**
     * URLを生成するクラス。
     */
    public static class UrlBuilder {

        public final StringBuilder buffer;

        public final String encoding;

        public boolean firstParam;

        /**
         * コンストラクタ。
         * @param url ベースとなるURL
         */
        public UrlBuilder(String url) {
            // url must be non-null, because its length is read here. The capacity leaves 100 spare
            // characters for appended parameters.
            this.buffer = new StringBuilder(100 + url.length());
            this.buffer.append(url);
            this.encoding = "UTF-8";
            this.firstParam = url.indexOf('?') < 0;
        }

        /**
         * エンコードしたパラメータを追加する。
         * @param key パラメータ名
         * @param value 値
         */
        public final void addParam(String key, String value) throws R2SystemException {
            String encoding = this.encoding;
            try {
                // Key and value are encoded separately with URLEncoder, which turns a space into
                // '+' and escapes '=' and '&', so they cannot split the pair.
                if (firstParam) {
                    buffer.append('?').append(URLEncoder.encode(key, encoding)).append('=').append(URLEncoder.encode(value, encoding));
                    firstParam = false;
                } else {
                    buffer.append('&').append(URLEncoder.encode(key, encoding)).append('=').append(URLEncoder.encode(value, encoding));
                }
            } catch (UnsupportedEncodingException e) {
                throw new R2SystemException("Unsupported encoding: " + encoding, e);
            }
        }
    }
}
