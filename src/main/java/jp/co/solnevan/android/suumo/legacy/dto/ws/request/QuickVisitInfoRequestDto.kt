/*
 * Builds query parameters for the quick request check: one NC parameter per project code in list
 * order, then menuFlg and nissu.
 */
package jp.co.solnevan.android.suumo.legacy.dto.ws.request

import jp.co.solnevan.android.suumo.legacy.dto.RequestDto
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

/**
 * クイック資料請求での参画企業確認　WSリクエストDTO
 *
 * @param projectCds 確認対象MK物件NC（複数可）
 * @param menuFlg メニューフラグ
 * @param daysCount 日数
 */
data class QuickVisitInfoRequestDto(
    val projectCds: List<String> = emptyList(),
    val menuFlg: String = "0",
    val daysCount: Int = 1
) : RequestDto {
    override fun toParam(): List<ApiTask.Param> {
        val paramList = mutableListOf<ApiTask.Param>()
        // An empty projectCds adds no NC entries; for example ["A","B"] with defaults gives NC=A,
        // NC=B, menuFlg=0, nissu=1.
        paramList.addAll(projectCds.map { ApiTask.Param("NC", it) })
        paramList.add(ApiTask.Param("menuFlg", menuFlg))
        paramList.add(ApiTask.Param("nissu", daysCount.toString()))
        return paramList
    }

    companion object {
        /**
         * Holds 14 days and is not referenced inside this class.
         */
        val TWO_WEEK = 14 // 2週間の日数
    }
}
