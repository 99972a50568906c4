/*
 * Checks whether the device's current time of day falls between 08:00:00 and 21:59:59 by
 * formatting it as HH:mm:ss and passing it to a shared range check.
 */
package jp.co.solnevan.android.suumo.rent.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.co.solnevan.android.suumo.legacy.util.SuumoDateUtil

/**
 * 賃貸用日時ユーティリティ
 */
class RentDateUtil {
    companion object {
        /**
         * 現在時刻が営業時間（08:00:00〜21:59:59）内かどうか
         *
         * @return true:営業時間中
         */
        fun isWithinBusinessHours(): Boolean {
            val now = Date()
            // Only the time of day is kept, so the date plays no part, and SimpleDateFormat uses
            // the device's default time zone.
            val nowTime = SimpleDateFormat("HH:mm:ss", Locale.JAPAN).format(now)

            return SuumoDateUtil.isDateBetween(nowTime, "08:00:00", "21:59:59", "HH:mm:ss")
        }
    }
}
