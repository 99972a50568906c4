/*
 * Builds the quick-visit query: one NC parameter per project code, in list order, followed by
 * menuFlg and nissu.
 */
package jp.co.solnevan.android.suumo.dto.ws.request

import api.ApiRequest
import jp.co.solnevan.android.suumo.dto.RequestDto

data class QuickVisitInfoRequestDto(val projectCds: List<String> = listOf(),
                                    val menuFlg: String = "0",
                                    val daysCount: Int = 1): RequestDto {
    override fun toParam(): MutableList<ApiRequest.Param2> {
        val params = mutableListOf<ApiRequest.Param2>()

        // The NC entries are appended before the two fixed keys, and an empty list adds none. For
        // example, [A,B] gives NC=A, NC=B, menuFlg=0, nissu=1.
        projectCds.map { projectCd ->
            ApiRequest.Param2("NC", projectCd)
        }.also {
            params.addAll(it)
        }
        params.add(ApiRequest.Param2("menuFlg", menuFlg))     // メニューフラグ
        // daysCount is sent as its decimal string, so 14 becomes "14".
        params.add(ApiRequest.Param2("nissu", daysCount.toString()))        // 本日から何日後までの来場可能日時を取得するか（デフォルトは１）

        return params
    }

    /**
     * TWO_WEEK holds 14. toParam reads only daysCount, which defaults to 1.
     */
    companion object {
        val TWO_WEEK = 14         // 二週間
    }
}
