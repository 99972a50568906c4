/*
 * Decides whether the device's current clock time falls within the 07:00–19:59 buy-side window.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil;

public class BuyDateUtil {

    /**
     * 現在時刻が 7:00 - 19:59 の時間帯に含まれるかチェック
     */
    public static boolean isWithinBuyHours(){

        // HH:mm drops seconds, so 19:59:40 is compared as 19:59. The time zone is the device
        // default, and the locale only affects formatting.
        String targetHours = new SimpleDateFormat("HH:mm", Locale.JAPAN).format(new Date());
        return SuumoDateUtil.isDateBetween(targetHours, "07:00", "19:59", "HH:mm");
    }
}
