/*
 * Picks the rent search condition to feature on the personalized top screen and attaches a
 * new-arrival count to it. getLatestSearchHistory prefers a saved my-condition entry that has a
 * prefecture code and "040" among its extracted codes, and otherwise falls back to the first
 * stored condition history. getSearchHistory builds on that result. When given the previously
 * shown condition, it only carries over the old count if the parameters match. Without one, it
 * asks the property list API for the count, bridging the callback into a coroutine.
 */
package jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository

import android.content.Context
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlinx.coroutines.suspendCancellableCoroutine
import org.apache.commons.lang3.StringUtils
import java.util.Locale
import kotlin.coroutines.resume

/**
 * ローカル保持している検索条件履歴関連のリポジトリ
 */
@OpenForTesting
class RentPersonalizeSearchHistoryRepository(
    val context: Context,
    val myconditionDao: MyconditionDao,
    val propertyListApi: PropertyListApi
) {
    /**
     * Value handed to the screen. isHistory is false for a my-condition entry and true for a
     * condition-history entry, and the commute fields are filled only for history entries of
     * search kind 3.
     */
    data class SearchHistory(
        var isHistory: Boolean = true,
        var propertyListRequestDto: PropertyListRequestDto? = null,
        var prefectureCd: String? = null,
        var searchType: Int = 0,
        var newArrivalCount: Int = 0,
        var commuteTime: String? = null,
        var transferNumber: String? = null,
        var commuteStationNm: String? = null
    )

    /**
     * 画面表示用の検索条件を取得する
     *
     * @param latestHistory 前回表示した検索条件
     * @return 画面表示用の検索条件
     */
    suspend fun getSearchHistory(latestHistory: SearchHistory?): Result<SearchHistory> {
        /**
         * Result.Error(1) is returned when neither my-conditions nor condition history yield a
         * usable entry.
         */
        val displayHistory =
            getLatestSearchHistory() ?: return Result.Error(1)
        /**
         * This block always returns, so the API call below runs only when latestHistory is null.
         * On a changed condition or a null request, the new entry keeps its count of 0.
         */
        latestHistory?.let {
            val latest = it.propertyListRequestDto
            val new = displayHistory.propertyListRequestDto
            if (latest != null && new != null) {
                val latestParams = ArrayList<ApiTask.Param>()
                // The P, UPD, GIK and SORT parameters are dropped on both sides, so only the
                // remaining parameters decide whether the condition changed.
                latest.toParam().forEach param@{
                    if ("P" == it.name) {
                        return@param
                    }
                    if ("UPD" == it.name
                        || "GIK" == it.name
                        || "SORT" == it.name
                    ) {
                        return@param
                    }
                    latestParams.add(it)
                }
                val newParams = ArrayList<ApiTask.Param>()
                new.toParam().forEach param@{
                    if ("P" == it.name) {
                        return@param
                    }
                    if ("UPD" == it.name
                        || "GIK" == it.name
                        || "SORT" == it.name
                    ) {
                        return@param
                    }
                    newParams.add(it)
                }
                // 前回と同じ条件なら新着件数を引き継ぐ
                var sameCount = 0
                // Counts new parameters that have an exact name and value match in the old list,
                // at most once each. Example: old [A=1,B=2] and new [A=1,B=3] give sameCount 1
                // against size 2, so nothing is carried over.
                newParams.forEach nParam@{ newP ->
                    latestParams.forEach {
                        if (it.name == newP.name
                            && it.value == newP.value
                        ) {
                            sameCount++
                            return@nParam
                        }
                    }
                }
                if (newParams.size == latestParams.size && sameCount == latestParams.size) {
                    displayHistory.newArrivalCount = it.newArrivalCount
                    return Result.Success(displayHistory)
                }
            }
            return Result.Success(displayHistory)
        }

        // 新着件数をAPIで取得する
        val request = ParamUtil.copyPropertyListRequestDto(displayHistory.propertyListRequestDto)
        /**
         * Only the response's totalJukoDaihyo total is used, so the request asks for page one with
         * a count of one.
         */
        request.newFlag = "1"
        request.count = "1"
        request.page = "1"
        val params = request.toParam()

        /**
         * A failed call still resumes with Success and a count of 0; only a cancelled task yields
         * Result.Error(1).
         */
        return suspendCancellableCoroutine { continuation ->
            propertyListApi.createPropertyListTask(
                object : ApiTask.Callback<PropertyListResponseDto> {
                    override fun onSuccess(resp: PropertyListResponseDto?) {
                        displayHistory.newArrivalCount =
                            (resp as PropertyListResponseDto).totalJukoDaihyo
                        continuation.resume(Result.Success(displayHistory))
                    }

                    override fun onError(processId: Int, errCode: Int) {
                        displayHistory.newArrivalCount = 0
                        continuation.resume(Result.Success(displayHistory))
                    }

                    override fun onCancelled() {
                        continuation.resume(Result.Error(1))
                    }
                },
                params
            )
        }
    }

    /**
     * 提示する賃貸の検索条件を取得する
     *
     * @return （マイ）条件履歴
     */
    fun getLatestSearchHistory(): SearchHistory? {
        // Entries are checked in findAll order, and the first that passes both checks wins; a
        // blank prefecture code or a missing "040" skips an entry.
        val entityList = myconditionDao.findAll()
        entityList.forEach { myconditionDto ->
            val myconditionRequest =
                MyconditionUtil.parseMyconditionDto(context, myconditionDto)
            if (!StringUtils.isBlank(myconditionRequest.prefectureCode)) {
                val seCodes = MyconditionUtil.extractSeCodes(myconditionDto.conditionUrl)
                if (!seCodes.contains("040")) return@forEach
                val historyInfo = SearchHistory()
                historyInfo.isHistory = false
                historyInfo.apply {
                    prefectureCd = myconditionRequest.prefectureCode
                    searchType = if (myconditionRequest.request.city.isEmpty())
                        1
                    else
                        2
                    // The stored sort is copied onto the parsed request, though getSearchHistory
                    // ignores SORT when comparing.
                    propertyListRequestDto = myconditionRequest.request.apply {
                        sort = myconditionDto.sort
                    }
                }
                return historyInfo
            }
        }

        // マイ条件で取れない場合、Histの条件を検索

        val condList = ConditionHistoryUtil.loadConditionHistories(
            1, context
        )
        // Only the first loaded history is considered; if it is not a ChintaiJokenHistoryDto, null
        // is returned.
        if (condList.isEmpty()) {
            return null
        }
        val history = condList[0]
        if (history is ChintaiJokenHistoryDto) {
            val history1 = SearchHistory()
            history1.isHistory = true
            val rentListParam = ConditionHistoryUtil.toRentListParam(context, history)
            history1.propertyListRequestDto = rentListParam.propertyListRequestDto
            // Pads to two digits, e.g. "7" becomes "07"; toInt throws NumberFormatException on a
            // non-numeric code.
            history1.prefectureCd = String.format(
                Locale.ROOT,
                "%02d",
                history.todofukenCd.toInt()
            )
            history1.searchType = history.searchKind.toInt()
            // For search kind 3, commutingAreaCd replaces the padded prefecture code and the
            // commute fields are copied.
            if (history.searchKind.toInt() == 3) {
                history1.commuteStationNm = history.ekiNm
                history1.commuteTime = history.changeTimesFirst
                history1.transferNumber = history.timeNMinFirst
                history1.prefectureCd = history.commutingAreaCd
            }
            return history1
        }
        return null
    }
}
