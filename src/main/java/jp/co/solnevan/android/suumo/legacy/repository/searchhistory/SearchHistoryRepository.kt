/*
 * Turns saved search-condition histories into list request parameters, using ConditionHistoryUtil
 * with the stored context. Every conversion copies commutingAreaCd into prefectureCd when
 * searchKind equals a fixed value: "3" for ChintaiJokenHistoryDto and "8" for
 * BaibaiJokenHistoryDto. getLatestPropertyListRequest converts only the first history of category
 * 17. findBaibaiPropertyListRequest converts the first category-16 history whose searchCategory is
 * "010".
 */
package jp.co.solnevan.android.suumo.legacy.repository.searchhistory

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.ChintaiJokenHistoryDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentListParamDto

@OpenForTesting
class SearchHistoryRepository(
    private val mContext: Context,
    private val mChintaiJokenHistoryDao: ChintaiJokenHistoryDao
) {

    private val conditionHistoryWrapper = ConditionHistoryUtil.Wrapper()

    fun loadConditionHistories(category: Int) =
        ConditionHistoryUtil.loadConditionHistories(category, mContext)

    fun getLatestPropertyListRequest(): PropertyListRequestDto? {
        ConditionHistoryUtil.loadConditionHistories(17, mContext).forEach {
            // 先頭の履歴のみを対象とする
            return when (val condition = it) { // 賃貸と売買しかないはず
                is ChintaiJokenHistoryDto ->
                    ConditionHistoryUtil.toRentListParam(mContext, condition).propertyListRequestDto?.apply {
                        // 特定の検索種別では通勤エリアCDを都道府県CDとして使う
                        if ("3" == condition.searchKind) {
                            prefectureCd = condition.commutingAreaCd
                        }
                    }
                else -> {
                    // Any history that is not a ChintaiJokenHistoryDto is cast here, so this
                    // branch relies on it being a BaibaiJokenHistoryDto; any other type throws at
                    // the cast.
                    condition as BaibaiJokenHistoryDto
                    ConditionHistoryUtil.toBuyListParam(mContext, condition).propertyListRequestDto?.apply {
                        if ("8" == condition.searchKind) {
                            prefectureCd = condition.commutingAreaCd
                        }
                    }
                }
            }
        }
        // Reached only when the history list is empty, or when it holds nothing the loop can
        // return from.
        return null
    }

    fun findBaibaiPropertyListRequest(): PropertyListRequestDto? {
        ConditionHistoryUtil.loadConditionHistories(
            16,
            mContext
        ).find {
            (it as BaibaiJokenHistoryDto).searchCategory == "010"
        }?.let { found ->
            val condition = found as BaibaiJokenHistoryDto
            ConditionHistoryUtil.toBuyListParam(mContext, condition).propertyListRequestDto?.apply {
                if ("8" == condition.searchKind) {
                    prefectureCd = condition.commutingAreaCd
                }
                // This return leaves the whole method from inside apply and let. If the converted
                // request dto is null, apply is skipped and control falls through to null.
                return this
            }
        }
        return null
    }

    /**
     * This returns the full RentListParamDto rather than just its request. Its
     * propertyListRequestDto is dereferenced with no null check.
     */
    fun toRentListParam(jokenHistoryDto: ChintaiJokenHistoryDto): RentListParamDto =
        ConditionHistoryUtil.toRentListParam(mContext, jokenHistoryDto).apply {
            if ("3" == jokenHistoryDto.searchKind) {
                propertyListRequestDto.prefectureCd = jokenHistoryDto.commutingAreaCd
            }
        }
}
