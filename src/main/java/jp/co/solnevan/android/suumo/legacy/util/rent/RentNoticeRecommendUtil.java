/*
 * Turns a past timestamp in epoch milliseconds into a short Japanese relative-time label, choosing
 * minutes, hours, weekday or month-day by elapsed time.
 */
package jp.co.solnevan.android.suumo.legacy.util.rent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RentNoticeRecommendUtil {

    /**
     * 相対時刻表示全般文字列を返す。
     * 60分未満は○分前、24時間未満は○時間前、1週間未満は曜日、それ以上は日付で表示する。
     * @param datetime 日付
     * @return 相対時刻表示文字列
     */
    public static String formatRelativeTime(long datetime) {
        String relativeTime;

        // 現在時刻を取得
        long now = System.currentTimeMillis();
        // 差分のミリ秒を取得
        long diff = now - datetime;
        // A future timestamp gives a negative diff and is also shown as just now.
        if (diff < 60000) {
            // 1分以内だったら、「たった今」を設定
            relativeTime = "たった今";
        } else if (diff < 60000 * 60) {
            // 1時間以内だったら、○分前を設定
            relativeTime = (int)diff / 60000 + "分前";
        } else if (diff < 60000 * 60 * 24) {
            // 24時間以内だったら、○時間前を設定
            relativeTime = (int)diff / (60000 * 60) + "時間前";
        } else if (diff < 60000 * 60 * 24 * 7) {
            // 1週間以内なら、曜日で表示
            relativeTime = new SimpleDateFormat("E曜日", Locale.JAPAN).format(new Date(datetime));
        } else {
            // それ以外は月日表示
            relativeTime = new SimpleDateFormat("M月d日", Locale.JAPAN).format(new Date(datetime));
        }

        return relativeTime;
    }

}
