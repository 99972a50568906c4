/*
 * Picks one buy search condition for a personalized panel and fetches how many new arrivals it
 * has. loadSearchHistory first looks through the saved conditions from MyconditionDao and, if none
 * fits, falls back to the condition histories. It compares the chosen condition with the one kept
 * from the previous call. On a match it hands back the earlier result without a request; otherwise
 * a SearchHistoryResult sends a one-item property list request and posts the count through
 * LiveData. The two private vars carry this cache between calls on the same instance, so the
 * comparison only works when one repository instance is reused.
 */
package jp.co.solnevan.android.suumo.legacy.repository.buy

import android.content.Context

import androidx.lifecycle.MutableLiveData

import java.util.Locale

import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeSearchHistoryView
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask

import org.apache.commons.lang3.StringUtils

@OpenForTesting
open class MsPersonalizeSearchHistoryRepository(
    private val context: Context,
    private val myconditionDao: MyconditionDao,
    private val propertyListApi: PropertyListApi
) {
    private val myconditionUtilWrapper = MyconditionUtil.Wrapper()
    private val conditionHistoryWrapper = ConditionHistoryUtil.Wrapper()

    /**
     * The condition sent by the most recent request, which the next call compares against. It is
     * replaced only when a new request is started, and the callback later writes newArrivalCount
     * into this same object.
     */
    private var lastSearchHistory = MsPersonalizeSearchHistoryView.SearchHistory()

    /**
     * Stays null until the first request. If that request failed, its isFailed flag makes the next
     * identical call request again instead of reusing a zero count.
     */
    private var lastSearchHistoryResult: SearchHistoryResult? = null

    /**
     * The returned LiveData already holds a value on a cache hit or when no condition exists
     * (Error(1)). Otherwise it is filled later by the API callback.
     */
    fun loadSearchHistory(): MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>> {
        // MYCONDITIONに該当する条件が無い場合は条件履歴(最大16件)も確認する
        val myconditionRegistered = myconditionDao.selectAll().firstOrNull { myconditionDto ->
            val param = myconditionUtilWrapper.parseCondition(context, myconditionDto)
            val searchCategoryParams = myconditionUtilWrapper.getSearchCategories(myconditionDto.conditionUrl)

            // A saved condition qualifies only with non-empty condition text and exactly one
            // search category equal to "010". A condition with "010" plus another category is
            // skipped.
            !param.conditionText.isNullOrEmpty() && searchCategoryParams.size == 1 && searchCategoryParams[0] == "010"
        }
        val searchHistory = if (myconditionRegistered == null) {
            // Only the first 16 histories are searched. Each entry is cast to
            // BaibaiJokenHistoryDto, so an entry of another type throws ClassCastException.
            val latestSearchHistory = conditionHistoryWrapper.getConditionHistories(16, context).firstOrNull { history ->
                (history as BaibaiJokenHistoryDto).searchCategory == "010"
            }
            if (latestSearchHistory != null) {
                latestSearchHistory as BaibaiJokenHistoryDto
                MsPersonalizeSearchHistoryView.SearchHistory().apply {
                    isSearchHistory = true
                    conditionText = latestSearchHistory.commutingAreaCd
                    // When conditionText fails the StringUtils.isBlank check, the prefecture code is
                    // used instead, zero-padded to two digits. For example, 3 becomes "03".
                    if (StringUtils.isBlank(conditionText)) {
                        conditionText = String.format(Locale.getDefault(), "%02d", latestSearchHistory.todofukenCd)
                    }
                    // Integer.valueOf throws NumberFormatException if searchKind is not numeric.
                    searchType = Integer.valueOf(latestSearchHistory.searchKind)
                    propertyListRequest = conditionHistoryWrapper.parseHistory(context, latestSearchHistory).propertyListRequestDto?.also {
                        // When searchKind is 8, sortOrder, keyword and displayTitle are filled
                        // from ekiNm, changeTimesFirst and timeNMinFirst. The request's
                        // prefectureCd is also overwritten with commutingAreaCd.
                        if (8 == Integer.valueOf(latestSearchHistory.searchKind)) {
                            sortOrder = latestSearchHistory.ekiNm
                            keyword = latestSearchHistory.changeTimesFirst
                            displayTitle = latestSearchHistory.timeNMinFirst

                            it.prefectureCd = latestSearchHistory.commutingAreaCd
                        }
                    }
                }
            } else null
        } else {
            val myconditionParam = myconditionUtilWrapper.parseCondition(context, myconditionRegistered)
            MsPersonalizeSearchHistoryView.SearchHistory().apply {
                isSearchHistory = false
                conditionText = myconditionParam.conditionText
                // searchType is 6 when the parsed request has no city and 7 when it has one.
                searchType = if (myconditionParam.propertyListRequestDto.city.isEmpty()) {
                    6
                } else {
                    7
                }
                // The stored sort is copied into the request before assignment, so the sort
                // comparison below sees it.
                myconditionParam.propertyListRequestDto.sort = myconditionRegistered.sort
                propertyListRequest = myconditionParam.propertyListRequestDto
            }
        }
        return if (searchHistory != null) {
            val currentParams = searchHistory.propertyListRequest
            val saveParams = lastSearchHistory.propertyListRequest
            if (currentParams != null && saveParams != null) {
                // Drops the P, UPD, GIK and SORT keys, so differences only in those keys do not
                // force a new request. Sort is compared separately.
                fun excludeIndividualParams(params: List<ApiTask.Param>) = ArrayList<ApiTask.Param>().apply {
                    for (param in params) {
                        when (param.key) {
                            "P", "UPD", "GIK", "SORT" -> {
                            }
                            else -> add(param)
                        }
                    }
                }

                val currentParamList = excludeIndividualParams(currentParams.toParam())
                val saveParamList = excludeIndividualParams(saveParams.toParam())

                // 新着数取得の条件とソートが前回と一致する場合はリクエストを省略する
                var matchCount = 0
                // Counts current params whose key and value both appear in the saved list. For
                // example, current [A=1, B=2] against saved [A=1, B=3] gives matchCount 1 with
                // size 2, so there is no match.
                for (param in currentParamList) {
                    for (saveParam in saveParamList) {
                        if (saveParam.key == param.key && saveParam.value == param.value) {
                            matchCount++
                            break
                        }
                    }
                }
                val isMatchSearchCondition = currentParamList.size == saveParamList.size && matchCount == saveParamList.size
                val isMatchSearchSort = currentParams.sort == saveParams.sort
                // Reuse also requires the same source (saved condition versus history) and a
                // previous request that did not fail. A null lastSearchHistoryResult passes that
                // check.
                if (isMatchSearchCondition && isMatchSearchSort && searchHistory.isSearchHistory == lastSearchHistory.isSearchHistory &&
                    lastSearchHistoryResult?.isFailed != true) {
                    // 前回との条件が同じ場合処理しない
                    lastSearchHistory.isSelected = false
                    MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>>().apply {
                        value = Result.Success(lastSearchHistory)
                    }
                } else {
                    // Stored before the request starts so that the callback updates the object the
                    // next comparison uses.
                    lastSearchHistory = searchHistory
                    // 前回と条件が異なる場合
                    SearchHistoryResult(propertyListApi, lastSearchHistory).also { lastSearchHistoryResult = it }.liveData.also {
                        searchHistory.isSelected = true
                    }
                }
            } else {
                // Reached when either request is null, including on the first call if the default
                // SearchHistory has no request. No comparison is possible, so the request is
                // always sent.
                lastSearchHistory = searchHistory
                // 前回の条件と比較できない場合
                SearchHistoryResult(propertyListApi, lastSearchHistory).also { lastSearchHistoryResult = it }.liveData.also {
                    searchHistory.isSelected = true
                }
            }
        } else {
            MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>>().apply {
                // Error(1) means neither saved conditions nor histories produced a condition.
                value = Result.Error(1)
            }
        }
    }

    /**
     * Starts the request in its constructor. liveData stays empty until a callback runs, and
     * isFailed records whether it ended in error.
     */
    class SearchHistoryResult(
        propertyListApi: PropertyListApi,
        private val searchHistory: MsPersonalizeSearchHistoryView.SearchHistory
    ) {
        val liveData = MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>>()

        var isFailed = false
            private set

        init {
            val param = ParamUtil.copyRequest(searchHistory.propertyListRequest)
            // Asks for one item on page one. Only totalhits is read from the response.
            param.count = "1"
            param.page = "1"
            propertyListApi.createPropertyListTask(PropertyListBuyTaskCallback(), param.toParamNewArrivalMs())
        }

        private inner class PropertyListBuyTaskCallback : ApiTask.Callback<PropertyListResponseDto> {

            override fun onStart() {}

            override fun onError(errorCode: Int, httpStatusCode: Int) {
                // An error still posts Success with a count of 0, so the panel shows zero.
                // isFailed makes the next identical call retry.
                isFailed = true
                searchHistory.newArrivalCount = 0
                liveData.value = Result.Success(searchHistory)
            }

            override fun onSuccess(data: PropertyListResponseDto?) {
                // A null response body counts as 0 new arrivals.
                searchHistory.newArrivalCount = data?.totalhits ?: 0
                liveData.value = Result.Success(searchHistory)
            }
        }
    }
}
