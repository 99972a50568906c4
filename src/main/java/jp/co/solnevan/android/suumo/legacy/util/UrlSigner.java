/*
 * Signs a URL with HMAC-SHA1 over its path and query. The key is read from preferences, decrypted
 * with CipherUtil and decoded from URL-safe Base64. The result is a URL-safe Base64 signature, or
 * the empty string when any step fails.
 */
package jp.co.solnevan.android.suumo.legacy.util;

import android.content.Context;
import android.util.Base64;

import java.net.URL;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.CipherUtil;

public class UrlSigner {

    public static String signUrl(Context context, String asUrl) {
        try {

            String key = PreferenceUtil.getString(context, "googlemap_url_signing_secret");

            String releaseKey;
            try {
                releaseKey = CipherUtil.decrypt(key);
            }
            catch (R2SystemException e) {
                releaseKey = "";
            }
            key = releaseKey;

            // The stored key uses the URL-safe Base64 alphabet, so '-' and '_' are mapped back to
            // '+' and '/' before standard decoding.
            byte[] keyBytes = Base64.decode(key.replace('-', '+').replace('_', '/'), Base64.DEFAULT);

            URL url = new URL(asUrl);
            // Only the path and query are signed; the scheme, host and port are left out of the
            // signed string.
            String resource = url.getPath() + '?' + url.getQuery();
            SecretKeySpec sig = new SecretKeySpec(keyBytes, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(sig);
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] sigBytes = mac.doFinal(resource.getBytes());
            String signature = new String(Base64.encode(sigBytes, Base64.NO_WRAP));
            // The signature is converted back to the URL-safe alphabet, and its '=' padding is
            // kept.
            signature = signature.replace('+', '-').replace('/', '_');
            return signature;
        } catch (final Exception e) {
            return "";
        }
    }
}
