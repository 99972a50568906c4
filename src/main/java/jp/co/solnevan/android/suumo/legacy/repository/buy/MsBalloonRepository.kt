/*
 * Picks which balloon drawable to show on buy listings and turns a chosen resource ID into a
 * string key. getInquiryBalloon reads the injected InquiryPresetRepository to choose between two
 * inquiry balloons. The quick-visit path has two entry points. getProjectQuickVisitBalloon finds
 * one project's entry in a QuickVisitInfoResponseDto and copies it into an
 * MsQuickVisitInfoResponseDto, while getQuickVisitBalloon takes that type directly. Both gate on
 * MsDetailUtil.isQuickVisitAvailable and a non-empty status list, then pass the map from
 * buildWeekEndReservedStatus to getQuickVisitBalloonResId, and both of these read the current day
 * of week, so results depend on the device clock.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import androidx.annotation.DrawableRes

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.ms.data.api.quickvisitinfo.MsQuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.QuickVisitInfoResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.InquiryPresetRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.buy.MsDetailUtil

@OpenForTesting
open class MsBalloonRepository(private val inquiryPresetRepository: InquiryPresetRepository) {

    /**
     * Returns null when in-app review is disabled. It returns the input-skip balloon only when all
     * seven preset fields exist, msAddress is non-blank and input skip is available; otherwise it
     * returns the two-minute balloon. Example: every field present but msAddress blank gives
     * two-minute.
     */
    @DrawableRes
    fun getInquiryBalloon(isInAppReviewEnable: Boolean): Int? {
        if (!isInAppReviewEnable) return null

        with(inquiryPresetRepository) {
            return when {
                // 問い合わせ用の項目数に達していない場合
                !(hasName() && hasKana() && hasMailAddress() && hasTel() && hasPostalCode() && hasAddress() && hasAge()) -> R.drawable.ic_buy_ms_inquiry_twomin_balloon

                // 住所が無い場合、または入力スキップできない場合
                getInputInfo()?.msAddress.isNullOrBlank() || !isInputSkipAvailable() -> R.drawable.ic_buy_ms_inquiry_twomin_balloon

                else -> R.drawable.ic_buy_ms_inquiry_inputskip_balloon
            }
        }
    }

    companion object {
        /**
         * 問い合わせ吹き出しのキーを返却
         */
        fun toInquiryBalloonKey(@DrawableRes resId: Int?): String = when (resId) {
            // A null ID, such as the disabled result of getInquiryBalloon, or any unlisted ID
            // falls to "none".
            R.drawable.ic_buy_ms_inquiry_twomin_balloon -> "twomin"
            R.drawable.ic_buy_ms_inquiry_inputskip_balloon -> "input_skip"
            else -> "none"
        }

        /**
         * 物件すぐ内見の吹き出しのリソースIDを返却する
         */
        fun getProjectQuickVisitBalloon(projectCd: String, quickVisitInfoResponseDto: QuickVisitInfoResponseDto?): Int {
            // Takes the first result whose projectCd matches; a null response, null resultList or
            // no match leaves this null, and the check below then returns 0.
            val msQuickVisitInfoResponseDto = quickVisitInfoResponseDto?.resultList
                .orEmpty()
                .find {
                    projectCd == it.projectCd
                }

            // 予約状況を確認
            if (msQuickVisitInfoResponseDto?.yoyakuAkiJokyoList.orEmpty().isEmpty()) {
                // 0 means no balloon; toQuickVisitBalloonKey maps it to "kengaku".
                return 0
            }

            // MsQuickVisitInfoResponseDto形式の予約状況リストに変換
            val yoyakuAkiJokyoList = arrayListOf<MsQuickVisitInfoResponseDto.YoyakuAkiJokyo>().apply {
                // Copies each entry's date, holiday flag and status so the same availability check
                // and balloon logic used by getQuickVisitBalloon can run on the Ms type.
                msQuickVisitInfoResponseDto?.yoyakuAkiJokyoList?.forEach {
                    val yoyakuAkiJokyo = MsQuickVisitInfoResponseDto.YoyakuAkiJokyo().apply {
                        yoyakuUktDate = it.yoyakuUktDate
                        yoyakuUktDateHolidayFlg = it.yoyakuUktDateHolidayFlg
                        akiJokyoKbn = it.akiJokyoKbn
                    }
                    add(yoyakuAkiJokyo)
                }
            }
            // Only these three fields are set; any other fields of the new object keep their
            // defaults.
            val quickVisitInfo = MsQuickVisitInfoResponseDto().apply {
                sokujiYoyakuFlg = msQuickVisitInfoResponseDto?.sokujiYoyakuFlg
                sokujiYoyakuUrl = msQuickVisitInfoResponseDto?.sokujiYoyakuUrl
                this.yoyakuAkiJokyoList = yoyakuAkiJokyoList
            }

            if (!MsDetailUtil.isQuickVisitAvailable(quickVisitInfo)) {
                return 0
            }

            // 吹き出しを取得
            return getQuickVisitBalloonResId(buildWeekEndReservedStatus(quickVisitInfo))
        }

        /**
         * 物件すぐ内見の吹き出しのリソースIDを返却する
         */
        @DrawableRes
        fun getQuickVisitBalloon(quickVisitInfoResponseDto: MsQuickVisitInfoResponseDto?): Int {
            // Unlike the project variant, availability is checked before emptiness; either failing
            // returns 0.
            val msQuickVisitInfo = quickVisitInfoResponseDto

            // 予約状況を確認
            if (!MsDetailUtil.isQuickVisitAvailable(msQuickVisitInfo)) {
                return 0
            }
            // This check also keeps the get(0) in buildWeekEndReservedStatus from running on an
            // empty list.
            if (msQuickVisitInfo?.yoyakuAkiJokyoList.orEmpty().isEmpty()) {
                return 0
            }

            // 吹き出しを取得
            return getQuickVisitBalloonResId(buildWeekEndReservedStatus(msQuickVisitInfo))
        }

        /**
         * 物件すぐ内見の吹き出しキーを返却
         */
        fun toQuickVisitBalloonKey(@DrawableRes resId: Int?): String = when (resId) {
            // 土日でOK
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok -> "week_ok"
            // 土日でNSB
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle -> "week_nsb"
            // 土日でTel
            R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel -> "week_tel"
            // 当日でOK
            R.drawable.ic_buy_ms_quickvisit_today_balloon_ok -> "today_ok"
            // 当日でNSB
            R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle -> "today_nsb"
            // 当日でTel
            R.drawable.ic_buy_ms_quickvisit_today_balloon_tel -> "today_tel"
            // すぐ行くの吹き出し
            R.drawable.ic_buy_ms_quickvisit_balloon -> "go_now"
            // 該当しない場合
            else -> "kengaku"
        }

        /**
         * 内見予約可否による表示する吹き出しを返却する
         */
        @DrawableRes
        private fun getQuickVisitBalloonResId(weekEndReservedStatus: Map<String, String>): Int {
            // Statuses are akiJokyoKbn codes. On Sunday only today's code counts: "0" gives tel,
            // "1" ok, "2" triangle, and "" or any other value the general quickvisit balloon.
            // Every other day combines Saturday and Sunday.
            return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                // 当日が日曜日の場合、当日の内見予約状況で判断する
                Calendar.SUNDAY -> {
                    when (weekEndReservedStatus["sunday"]) {
                        "0" -> R.drawable.ic_buy_ms_quickvisit_today_balloon_tel
                        "1" -> R.drawable.ic_buy_ms_quickvisit_today_balloon_ok
                        "2" -> R.drawable.ic_buy_ms_quickvisit_today_balloon_triangle
                        // ステータスが無い場合
                        else -> {
                            R.drawable.ic_buy_ms_quickvisit_balloon
                        }
                    }
                }
                else -> {
                    // Both "1" gives ok. Saturday "0" gives tel unless Sunday is "1" or "2", and
                    // an unknown Saturday gives tel when Sunday is "0". Both unknown gives the
                    // general balloon, and every other mix gives triangle. Example: Saturday "1"
                    // with Sunday "2" returns triangle.
                    when (weekEndReservedStatus["saturday"]) {
                        "0" -> {
                            when {
                                "1" == weekEndReservedStatus["sunday"] || "2" == weekEndReservedStatus["sunday"] -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                else -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel
                            }
                        }
                        "1" -> {
                            when {
                                "1" == weekEndReservedStatus["sunday"] -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_ok
                                else -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                            }
                        }
                        "2" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                        else -> {
                            when (weekEndReservedStatus["sunday"]) {
                                "0" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_tel
                                "1" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                "2" -> R.drawable.ic_buy_ms_quickvisit_weekend_balloon_triangle
                                else -> {
                                    R.drawable.ic_buy_ms_quickvisit_balloon
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * 土日の内見予約状況を生成する
         */
        private fun buildWeekEndReservedStatus(msQuickVisitInfo: MsQuickVisitInfoResponseDto?): MutableMap<String, String> {
            // Both keys start as "" so a day with no matching entry reaches the else branches of
            // getQuickVisitBalloonResId.
            val weekEndReservedStatus = mutableMapOf(
                "saturday" to "",
                "sunday" to ""
            )

            // 日曜日の場合　(当日の予約情報を確認して判断する)
            if (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                // On Sunday the first entry's status is taken as today's without parsing its date.
                val date = msQuickVisitInfo?.yoyakuAkiJokyoList?.get(0)?.akiJokyoKbn.orEmpty()
                weekEndReservedStatus["sunday"] = date
                return weekEndReservedStatus
            }

            // 当日が日曜日でない場合 (土日の予約情報を確認して判断する)
            msQuickVisitInfo?.yoyakuAkiJokyoList?.forEach {
                // 予約状況から曜日を計算する
                val calendar = Calendar.getInstance()
                // Each yyyyMMdd date is parsed to find its weekday; a date that fails to parse
                // stops the scan and returns what has been filled so far.
                try {
                    calendar.time = SimpleDateFormat("yyyyMMdd", Locale.JAPAN).parse(it.yoyakuUktDate)
                } catch (e: ParseException) {
                    return weekEndReservedStatus
                }

                when (calendar.get(Calendar.DAY_OF_WEEK)) {
                    Calendar.SATURDAY -> {
                        weekEndReservedStatus["saturday"] = it.akiJokyoKbn
                    }
                    // Returning at the first Sunday entry ignores every later entry, including a
                    // later Saturday, so the result depends on list order; a repeated Saturday
                    // before it overwrites the earlier one.
                    Calendar.SUNDAY -> {
                        weekEndReservedStatus["sunday"] = it.akiJokyoKbn
                        return weekEndReservedStatus
                    }
                }
            }
            return weekEndReservedStatus
        }
    }
}
