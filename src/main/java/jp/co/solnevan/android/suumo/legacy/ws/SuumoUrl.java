/*
 * Rewrites SUUMO URLs. One method appends a query parameter and, when beacon user data exists,
 * also a wk_a parameter carrying that user's UUID. The other turns a SUUMO /front/ image URL into
 * a call to the resize service from a string resource, with the width capped at 1000 px. Any input
 * the resizer does not recognise is returned unchanged.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;

/**
 * SUUMO関連のURLを構築します.
 */
public class SuumoUrl {

    /**
     * ビーコン用のパラメータを付与します.
     *
     * @param context Context
     * @return URL
     */
    public static String appendBeaconUserParam(Context context, String url, String param) {
        // The caller's param is always appended; wk_a is added after it only when BeaconManagerX
        // has user data for this context.
        String ret = UrlUtil.appendQuery(url, param);
        if (BeaconManagerX.getUserData(context) != null) {
            param = "wk_a=" + BeaconManagerX.getUserData(context).beaconUserUuid;
            ret = UrlUtil.appendQuery(ret, param);
        }
        return ret;
    }

    /**
     * スーモの画像URLをリサイズした画像URLに変換する。
     *
     * @param context Context
     * @param width   画面幅（px）
     * @param height  画面高さ（px）
     * @param target  変換対象のSUUMOの画像URL
     * @return リサイズしたSUUMOの画像URL
     */
    public static String resizeImageUrl(Context context, int width, int height, String target) {
        // A null target or context gives back the target as is, so callers can pass through
        // whatever they received.
        if (target == null || context == null) {
            return target;
        }
        final int maxWidth = 1000;
        final int imageWidth;
        final int imageHeight;
        // Keeps the aspect ratio when capping the width, using integer division. For example,
        // 2000x1500 becomes 1000x750, because 1500*1000/2000 = 750.
        if (width > maxWidth) {
            imageWidth = maxWidth;
            imageHeight = (height * maxWidth) / width;
        } else {
            imageWidth = width;
            imageHeight = height;
        }

        // The subdomain is optional and both .jp and .com match. Group 3 is everything after
        // /front/, including any query string.
        final Pattern pattern = Pattern.compile("^https?://([^/]+\\.)?suumo\\.(jp|com)/front/(.*)");
        final Matcher m = pattern.matcher(target);

        // The guard checks the caller's original width and height. A height of 0 is allowed (width
        // only), while a width below 1 or a negative height leaves the target unchanged.
        if (m.find() && 0 <= height && 1 <= width) {
            final String src;
            try {
                // The whole path remainder is encoded as one src value, so its slashes and '?' do
                // not break the resize URL's own query.
                src = URLEncoder.encode(m.group(3), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8は使えるはずなので通らない
                return target;
            }

            final String hw;
            // 高さが0の場合は幅だけ指定する。
            if (height != 0) {
                hw = String.format(Locale.getDefault(), "&w=%d&h=%d", imageWidth, imageHeight);
            } else {
                hw = String.format(Locale.getDefault(), "&w=%d", imageWidth);
            }

            return new StringBuilder(context.getString(R.string.resize_image_url))
                    .append("?src=")
                    .append(src)
                    .append(hw)
                    .toString();
        }
        return target;
    }
}
