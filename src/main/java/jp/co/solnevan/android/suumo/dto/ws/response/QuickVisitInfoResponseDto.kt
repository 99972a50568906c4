/*
 * Holds a parsed response made of a result list and a hit count, where each result can carry
 * nested lists of availability entries and menu entries. Every field has a default, so each class
 * can be built with no arguments, and @JvmField exposes the fields directly to Java.
 */
package jp.co.solnevan.android.suumo.dto.ws.response

data class QuickVisitInfoResponseDto(
    // 検索結果
    @JvmField val resultList: List<Result> = emptyList(),
    // 該当件数
    @JvmField val totalHits: Int = 0
) {
    /**
     * Every field is nullable and defaults to null, so its lists may be null, unlike resultList,
     * which defaults to empty.
     */
    data class Result (
        @JvmField val projectCd : String? = null,
        @JvmField val sokujiYoyakuFlg: String? = null,
        @JvmField val sokujiYoyakuUrl: String? = null,
        @JvmField val yoyakuAkiJokyoList: List<YoyakuAkiJokyo>? = null,
        @JvmField val sonotaYoyakuWakuUmuflg: String? = null,
        @JvmField val yoyakuKanouKikan: String? = null,
        @JvmField val menuInfoList: List<MenuInfo>? = null,
        @JvmField val yoyakuUktMessage: String? = null
    ) {
        /**
         * Date, flag and status are all kept as raw strings.
         */
        data class YoyakuAkiJokyo (
            @JvmField val yoyakuUktDate: String? = null,
            @JvmField val yoyakuUktDateHolidayFlg: String? = null,
            // 予約枠状況区分
            @JvmField val akiJokyoKbn: String? = null
        )
        /**
         * shoyoJikan is held as a String, not a number.
         */
        data class MenuInfo (
            // 項目：メニュー
            @JvmField val menuName: String? = null,
            // 項目：所要時間
            @JvmField val shoyoJikan: String? = null,
            // 項目：キャッチコピー
            @JvmField val catchCopy: String? = null,
            // 項目：説明文
            @JvmField val menuSetsumeiBun: String? = null
        )
    }
}
