/*
 * Chooses drawable resource IDs for the quick-visit and inquiry balloons and turns those IDs back
 * into string keys. On the quick-visit path, getProjectBalloonIcon first copies the matching
 * project entry from the legacy response into an MsQuickVisitInfoResponseDto. It and
 * getQuickVisitBalloonIcon then both check MsDetailUtil.isQuickVisitAvailable and reduce the
 * reservation list to a saturday/sunday status map with buildWeekEndReservedStatus.
 * getWeekendBalloonIcon picks the icon from that map, and 0 means no balloon. Both helpers read
 * the current day of week on their own, so the result depends on when they are called. The inquiry
 * icon depends only on the preset repository's validity checks.
 */
package jp.co.solnevan.android.suumo.ms.repository

import androidx.annotation.DrawableRes
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.ms.util.MsDetailUtil

/**
 * No static method uses any state; only getInquiryBalloonIcon needs the injected
 * inquiryPresetRepository.
 */
@OpenForTesting
class MsBalloonRepository(
    private val inquiryPresetRepository: InquiryPresetRepository
) {

    companion object {
        @JvmStatic
        fun getProjectBalloonIcon(projectCd: String, quickVisitInfo: QuickVisitInfoResponseDto?): Int {
            // Takes the first entry whose projectCd matches. A null response, a null resultList or
            // no match returns 0 at once.
            val info = quickVisitInfo?.resultList?.firstOrNull {
                it.projectCd == projectCd
            } ?: return 0

            // A null or empty reservation list also yields 0, before availability is checked, so
            // later code can rely on at least one entry.
            if (info.yoyakuAkiJokyoList.isNullOrEmpty()) {
                return 0
            }

            // Each legacy entry is copied field by field into the MS entry type, keeping the
            // order, because the availability check and the status builder take an
            // MsQuickVisitInfoResponseDto.
            val yoyakuAkiJokyoList: List<MsQuickVisitInfoResponseDto.YoyakuAkiJokyo> = mutableListOf<MsQuickVisitInfoResponseDto.YoyakuAkiJokyo>().apply {
                info.yoyakuAkiJokyoList.forEach {
                    this.add(
                        MsQuickVisitInfoResponseDto.YoyakuAkiJokyo().apply {
                            yoyakuUktDate = it.yoyakuUktDate
                            yoyakuUktDateHolidayFlg = it.yoyakuUktDateHolidayFlg
                            akiJokyoKbn = it.akiJokyoKbn
                        }
                    )
                }
            }

            // Only these three fields are carried over; every other field of the new dto keeps its
            // default.
            val msQuickVisitInfoResponseDto = MsQuickVisitInfoResponseDto().apply {
                sokujiYoyakuFlg = info.sokujiYoyakuFlg
                sokujiYoyakuUrl = info.sokujiYoyakuUrl
                this.yoyakuAkiJokyoList = yoyakuAkiJokyoList
            }

            return if (MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfoResponseDto)) {
                getWeekendBalloonIcon(buildWeekEndReservedStatus(msQuickVisitInfoResponseDto))
            } else {
                0
            }
        }

        @JvmStatic
        fun getQuickVisitBalloonIcon(quickVisitInfo: MsQuickVisitInfoResponseDto?): Int {
            // Either condition returns 0. A null argument ends up here at the latest, because the
            // safe call makes the list null and isNullOrEmpty is then true.
            if (!MsDetailUtil.isQuickVisitAvailable(quickVisitInfo) || quickVisitInfo?.yoyakuAkiJokyoList.isNullOrEmpty()) {
                return 0
            }

            // The non-empty list checked above keeps get(0) in buildWeekEndReservedStatus from
            // failing on a Sunday.
            return getWeekendBalloonIcon(buildWeekEndReservedStatus(quickVisitInfo))
        }

        @JvmStatic
        fun getQuickVisitBalloonKey(@DrawableRes icon: Int?): String {
            // Maps each of the seven quick-visit balloon IDs to its key; null, 0 and any other ID
            // give "kengaku".
            return when (icon) {
                R.drawable.ic_buy_ms_quickvisit_balloon -> "go_now"
                R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "today_ok"
                R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "today_tel"
                R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "today_nsb"
                R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "week_ok"
                R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "week_tel"
                R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "week_nsb"
                else -> "kengaku"
            }
        }

        @DrawableRes
        @JvmStatic
        fun getWeekendBalloonIcon(weekEndReservedStatus: Map<String, String?>): Int {
            // On Sunday only Sunday's status counts and the "today" icons are used. On any other
            // day Saturday and Sunday are combined and the "weekend" icons are used.
            return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {

                // 日曜の場合: 当日条件
                Calendar.SUNDAY -> {
                    // "1", "0" and "2" map to ok, tel and triangle. Any other value, including the
                    // "" default or a missing key, falls back to the plain balloon.
                    when (weekEndReservedStatus["sunday"]) {
                        "1" -> R.drawable.ic_buy_ms_quickvisit_today_balloon_ok
                        "0" -> R.drawable.ic_buy_ms_quickvisit_today_balloon_tel
                        "2" -> R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle
                        else -> R.drawable.ic_buy_ms_quickvisit_balloon
                    }
                }

                // 日曜以外の場合: 土曜+日曜の条件
                else -> {
                    // Saturday's status is checked first. For example, saturday "1" with sunday
                    // "1" gives weekend ok, saturday "1" with sunday "" gives triangle, and
                    // saturday "2" gives triangle whatever Sunday holds.
                    when (weekEndReservedStatus["saturday"]) {
                        "1" -> {
                            when (weekEndReservedStatus["sunday"]) {
                                "1" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok
                                "0", "2" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                else -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                            }
                        }
                        "0" -> {
                            // With Saturday "0", tel is chosen when Sunday is "0" or unrecognised;
                            // a Sunday "1" or "2" gives triangle.
                            when (weekEndReservedStatus["sunday"]) {
                                "1" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                "0" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel
                                "2" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                else -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel
                            }
                        }
                        "2" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                        else -> {
                            // When Saturday is unrecognised, e.g. "" because no Saturday entry was
                            // found, Sunday alone decides; if both are unrecognised, the plain
                            // balloon is used.
                            when (weekEndReservedStatus["sunday"]) {
                                "1" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                "0" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel
                                "2" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                else -> R.drawable.ic_buy_ms_quickvisit_balloon
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun buildWeekEndReservedStatus(quickVisitInfo: MsQuickVisitInfoResponseDto?): Map<String, String?> {
            // Both keys start as "", so a day with no entry falls into the fallback branches of
            // getWeekendBalloonIcon.
            val map = mutableMapOf<String, String?>("saturday" to "", "sunday" to "")
            // On Sunday the first entry's akiJokyoKbn is used without checking its date; get(0)
            // throws on an empty list, which both callers in this class rule out first.
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                map["sunday"] = quickVisitInfo?.yoyakuAkiJokyoList?.get(0)?.akiJokyoKbn ?: ""
                return map
            }
            quickVisitInfo?.yoyakuAkiJokyoList?.forEach {
                val cal = Calendar.getInstance()
                // Each yoyakuUktDate is parsed as an eight-digit year-month-day string. A
                // ParseException stops the scan and returns whatever was collected so far.
                try {
                    cal.time =
                        SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(it.yoyakuUktDate)
                } catch (error: ParseException) {
                    return map
                }
                // A later Saturday entry overwrites an earlier one. The first Sunday entry ends
                // the scan, so Saturdays after it are ignored, and other weekdays are skipped.
                if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    map["saturday"] = it.akiJokyoKbn
                } else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    map["sunday"] = it.akiJokyoKbn
                    return map
                }
            }
            // Reached only when no Sunday entry was found, so sunday is still "".
            return map
        }

        @JvmStatic
        fun getInquiryBalloonKey(integer: Int?): String {
            // Inverse of getInquiryBalloonIcon's two IDs; null, including the not-animating case,
            // and any other value give "none".
            return when {
                integer == R.drawable.ic_buy_ms_inquiry_inputskip_balloon -> "input_skip"
                integer == R.drawable.ic_buy_ms_inquiry_twomin_balloon -> "twomin"
                else -> "none"
            }
        }
    }

    /**
     * When animating, the input-skip balloon is returned only if every preset check passes and
     * msAddress is not blank; otherwise the two-minute balloon is returned. && stops at the first
     * failing check, so the checks after it are not called.
     */
    fun getInquiryBalloonIcon(shouldAnimate: Boolean): Int? {
        return if (!shouldAnimate) {
            null
        } else if (inquiryPresetRepository.isNameSeiValid() &&
            inquiryPresetRepository.isNameMeiValid() &&
            inquiryPresetRepository.isNameKanaSeiValid() &&
            inquiryPresetRepository.isNameKanaMeiValid() &&
            inquiryPresetRepository.isMailValid() &&
            inquiryPresetRepository.isZipValid() &&
            inquiryPresetRepository.isAddressValid() &&
            !inquiryPresetRepository.getInputInfo()?.msAddress.isNullOrBlank() &&
            inquiryPresetRepository.isTelValid()
        ) {
            R.drawable.ic_buy_ms_inquiry_inputskip_balloon
        } else {
            R.drawable.ic_buy_ms_inquiry_twomin_balloon
        }
    }
}
