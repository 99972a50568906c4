/*
 * Turns a construction year-month string in the form yyyy年MM月 into a building-age label. It counts
 * the months from that month to the current month in the Tokyo time zone and splits them into
 * years and months, returning "-" for empty, unparsable or future input.
 */
package jp.co.solnevan.android.suumo.legacy.util.buy

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BuyDateFormatUtil {

    companion object {

        /**
         * 構築年月から築年数を算出
         */
        fun getBuildingAge(date: String?): String {
            val now = Date()
            val target = date ?: ""

            if (target.isEmpty()) {
                return "-"
            }

            val source = try {
                SimpleDateFormat("yyyy年MM月", Locale.JAPAN).parse(target)
            } catch (e: ParseException) {
                null
            } ?: return "-"

            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"))
            calendar.time = now
            val nowYearMonth = calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH) + 1

            calendar.time = source
            val sourceYearMonth = calendar.get(Calendar.YEAR) to calendar.get(Calendar.MONTH) + 1

            // Counts months inclusively, so the construction month itself counts as one: the same
            // month gives 1 and the label 築1ヶ月, while 23 months later gives 24 and the label 築2年
            // with no month part.
            val size = nowYearMonth.first * 12 + nowYearMonth.second -
                    (sourceYearMonth.first * 12 + sourceYearMonth.second) + 1
            return if (size <= 0) {
                "-"
            } else {

                val year = size / 12
                val month = size % 12
                val yearStr = if (year == 0) "" else "${year}年"
                val monthStr = if (month == 0) "" else "${month}ヶ月"

                return "築${yearStr}${monthStr}"
            }
        }

    }

}
