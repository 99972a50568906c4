/*
 * Models a response as immutable data classes: a Result list plus a hit count, where each Result
 * nests optional YoyakuAkiJokyo and MenuInfo lists.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.response

import kotlin.jvm.JvmField

data class QuickVisitInfoResponseDto(
    @JvmField val resultList: List<Result> = emptyList(),
    @JvmField val totalHits: Int = 0
) {
    /**
     * Unlike resultList, both nested lists here default to null, so callers must null-check them.
     */
    data class Result(
        @JvmField val projectCd: String? = null,
        @JvmField val sokujiYoyakuFlg: String? = null,
        @JvmField val sokujiYoyakuUrl: String? = null,
        @JvmField val yoyakuAkiJokyoList: List<YoyakuAkiJokyo>? = null,
        @JvmField val sonotaYoyakuWakuUmuflg: String? = null,
        @JvmField val yoyakuKanouKikan: String? = null,
        @JvmField val menuInfoList: List<MenuInfo>? = null,
        @JvmField val yoyakuUktMessage: String? = null
    ) {
        data class YoyakuAkiJokyo(
            @JvmField val yoyakuUktDate: String? = null,
            @JvmField val yoyakuUktDateHolidayFlg: String? = null,
            @JvmField val akiJokyoKbn: String? = null
        )

        /**
         * Every field is a nullable string defaulting to null.
         */
        data class MenuInfo(
            @JvmField val menuName: String? = null,
            @JvmField val shoyoJikan: String? = null,
            @JvmField val catchCopy: String? = null,
            @JvmField val menuSetsumeiBun: String? = null
        )
    }
}
