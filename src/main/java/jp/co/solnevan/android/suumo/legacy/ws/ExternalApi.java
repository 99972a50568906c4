/*
 * Groups helpers for outside web services. One builds a Google Static Maps URL by adding size,
 * center, an optional marker, zoom, scale, language, channel and key, then signing the accumulated
 * URL and appending the signature. Another hashes the app's first signing certificate with SHA-1
 * into upper-case hex. A third prepends an Ekispert key parameter to a request list. Failures come
 * back as null rather than as thrown exceptions.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.legacy.util.UrlSigner;

import calvizo.core.exception.R2SystemException;
import calvizo.core.util.UrlBuilderUtil;

/**
 * ExternalApi
 *  Googleなど外部APIのWebAPIをまとめて定義する
 */
public class ExternalApi {

    /**
     * GoogleStaticMaps
     *  静的マップ画像を生成
     */
    public static class GoogleStaticMaps {

        /**
         * staticMapApiのUrlを作成する
         * @param context Context
         * @param latitude 緯度
         * @param longitude 経度
         * @param width 画像の横幅
         * @param height 画像の縦幅
         * @param isMarker マーカー表示フラグ
         * @return 静的マップ画像のUrl、署名に失敗した場合はnull
         */
        public static String buildStaticMapUrl(Context context, double latitude, double longitude, int width, int height, boolean isMarker){
            //静的マップAPIのURL
            String apiName = context.getString(R.string.google_maps_static_url);
            String channel = "appsuumo-kr-shosai";
            // Parameters accumulate in urlBuilder.buffer in call order. For example, width 320,
            // height 240, latitude 35.5 and longitude 139.7 give size=320x240 and
            // center=35.5,139.7, because the doubles are concatenated via Double.toString.
            UrlBuilderUtil.UrlBuilder urlBuilder = new UrlBuilderUtil.UrlBuilder(apiName);
            String otherRequest = null;
            try {
                // 画像サイズ
                urlBuilder.addParam("size", width + "x" + height);
                // 中心座標(緯度経度)
                urlBuilder.addParam("center", latitude + "," + longitude);
                // センサを使用するか否か
                urlBuilder.addParam("sensor", "false");
                //マーカー追加
                if( isMarker ){
                    // The marker reuses the center coordinates, so the pin sits in the middle of
                    // the image; it is left out entirely when isMarker is false.
                    otherRequest = "color:red|" + latitude + "," + longitude;
                    urlBuilder.addParam("markers", otherRequest);
                }
                // ズームレベル
                int zoomlevel = 16;
                otherRequest = String.valueOf(zoomlevel);
                urlBuilder.addParam("zoom", otherRequest);
                //画像の解像度倍率
                int res = 2;
                otherRequest = String.valueOf(res);
                urlBuilder.addParam("scale", otherRequest);
                //言語に日本語を指定
                otherRequest = "ja";
                urlBuilder.addParam("language", otherRequest);
                //データ設定流入元チャンネルを設定
                urlBuilder.addParam("channel", channel);
                //APIキーを設定
                urlBuilder.addParam("key", context.getString(R.string.google_maps_static_api_key));
                // SIGNの追加
                otherRequest = UrlSigner.signUrl(context, urlBuilder.buffer.toString());
                urlBuilder.addParam("signature", otherRequest);
            } catch (R2SystemException e) {
                // Only R2SystemException is caught. The logged line rebuilds the request values
                // with the marker text and zoom 16 whether or not isMarker was set.
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.log("Google static maps api params : "
                        + width + "x" + height + "/" + latitude + "," + longitude
                        + "/" + "color:red|" + latitude + "," + longitude + "/" + 16);
                crashlytics.recordException(new Exception());
                return null;
            }
            return urlBuilder.buffer.toString();
        }
    }

    /**
     * GoogleMapsGeocode
     *  GoogleMapsの住所ジオコーディング
     */
    public static class GoogleMapsGeocode {
    }

    public static class GoogleMapsRoutes {
    }

    public static class BusStop {
    }

    public static class BusAround {

    }

    public static class BusRouteNetwork {
    }

    /**
     * アプリ署名のSHA-1ハッシュを取得
     * @param activity FragmentActivity
     * @return Signatureハッシュ、取得できない場合はnull
     */
    public static String getSignatureHash(FragmentActivity activity) {
        String signature = null;
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo pi;

            // Requesting GET_SIGNING_CERTIFICATES fills PackageInfo.signingInfo, whose
            // getApkContentsSigners returns the certificates of the installed APK.
            pi = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            Signature[] signatures =pi.signingInfo.getApkContentsSigners();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            // Only the first signer is hashed; any further signers are ignored.
            md.update(signatures[0].toByteArray());
            byte[] digest = md.digest();
            StringBuilder hexStr = new StringBuilder();
            for (byte b : digest) {
                // %02X on a byte gives two upper-case hex digits, with negatives treated as
                // unsigned: 10 becomes "0A" and -1 becomes "FF". A 20-byte SHA-1 digest therefore
                // yields 40 characters.
                hexStr.append(String.format("%02X", b));
            }
            signature = hexStr.toString();
        } catch (Exception e) {
            //do nothing
        }
        // Any exception, such as an unknown package, a missing algorithm or an empty signer array,
        // leaves signature as null.
        return signature;
    }

    /**
     * Ekispert用のkeyを追加する
     * @param context Context
     * @param paramList APIリクエストのパラメータリスト
     * @return API認証の為のパラメータ
     */
    public static ArrayList<ApiTask.Param> withEkispertKey(Context context,List<ApiTask.Param> paramList) {
        // The key parameter comes first and the caller's parameters follow in their original
        // order. paramList itself is left untouched, and a new list is returned.
        ArrayList<ApiTask.Param> params = new ArrayList<ApiTask.Param>();
        params.add(new ApiTask.Param("key", context.getResources().getString(R.string.ekispert_key)));
        params.addAll(paramList);
        return params;
    }
}
