package jp.co.solnevan.android.suumo.legacy.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;

import androidx.core.app.ShareCompat;

import com.google.android.gms.maps.model.LatLng;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.solnevan.android.suumo.R;

import calvizo.core.util.FeatureUtil;
import calvizo.core.util.StringUtil;

/**
 * インテントユーティリティ<br>
 *
 */
public class IntentUtil {
    /**
     * 端末に電話機能が存在するかの判定<br>
     * 検査に失敗した場合は{@code false}としてキャッシュし、以後は再検査しない<br>
     *
     * @param context コンテキスト
     * @return 存在する場合は{@code true}
     */
    public static boolean hasTelephonyFeature(Context context) {
        // The cache is the shared map FeatureUtil.features, keyed by feature name. A cached value,
        // including false, is returned without rechecking.
        ConcurrentHashMap features = FeatureUtil.features;
        Boolean cache = (Boolean) features.get(PackageManager.FEATURE_TELEPHONY);
        if (cache != null) {
            return cache;
        }

        // リフレクションでhasSystemFeatureを呼び出す
        boolean ret = false;
        PackageManager pm = context.getPackageManager();
        try {
            // Any exception from the reflective lookup or invoke leaves ret false.
            Method m = pm.getClass().getMethod("hasSystemFeature", new Class[] { String.class });
            ret = (Boolean) m.invoke(pm, PackageManager.FEATURE_TELEPHONY);
        } catch (Exception e) {
            // ignore
        }
        // The result is cached even when false, so a failed check is never retried.
        features.put(PackageManager.FEATURE_TELEPHONY, ret);
        return ret;
    }

    /**
     * ブラウザへ遷移するためのインテントを生成<br>
     *
     * @param url 遷移先URL
     * @return インテント
     */
    public static Intent createWebIntent(String url) {
        // http(s)以外のURLは"http://"に置き換える
        if (StringUtil.isBlank(url) || !url.matches("(?i)https?://.*")) {
            url = "http://";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-Activity context start this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * ダイヤル画面へと遷移するインテントを生成<br>
     *
     * @param tel 発信先の電話番号
     * @return インテント
     */
    public static Intent createDialIntent(String tel) {
        // The number is appended as is, so a null tel gives "tel:null".
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Google Mapで指定座標の位置を表示するためのインテントを生成<br>
     *
     * @param geoLati 緯度
     * @param geoLongdi 経度
     * @param displayName 表示する名称
     * @param jumpToMapApp 名称の吹き出しを表示するかどうか
     * @return インテント
     */
    public static Intent createMapIntent(String geoLati, String geoLongdi, String displayName, boolean jumpToMapApp) {
        Intent intent = null;

        // 緯度・経度のパースを行う
        LatLng latLng = GeoUtil.parseLatLng(geoLati, geoLongdi);
        // Unparsable coordinates fall back to 0,0 rather than returning null.
        if (latLng == null) {
            latLng = new LatLng(0.0D, 0.0D);
        }

        // 変換処理
        LatLng newLatLng = GeoUtil.convertToLatLng(latLng.latitude, latLng.longitude);
        String newLati = String.valueOf(newLatLng.latitude);
        String newLongdi = String.valueOf(newLatLng.longitude);

        // displayName を URLエンコードする
        String urlEncodeStation = null;
        try {
            urlEncodeStation = URLEncoder.encode(displayName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // ここには来ない
        }

        // 地図上に名称の吹き出しを表示するかどうか
        StringBuilder url = new StringBuilder();
        url.append("https://maps.google.com/maps?");
        final int ZOOM_LEVEL = 18;
        url.append("z=").append(ZOOM_LEVEL).append("&hl=ja");
        url.append("&ll=").append(newLati).append(",").append(newLongdi);
        // Adding q=lat,lng+(name) puts the encoded name on the marker. It is skipped when encoding
        // produced nothing.
        if (jumpToMapApp && urlEncodeStation != null) {
            url.append("&q=").append(newLati).append(",").append(newLongdi);
            url.append("+(").append(urlEncodeStation).append(")");
        }
        String geoString = url.toString();

        // 作成したURLからインテントを生成
        intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);

        // Uri格納
        Uri uri = Uri.parse(geoString);
        intent.setData(uri);

        return intent;
    }

    /**
     * IntentからActivityを遷移させるための汎用メソッド。<br>
     *
     * @param context コンテキスト
     * @param activity Intentに渡すActivityのClass型
     * @param parcelable Intent用Parcelableの親
     * @return Intentのインスタンス
     */
    public static Intent createParcelableIntent(Context context, Class activity,
            Parcelable parcelable) {
        Intent intent = new Intent(context, activity);

        // The extra key is the parcelable's canonical class name, and the receiver must read with
        // that same key. An anonymous class has no canonical name, which leaves the key null.
        intent.putExtra(parcelable.getClass().getCanonicalName(), parcelable);

        return intent;
    }

    /**
     * IntentからActivityを遷移させるための汎用メソッド。<br>
     *
     * @param context コンテキスト
     * @param activity Intentに渡すActivityのClass型
     * @param parcelable Intent用Parcelableの親
     * @return Intentのインスタンス
     */
    public static Intent createParcelableExtraIntent(Context context, Class activity,
            Parcelable parcelable) {
        Intent intent = new Intent(context, activity);

        // This builds exactly the same intent and key as createParcelableIntent.
        intent.putExtra(parcelable.getClass().getCanonicalName(), parcelable);

        return intent;
    }

    /**
     * createParcelableIntentで渡したパラメータを取り出します。<br>
     *
     * @param intent 受け取ったIntent
     * @param paramClass パラメータのClass型
     * @return パラメータ (無い場合はnull)
     */
    public static <T extends Parcelable> T getParamDto(Intent intent, Class<T> paramClass) {
        return intent.getParcelableExtra(paramClass.getCanonicalName());
    }

    /**
     * 指定テキストの共有チューザーを起動する<br>
     *
     * 共有チューザーのタイトルは
     * {@link jp.co.solnevan.android.suumo.R.string#label_common_share_chooser_subject}を使用する
     *
     * @param activity 呼び出しアクティビティ
     * @param subject 共有のタイトル
     * @param text 共有するテキスト
     */
    public static void shareText(Activity activity, String subject, String text) {
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(activity);

        Intent intent = builder.getIntent();

        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) text);
        CharSequence chooserTitle = activity.getString(R.string.label_common_share_chooser_subject);

        intent.setAction(Intent.ACTION_SEND);

        // The stream extra, clip data and read grant are removed so that only plain text is
        // shared.
        intent.removeExtra(Intent.EXTRA_STREAM);
        intent.setClipData(null);
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser title is set above from label_common_share_chooser_subject.
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
