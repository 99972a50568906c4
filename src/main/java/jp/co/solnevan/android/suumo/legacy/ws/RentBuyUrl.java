/*
 * Builds URLs for three screens: a payment simulation page, a reservation page and a movie
 * thumbnail. Each method is static, takes everything it needs as arguments and shares no state
 * with the others. Base addresses come from string resources, or, for the reservation URL, from
 * the caller. Query values are added either by appending encoded pairs through UrlUtil or by
 * Uri.Builder.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import android.app.Application;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.UrlUtil;

import org.apache.commons.lang3.StringUtils;

public class RentBuyUrl {

    /**
     * In the isKr branch, lane=mansion always comes first, and each of price, maoc and rfbr is
     * added only when it is non-empty. Each value is UTF-8 URL-encoded before UrlUtil.appendQuery
     * joins it on. The method returns null if encoding throws.
     */
    public static String buildPaymentSimulationUrl(ContextWrapper context, String price, String maoc, String rfbr, boolean isKr) {
        try {
            if (isKr) {
                String url = String.format("%1$s?lane=mansion", context.getString(R.string.payment_simulation_url));

                if (!TextUtils.isEmpty(price)) {
                    url = UrlUtil.appendQuery(url, "price=" + URLEncoder.encode(price, "UTF-8"));
                }
                if (!TextUtils.isEmpty(maoc)) {
                    url = UrlUtil.appendQuery(url, "maoc=" + URLEncoder.encode(maoc, "UTF-8"));
                }
                if (!TextUtils.isEmpty(rfbr)) {
                    url = UrlUtil.appendQuery(url, "rfbr=" + URLEncoder.encode(rfbr, "UTF-8"));
                }

                return url;
            } else {
                return String.format("%1$s?price=%2$s", context.getString(R.string.payment_simulation_url), URLEncoder.encode(price, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    public static String buildYoyakuUrl(String url, Calendar calendar) {
        // Uri.Builder encodes the values passed to appendQueryParameter, so the values here are
        // not encoded by hand.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (calendar != null) {
            // The pattern yields eight digits, four for the year, then two for the month and two
            // for the day, with no separators; Locale.JAPAN keeps the output the same whatever the
            // device locale is.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.JAPAN);
            builder.appendQueryParameter("yoyakuDate", simpleDateFormat.format(calendar.getTime()));
        }
        if(StringUtils.isNotBlank("403")){
            builder.appendQueryParameter("rnms", "403");
        }
        return builder.build().toString();
    }

    public static String buildMovieThumbnailUrl(Application context, String targetUrl) {
        String thumbnailUrl = "";

        // Splitting on '?' or '&' turns "x?akey=abc&siteid=9" into ["x", "akey=abc", "siteid=9"].
        // The substring offsets 5 and 7 are the lengths of "akey=" and "siteid=", which gives
        // "abc" and "9". Values are not URL-decoded, and if a key appears twice the last one wins.
        String[] params = targetUrl.split("\\?|&");
        String aKey = null;
        String siteId = null;
        for (String param : params) {
            if (param.startsWith("akey=")) {
                aKey = param.substring(5);
            } else if (param.startsWith("siteid=")) {
                siteId = param.substring(7);
            }
        }
        // If either key is missing, the result is the empty string, not null.
        if (aKey != null && siteId != null) {
            thumbnailUrl = context.getString(R.string.url_movie_kr_thumbnail, siteId, aKey, siteId);
        }

        return thumbnailUrl;
    }
}
