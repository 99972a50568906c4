/*
 * Holds small web API helpers. Beacon formats a device description from the OS release, device
 * model and a tablet-or-phone flag. Member builds a POST task for the member-info URL resolved
 * through DefaultDomainService, parses replies with MemberParser, may swap its HTTP client after a
 * URL check, and starts it with the caller's callback.
 */
package jp.co.solnevan.android.suumo.legacy.ws;

import android.content.Context;
import android.os.Build;

import java.util.List;

import jp.co.solnevan.android.suumo.R;
import jp.co.solnevan.android.suumo.common.data.DefaultDomainService;
import jp.co.solnevan.android.suumo.legacy.util.SuumoDisplayUtil;
import jp.co.solnevan.android.suumo.legacy.util.UrlCheckUtil;
import jp.co.solnevan.android.suumo.legacy.ws.parser.MemberParser;

/**
 * OtherApi
 *  他のカテゴリがない小物のWebAPIを定義する
 */
public class OtherApi {

    public static class Beacon {

        /**
         * Beacon用のデバイス情報を作成
         * @param context Context
         * @return デバイス情報
         */
        public static synchronized String getDeviceInfo(Context context) {
            //OS情報
            String OSInfo = "OS=Android";
            //OSバージョン
            String deviceVersion = "&OS_VER=" + Build.VERSION.RELEASE;
            //デバイス種別
            String device = "&DEVICE=" + Build.MODEL;
            //デバイスタイプ情報
            String deviceType = "&DEVICETYPE=" + (SuumoDisplayUtil.isTablet(context) ? "Tablet" : "Phone");

            //トラッキングビーコン用のデバイス情報を連結
            StringBuilder deviceInfo = new StringBuilder();
            deviceInfo.append(OSInfo);
            deviceInfo.append(deviceVersion);
            deviceInfo.append(device);
            deviceInfo.append(deviceType);
            // The result looks like OS=Android&OS_VER=<release>&DEVICE=<model>&DEVICETYPE=Phone.
            // The first pair has no leading "&", because each later piece carries its own.
            return deviceInfo.toString();
        }
    }

    /**
     * MailMagazineRegistration
     *  メルマガ登録WebAPI
     */
    public static class MailMagazineRegistration {
    }

    /*
     * 会員情報APIを定義
      */
    public static class Member {
        /**
         * 会員情報API実行タスクを作成
         * @param context アプリケーションコンテキスト
         * @param callback タスクの結果を受け取るコールバック
         * @param requestParamList サーバーに送信するリクエストパラメータ
         * @return WebAPIのタスク
         */
        public static ApiTask createMemberTask(Context context, ApiTask.Callback callback, List<ApiTask.Param> requestParamList) {
            // APIのURL
            String url = DefaultDomainService.AUTHENTICATION_PLATFORM.getStringResource(R.string.member_url, context);

            ApiTask task = new ApiTask<>("post", url, requestParamList, new MemberParser());
            //URLが一致せず、フレーバー名にk5を含まない場合は証明書エラーを無視するクライアントに切り替える
            if(!UrlCheckUtil.isSuumoProfileWebUrlValid(context) && !"fullStandard".toLowerCase().contains("k5")){
                task.setClient(OkHttpHelper.getUnsafeClient());
            }
            // The task is enqueued before it is returned, so callers receive an already started
            // task, and results arrive through callback.
            task.enqueue(callback);
            return task;
        }
    }

    /**
     * ログアウトAPIを呼び出す
     */
    public static class Logout {
    }

    /**
     * レビュー誘導ポップアップ
     */
    public static class ReviewPopup {
    }

    /**
     * ポイント取得
     */
    public static class Points {
    }

    /**
     * 市区郡検索WebAPI
     */
    public static class CitySearch {
    }

    /**
     * 郵便番号住所情報取得WebAPI
     */
    public static class ZipSearch {
    }
}
