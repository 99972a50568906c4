/*
 * Picks the most relevant previous property search, first from saved conditions in the DAO and
 * otherwise from the condition history stored on the device, and asks the property list API for
 * its current hit count. loadSearchHistory compares the newly resolved criteria with the ones kept
 * in searchHistory. When they match and the last request did not fail, it returns the kept object
 * at once. Otherwise it builds a SearchHistoryResult, whose constructor sends the count request
 * and whose callbacks write the count into the history and post it to LiveData. The repository
 * keeps state: searchHistory and searchHistoryResult persist between calls and decide whether a
 * result is reused.
 */
package jp.co.solnevan.android.suumo.legacy.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeSearchHistoryView.SearchHistory
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import org.apache.commons.lang3.StringUtils

@OpenForTesting
open class PersonalizeSearchHistoryRepository(
        val mContext: Context,
        val mMyconditionDao: MyconditionDao,
        val mPropertyListApi: PropertyListApi
) {
    /**
     * Last-resolved search criteria, kept so that repeated calls to [loadSearchHistory]
     * with an identical configuration do not re-issue the API request.
     */
    var searchHistory: SearchHistory = SearchHistory()

    /**
     * Holds the request started by the last non-reused load, and its isFailed flag forces a new
     * request on the next call. It is null before the first request, and the check at the reuse
     * test treats null as not failed.
     */
    private var searchHistoryResult: SearchHistoryResult? = null

    /**
     * Resolves the most relevant previous search from the local stores and fetches its
     * current hit count.
     * Lookup priority: saved conditions first, then the condition history.
     *
     * @return LiveData with a [Result.Success] containing the [SearchHistory], or
     *         [Result.Error(1)] when no search criteria could be resolved.
     */
    fun loadSearchHistory(): MutableLiveData<Result<*>> {
        // The condition history is read only when no saved condition has a non-blank prefecture
        // code.
        val history = findFromMyconditions() ?: loadFromConditionHistories()
        if (history != null) {
            val newRequest = history.propertyListRequest
            val oldRequest = searchHistory.propertyListRequest
            // If either request is null, the comparison is skipped and a new count request is
            // always sent.
            if (newRequest != null && oldRequest != null) {
                // ignore difference of the request param
                // P: page number, UPD: updated period(searched only period), GIK: grouping display condition, SORT: sort order
                val newParams = comparableParams(newRequest)
                val oldParams = comparableParams(oldRequest)

                // find intersection set
                val intersectCount = newParams.count { newParam ->
                    oldParams.any { it.name == newParam.name && it.value == newParam.value }
                }

                // check updated
                if (newParams.size == oldParams.size && intersectCount == oldParams.size &&
                        newRequest.sort == oldRequest.sort && history.enabled == searchHistory.enabled &&
                        searchHistoryResult?.isFailed != true) {
                    // Reached only when both lists have the same size and every new param matches
                    // an old one by name and value. For example, new [A=1, B=2] against old [B=2,
                    // A=1] gives 2 of 2 and is reused, while new [A=1, B=3] gives 1 of 2 and
                    // reloads. Sort is checked on its own because SORT is filtered out of the
                    // params.
                    searchHistory.isSaved = false
                    return MutableLiveData<Result<*>>().apply {
                        value = Result.Success(searchHistory)
                    }
                }
            }
            // The new criteria replace the kept ones before the request starts, so the next call
            // compares against them even if this request fails.
            searchHistory = history
            // Constructing SearchHistoryResult starts the API call at once, and the returned
            // LiveData stays empty until a callback posts to it.
            val liveData = SearchHistoryResult(mPropertyListApi, history).also { searchHistoryResult = it }.liveData
            // isSaved ends true only on this path and false on the reuse path above.
            history.isSaved = true
            return liveData
        }
        return MutableLiveData<Result<*>>().apply { value = Result.Error(1) }
    }

    /**
     * Extracts the query parameters that should be compared when deciding whether two
     * search criteria represent the same search. Page number ("P"), updated period ("UPD"),
     * display grouping ("GIK") and sort order ("SORT") are excluded.
     */
    private fun comparableParams(request: PropertyListRequestDto): List<ApiTask.Param> {
        // The caller matches by name and value rather than by position, so the order of the kept
        // params does not matter.
        return request.toParam().filter {
            it.name != "P" && it.name != "UPD" && it.name != "GIK" && it.name != "SORT"
        }
    }

    /**
     * Finds the first usable saved search condition.
     */
    private fun findFromMyconditions(): SearchHistory? {
        // Although multiple saved conditions could apply, only the first usable one
        // is referred to.
        for (myconditionDto in mMyconditionDao.findAll()) {
            val condition = MyconditionUtil.parseMyconditionDto(mContext, myconditionDto)
            // A condition with a blank prefecture code is passed over, so a later saved condition
            // can still be chosen.
            if (StringUtils.isBlank(condition.prefectureCode)) {
                continue
            }

            // The "040" code chooses pageIndex 1/2 instead of 6/7, where the second value is used
            // when a city list is present. It also sets a default sort of "25" when
            // StringUtils.isBlank(sort) holds.
            val useNewBuild = MyconditionUtil.extractSeCodes(myconditionDto.conditionUrl).contains("040")
            val searchHistory = SearchHistory().apply {
                // enabled is false here and true for history entries, and loadSearchHistory
                // compares it, so switching source forces a new request even when the params are
                // equal.
                enabled = false
                keyword = condition.prefectureCode
                pageIndex = when {
                    condition.request.city.isEmpty() -> if (useNewBuild) 1 else 6
                    else -> if (useNewBuild) 2 else 7
                }
                // This writes into the parsed request before it is stored, so the chosen sort
                // travels with propertyListRequest and is what the separate sort check compares.
                condition.request.sort =
                        if (useNewBuild && StringUtils.isBlank(myconditionDto.sort)) "25"
                        else myconditionDto.sort
                propertyListRequest = condition.request
            }
            return searchHistory
        }
        return null
    }

    /**
     * Resolves criteria from the device-stored condition history, using its first entry.
     */
    private fun loadFromConditionHistories(): SearchHistory? {
        // Only the first entry is used, and an empty list yields null.
        val histories = ConditionHistoryUtil.loadConditionHistories(17, mContext)
        val conditionHistory = histories.firstOrNull() ?: return null

        val searchHistory = SearchHistory().apply {
            enabled = true
            if (conditionHistory is ChintaiJokenHistoryDto) {
                keyword = conditionHistory.commutingAreaCd
                if (StringUtils.isBlank(keyword)) {
                    keyword = String.format(Locale.ROOT, "%02d",
                            Integer.valueOf(conditionHistory.todofukenCd))
                }
                // searchKind must also parse as an integer, and it is parsed again for the kind
                // check below.
                pageIndex = Integer.valueOf(conditionHistory.searchKind)
                // detail is null when the converted param has no request DTO, and then the station
                // fields are not set either.
                val detail = ConditionHistoryUtil.toRentListParam(mContext, conditionHistory)
                        .propertyListRequestDto?.let {
                    // search kind using a station and commuting time
                    if (Integer.valueOf(conditionHistory.searchKind) == 3) {
                        label = conditionHistory.ekiNm
                        area = conditionHistory.changeTimesFirst
                        condition = conditionHistory.timeNMinFirst

                        // For this search kind, the prefecture on the request is replaced by the
                        // commuting area code.
                        it.prefectureCd = conditionHistory.commutingAreaCd
                    }
                    it
                }
                propertyListRequest = detail
            } else {
                // Any entry that is not a ChintaiJokenHistoryDto is cast to BaibaiJokenHistoryDto,
                // and any other type would throw ClassCastException.
                conditionHistory as BaibaiJokenHistoryDto
                keyword = conditionHistory.commutingAreaCd
                if (StringUtils.isBlank(keyword)) {
                    keyword = String.format(Locale.ROOT, "%02d",
                            Integer.valueOf(conditionHistory.todofukenCd))
                }
                pageIndex = Integer.valueOf(conditionHistory.searchKind)
                // This mirrors the rent branch, except that the buy converter is used and search
                // kind 8 sets the station fields.
                val detail = ConditionHistoryUtil.toBuyListParam(mContext, conditionHistory)
                        .propertyListRequestDto?.let {

                    // search kind using a station and commuting time
                    if (Integer.valueOf(conditionHistory.searchKind) == 8) {
                        label = conditionHistory.ekiNm
                        area = conditionHistory.changeTimesFirst
                        condition = conditionHistory.timeNMinFirst

                        it.prefectureCd = conditionHistory.commutingAreaCd
                    }
                    it
                }
                propertyListRequest = detail
            }
        }
        return searchHistory
    }

    /**
     * Result LiveData with search hit count
     */
    class SearchHistoryResult(propertyListApi: PropertyListApi, val searchHistory: SearchHistory) {
        /**
         * One of the callbacks posts to this once per request, and nothing is posted on
         * cancellation.
         */
        val liveData = MutableLiveData<Result<*>>()

        /**
         * Only the error callbacks set this, and loadSearchHistory reads it to refuse reuse of the
         * kept result.
         */
        var isFailed = false
            private set

        init {
            val request = ParamUtil.copyPropertyListRequestDto(searchHistory.propertyListRequest)
            // With more than one type, only newFlag is set. With exactly one type, an extra code
            // is added to others depending on that type, after a check so it is never added twice.
            // Types not listed add nothing.
            if (request.type.isNotEmpty() && request.type.size > 1) {
                request.newFlag = "1"
            } else {
                when (request.type[0]) {
                    "011" -> if (!request.others.contains("027")) {
                        request.others.add("027")
                    }
                    "020" -> if (!request.others.contains("016")) {
                        request.others.add("016")
                    }
                    "021" -> if (!request.others.contains("019")) {
                        request.others.add("019")
                    }
                    "030" -> if (!request.others.contains("015")) {
                        request.others.add("015")
                    }
                    "040" -> {
                        if (!request.others.contains("004")) {
                            request.others.add("004")
                        }
                        if (!request.others.contains("005")) {
                            request.others.add("005")
                        }
                    }
                }
            }

            // Only page 1 with one item is requested, and the callbacks read just the totals from
            // the response.
            request.count = "1"
            request.page = "1"
            if ("040" == request.type[0]) { // for rent
                // The rent callback takes its count from totalJukoDaihyo.
                propertyListApi.createPropertyListTask(PropertyListRentTaskCallback(), request.toParam())
            } else {
                if ("010" == request.type[0]) {
                    // "010" uses the new-arrival parameter form, and every other type that is not
                    // "040" uses the plain form. Both use the buy callback.
                    propertyListApi.createPropertyListTask(PropertyListBuyTaskCallback(), request.toParamNewArrivalMs())
                } else {
                    propertyListApi.createPropertyListTask(PropertyListBuyTaskCallback(), request.toParam())
                }
            }
        }

        inner class PropertyListBuyTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(result: PropertyListResponseDto?) {
                // A null response is counted as zero hits.
                searchHistory.count = result?.totalhits ?: 0
                liveData.value = Result.Success(searchHistory)
            }

            override fun onError(statusCode: Int, errorCode: Int) {
                // Errors still post Success with count 0, so observers get the same shape as a
                // zero-hit result, and only isFailed tells the two apart.
                isFailed = true
                searchHistory.count = 0
                liveData.value = Result.Success(searchHistory)
            }

            /**
             * Cancellation posts nothing and leaves isFailed false, so the LiveData never gets a
             * value.
             */
            override fun onCancelled() {
            }
        }

        inner class PropertyListRentTaskCallback : ApiTask.Callback<PropertyListResponseDto> {
            override fun onSuccess(result: PropertyListResponseDto?) {
                // Rent counts read totalJukoDaihyo instead of totalhits, and a null response
                // counts as zero.
                searchHistory.count = result?.totalJukoDaihyo ?: 0
                liveData.value = Result.Success(searchHistory)
            }

            override fun onError(statusCode: Int, errorCode: Int) {
                isFailed = true
                searchHistory.count = 0
                liveData.value = Result.Success(searchHistory)
            }

            override fun onCancelled() {
            }
        }
    }
}
