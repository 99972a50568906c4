/*
 * Finds the user's latest rent search condition and, when needed, asks the property list API how
 * many new arrivals match it. findLatestSearchHistory looks first at saved conditions from
 * MyconditionDao and falls back to the condition history. fetchSearchHistoryResult calls it on
 * every use and either starts a SearchHistoryResult request or compares the found condition with
 * the one the caller already holds. SearchHistory is mutable and shared: SearchHistoryResult
 * writes newArrivalCount into the very instance it was given, and the comparison path copies the
 * count from the caller's instance.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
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
import org.apache.commons.lang3.StringUtils
import java.util.Locale

@OpenForTesting
open class RentPersonalizeSearchHistoryRepository(
    open val context: Context,
    open val myconditionDao: MyconditionDao,
    open val propertyListApi: PropertyListApi
) {

    fun findLatestSearchHistory(): SearchHistory? {
        var item: SearchHistory? = null
        // Saved conditions are scanned in the order findAll returns them, and the first one with a
        // non-blank prefecture and property type 040 wins. searchType is 1 when it has no city and
        // 2 otherwise, and isHistory is false here but true in the fallback.
        for (dto in myconditionDao.findAll()) {
            val dtoInfos = MyconditionUtil.parse(context, dto)
            if (StringUtils.isBlank(dtoInfos.prefectureCd)
                || !MyconditionUtil.getPropertyTypes(dto.conditionUrl).contains("040")) {
                continue
            }
            item = SearchHistory(
                false,
                dtoInfos.propertyListRequestDto.apply { sort = dto.sort },
                dtoInfos.prefectureCd,
                if (dtoInfos.propertyListRequestDto.city.isEmpty()) 1 else 2
            )
            break
        }
        // Fall back to the latest rent search condition history
        if (item == null) {
            // Only the newest history entry is requested; if it is absent or not a
            // ChintaiJokenHistoryDto the method returns null without trying older entries.
            val tmpHistory = ConditionHistoryUtil.getConditionHistories(1, context).firstOrNull() as? ChintaiJokenHistoryDto ?: return null
            item = SearchHistory(
                true,
                ConditionHistoryUtil.parse(context, tmpHistory).propertyListRequestDto)

            item.prefectureCd = String.format(Locale.getDefault(),
                                               "%02d",
                                               tmpHistory.todofukenCd.toInt())
            item.searchType = tmpHistory.searchKind.toInt()
            // For searchKind 3 the commute fields are filled from the history, and prefectureCd is
            // overwritten with commutingAreaCd.
            if (tmpHistory.searchKind.toInt() == 3) {
                item.commuteStationNm = tmpHistory.ekiNm
                item.commuteTime = tmpHistory.changeTimesFirst
                item.transferNumber = tmpHistory.timeNMinFirst
                item.prefectureCd = tmpHistory.commutingAreaCd
            }
        }
        return item
    }

    fun fetchSearchHistoryResult(
        currentHistory: SearchHistory?
    ): MutableLiveData<Result<SearchHistory>> {
        val latestHistory = findLatestSearchHistory()
        // Without a prior currentHistory a network request is started for the new-arrival count;
        // with one, no request is made and the result is set directly from latestHistory.
        return when {
            // With no usable history the LiveData goes through the same SharedHelpers.setErrorResult(1, ...) call the
            // recommend error callbacks use.
            latestHistory == null -> MutableLiveData<Result<SearchHistory>>().also { SharedHelpers.setErrorResult(1, it) }
            currentHistory == null -> SearchHistoryResult(
                propertyListApi,
                latestHistory
            ).liveData

            else -> {
                val currentRequestDto = latestHistory.propertyListRequestDto
                val savedRequestDto = currentHistory.propertyListRequestDto
                if (currentRequestDto == null || savedRequestDto == null) {
                    return MutableLiveData<Result<SearchHistory>>().apply { m(Result.Success(
                        latestHistory)) }
                }
                // Compare both conditions, ignoring page, update, GIK and sort parameters
                val currentParams = ArrayList<ApiTask.Param>()
                for (param in currentRequestDto.toParam()) {
                    if (param.name != "P"
                        && param.name != "UPD"
                        && param.name != "GIK"
                        && param.name != "SORT") {
                        currentParams.add(param)
                    }
                }
                val savedParams = ArrayList<ApiTask.Param>()
                for (param in savedRequestDto.toParam()) {
                    if (param.name != "P"
                        && param.name != "UPD"
                        && param.name != "GIK"
                        && param.name != "SORT") {
                        savedParams.add(param)
                    }
                }
                // matchParamCount counts current parameters that have a saved parameter with the
                // same name and value, so order does not matter: current A=1, B=2 against saved
                // B=2, A=1 gives a count of 2 and equal sizes of 2, which is a match.
                var matchParamCount = 0
                for (currentParam in currentParams) {
                    var isFoundCurrentParamName = false
                    for (savedParam in savedParams) {
                        if (savedParam.name == currentParam.name && savedParam.value == currentParam.value) {
                            isFoundCurrentParamName = true
                            break
                        }
                    }
                    if (isFoundCurrentParamName) {
                        matchParamCount++
                    }
                }
                // On a match the new-arrival count from currentHistory is carried over to
                // latestHistory; otherwise latestHistory keeps its count, which is 0 for a freshly
                // built SearchHistory.
                if (currentParams.size == savedParams.size && matchParamCount == savedParams.size) {
                    latestHistory.newArrivalCount = currentHistory.newArrivalCount
                    MutableLiveData<Result<SearchHistory>>().apply{ m(Result.Success(latestHistory)) }
                } else {
                    MutableLiveData<Result<SearchHistory>>().apply{ m(Result.Success(latestHistory)) }
                }
            }
        }
    }

    /**
     * All fields are var because findLatestSearchHistory fills them after construction, and the
     * repository and SearchHistoryResult update newArrivalCount later.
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

    class SearchHistoryResult(
        propertyListApi: PropertyListApi,
        val searchHistory: SearchHistory
    ) {

        val liveData = MutableLiveData<Result<SearchHistory>>()

        init {
            // newFlag, count and page are written to the object returned by ParamUtil.deepCopy, so
            // the request asks for one item from the first page with newFlag 1.
            val propertyListRequestDto = ParamUtil.deepCopy(searchHistory.propertyListRequestDto)
            propertyListRequestDto.newFlag = "1"
            propertyListRequestDto.count = "1"
            propertyListRequestDto.page = "1"
            propertyListApi.createPropertyListTask(PropertyListRentTaskCallback(), propertyListRequestDto.toParam())
        }

        inner class PropertyListRentTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            override fun onStart() {}

            /**
             * A failed request is not reported as an error: the count becomes 0 and the history is
             * still emitted as success.
             */
            override fun onError(httpStatusCode: Int, returnCode: Int) {
                searchHistory.newArrivalCount = 0
                liveData.setValue(Result.Success(searchHistory))
            }

            override fun onSuccess(responseDto: PropertyListResponseDto) {
                // The count comes from the response's totalJukoDaihyo rather than from its item
                // list.
                searchHistory.newArrivalCount = responseDto.totalJukoDaihyo
                liveData.setValue(Result.Success(searchHistory))
            }

        }
    }
}
