/*
 * URL string helpers. They append a query or a per-process visitor id, check a URL against a
 * regex, and map a thumbnail image URL to its full-size image. That mapping may make blocking HTTP
 * GET calls through the shared OkHttp client.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.UUID;

import jp.co.solnevan.android.suumo.legacy.ws.OkHttpHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import calvizo.core.util.StringUtil;

public class UrlUtil {
    /**
     * Generated once when the class loads, so a new value is used each time the process starts.
     */
    public static final String VISITOR_ID = UUID.randomUUID().toString();

    /**
     * Joins with '&' when the URL already contains '?', and with '?' otherwise. The query is not
     * encoded. Example: ("a?x=1", "y=2") gives "a?x=1&y=2".
     */
    public static String appendQuery(String url, String query) {
        if (url.indexOf('?') != -1) {
            return url + "&" + query;
        }
        else {
            return url + "?" + query;
        }
    }

    /**
     * Null or blank URLs are returned unchanged, without an id.
     */
    public static String appendVisitorId(String url) {
        if (StringUtil.isBlank(url)) {
            return url;
        }
        return appendQuery(url, "sc_vid=" + VISITOR_ID);
    }

    public static boolean isValidUrl(String text) {
        if (StringUtil.isBlank(text)) {
            return false;
        }
        // String.matches needs the whole text to match. That means http or https, a host with at
        // least one dot, and an optional path of word characters, spaces and a few punctuation
        // marks. A port, '#' or '+' makes it return false.
        return text.matches("http(s)?://([\\w-]+\\.)+[\\w-]+(/[\\w- ./?%&=]*)?");
    }

    /**
     * Applies only to .jpg and .gif paths. A trailing "_t_00" is removed: "img_t_00.jpg" gives
     * "img.jpg". A trailing 't' or 'w' becomes 'o' and is probed with .jpg and then .gif:
     * "abct.gif" tries "abco.jpg" first. The first probe answering 200 wins; otherwise the input
     * is returned unchanged.
     */
    public static String findOriginalImageUrl(String thumbnailPath) {

        if (thumbnailPath == null) {
            return thumbnailPath;
        }

        if( thumbnailPath.endsWith(".jpg") || thumbnailPath.endsWith(".gif")){
            String ext = thumbnailPath.substring(thumbnailPath.length() - 4);
            String ipathThumb = thumbnailPath.substring(0, thumbnailPath.length() - 4);

            if (ipathThumb.endsWith("_t_00")) {
                return ipathThumb.replaceFirst("_t_00$", "") + ext;
            } else if (ipathThumb.matches(".+(t|w)$")) {
                // The probes are synchronous network calls, so this method must not run on the
                // main thread, where Android throws NetworkOnMainThreadException.
                String[] exts = new String[]{".jpg", ".gif"};
                // probe each candidate original image and use the first one that answers 200
                for (String tmpExt : exts) {
                    String ipathO = ipathThumb.replaceFirst("(t|w)$", "o") + tmpExt;
                    boolean isValid = false;
                    try {
                        OkHttpClient hc = OkHttpHelper.getClient();
                        Request.Builder rb = new Request.Builder();
                        rb.url(ipathO);
                        rb.method("GET", null);
                        Response res = FirebasePerfOkHttpClient.execute(hc.newCall(rb.build()));
                        isValid = 200 == res.code();
                        // Closing the response gives its connection back to the client's pool.
                        res.close();
                    }
                    catch (IOException e) { }
                    if (isValid) {
                        return ipathO;
                    }
                }
            }

        }

        return thumbnailPath;
    }
}
