/*
 * Picks one saved search, turns it into a SearchHistory, and either reuses the cached one or asks
 * the property list API for its hit count. loadSearchHistory first looks for a saved condition
 * from myconditionDao that passes the filter. If none passes, it falls back to the first stored
 * condition history with searchCategory "010". The candidate is compared with the SearchHistory
 * cached in the searchHistory field. On a match the cache is returned at once; otherwise the
 * candidate replaces the cache and a SearchHistoryResult sends a one-item request, posting the
 * history to its LiveData from the API callback.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import java.util.Locale
import jp.co.solnevan.android.suumo.legacy.api.service.PropertyListApi
import jp.co.solnevan.android.suumo.legacy.ds.transaction.dao.MyconditionDao
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiJokenHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.util.ConditionHistoryUtil
import jp.co.solnevan.android.suumo.legacy.util.MyconditionUtil
import jp.co.solnevan.android.suumo.legacy.util.ParamUtil
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeSearchHistoryView
import org.apache.commons.lang3.StringUtils

@OpenForTesting
open class MsPersonalizeSearchHistoryRepository(
    private val context: Context,
    private val myconditionDao: MyconditionDao,
    private val propertyListApi: PropertyListApi
) {
    /**
     * Cache of the last SearchHistory handed out, compared against each new candidate; it starts
     * as an empty SearchHistory.
     */
    private var searchHistory = MsPersonalizeSearchHistoryView.SearchHistory()

    /**
     * Request holder for the cached history; null until a new history is first built, and a null
     * here counts as not failed in the comparison below.
     */
    private var searchHistoryResult: SearchHistoryResult? = null

    /**
     * 直近の検索履歴からSearchHistoryの生成を行う。
     * 検索結果はキャッシュする。
     *
     * @return LiveData<SearchHistory>
     */
    fun loadSearchHistory(): MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>> {
        // マイ条件を取得する。
        val myCondition = myconditionDao.findAll().find { myConditionDto ->
            val myCondition = MyconditionUtil.parseMyconditionDto(context, myConditionDto)
            val seCodeList = MyconditionUtil.extractSeCodes(myConditionDto.conditionUrl)
            // A saved condition qualifies only if it has a non-empty prefecture code and exactly
            // one extracted code, equal to "010". The first match in findAll order wins.
            !myCondition.prefectureCode.isNullOrEmpty() && seCodeList.size == 1 && seCodeList[0] == "010"
        }
        // Local candidate that shadows the field; this.searchHistory is the cache, and this local
        // is set to null below when the cache is reused.
        var searchHistory: MsPersonalizeSearchHistoryView.SearchHistory? =
            if (myCondition != null) {
                // マイ条件からSearchHistoryを生成する。
                val myConditionWrap = MyconditionUtil.parseMyconditionDto(context, myCondition)
                MsPersonalizeSearchHistoryView.SearchHistory().apply {
                    // Saved conditions give visible false and history entries give true; visible
                    // is part of the equality check below, so switching source forces a new
                    // request even with identical parameters.
                    visible = false
                    conditionName = myConditionWrap.prefectureCode
                    hitCount = if (myConditionWrap.request.city.isEmpty()) {
                        6
                    } else {
                        7
                    }
                    // The saved condition's sort is written into the parsed request itself, so it
                    // takes part in the sort comparison below.
                    propertyListRequest = myConditionWrap.request.also {
                        it.sort = myCondition.sort
                    }
                }
            } else {
                // 履歴からの検索条件でのSearchHistoryを生成する。
                val bukkenJokenHistory = ConditionHistoryUtil.loadConditionHistories(
                    16, context
                ).find { jokenHistoryDto ->
                    (jokenHistoryDto as BaibaiJokenHistoryDto).searchCategory == "010"
                } as BaibaiJokenHistoryDto?
                if (bukkenJokenHistory != null) {
                    MsPersonalizeSearchHistoryView.SearchHistory().apply {
                        visible = true
                        conditionName = bukkenJokenHistory.commutingAreaCd
                        if (StringUtils.isBlank(conditionName)) {
                            // 2桁ゼロ埋めの都道府県コードを用いる。
                            conditionName = String.format(
                                Locale.ROOT,
                                "%02d",
                                bukkenJokenHistory.todofukenCd.toInt()
                            )
                        }
                        hitCount = Integer.valueOf(bukkenJokenHistory.searchKind)
                        // If toBuyListParam yields no request DTO, propertyListRequest is null and
                        // the searchKind 8 block is skipped. The cache comparison below then does
                        // not run, so this history always replaces the cache.
                        propertyListRequest = ConditionHistoryUtil.toBuyListParam(
                            context,
                            bukkenJokenHistory
                        ).propertyListRequestDto?.also { request ->
                            if (Integer.valueOf(bukkenJokenHistory.searchKind) == 8) {
                                // 駅の時の特別対応
                                description = bukkenJokenHistory.ekiNm
                                url = bukkenJokenHistory.changeTimesFirst
                                title = bukkenJokenHistory.timeNMinFirst
                                // description, url and title above resolve to the SearchHistory,
                                // the apply receiver; only prefectureCd is written to the request,
                                // replaced by commutingAreaCd.
                                request.prefectureCd = bukkenJokenHistory.commutingAreaCd
                            }
                        }
                    }
                } else null
            }
        // With no candidate, the returned LiveData holds null as its value rather than a Result.
        return if (searchHistory != null) {
            val newCondition = searchHistory.propertyListRequest
            val oldCondition = this.searchHistory.propertyListRequest
            if (newCondition != null && oldCondition != null) {
                // 前回取得したSearchHistoryと比較し、
                // 同じ条件ならば保持したSearchHistory、違う条件ならば新しいSearchHistoryを返す。
                // ただし、P,UPD,GIK,SORTは無視する。
                val newParams = newCondition.toParam().filter { param ->
                    "P" != param.name && "UPD" != param.name && "GIK" != param.name && "SORT" != param.name
                }.toMutableList()
                val oldParams =
                    oldCondition.toParam().filter { param -> "P" != param.name && "UPD" != param.name && "GIK" != param.name && "SORT" != param.name }
                        .toMutableList()
                // Matching is by name and value membership, not order: with old [A=1, B=2] and new
                // [A=1, B=3], only A=1 is found, so hitCount is 1 instead of 2 and the condition
                // counts as changed.
                val hitCount =
                    newParams.filter { param -> oldParams.any { it.name == param.name && it.value == param.value } }
                        .size
                // All five tests must hold to reuse the cache; after a failed request (isFailed) a
                // new request is always made.
                if (newParams.size == oldParams.size && hitCount == oldParams.size && newCondition.sort == oldCondition.sort
                    && searchHistory.visible == this.searchHistory.visible && searchHistoryResult?.isFailed != true
                ) {
                    // 条件が同じなので保持しているSearchHistoryを返す。
                    searchHistory = null
                    // A reused history is handed back with selected false, while a freshly built
                    // one gets selected true below.
                    this.searchHistory.selected = false
                }
            }

            if (searchHistory != null) {
                this.searchHistory = searchHistory
                // Constructing SearchHistoryResult sends the request from its init block, and the
                // returned LiveData has no value until a callback sets it.
                SearchHistoryResult(propertyListApi, searchHistory).also {
                    searchHistoryResult = it
                    this.searchHistory.selected = true
                }.liveData
            } else {
                // 条件が同じ場合は今まで保持した条件を渡す。
                val liveData = MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>>()
                liveData.value = Result.Success(this.searchHistory)
                liveData
            }
        } else {
            // SearchHistoryがない場合はnullを返す。
            MutableLiveData(null)
        }
    }

    /**
     * 検索結果を保持するクラス。
     * 検索リクエストを行い、結果のPositionを取得する。
     *
     * @param searchHistory 検索条件
     */
    private class SearchHistoryResult(
        private val propertyListApi: PropertyListApi,
        private val searchHistory: MsPersonalizeSearchHistoryView.SearchHistory
    ) {

        /**
         * LiveData returned to the caller; only onSuccess and onError give it a value, each time
         * as Result.Success.
         */
        val liveData = MutableLiveData<Result<MsPersonalizeSearchHistoryView.SearchHistory>>()

        /**
         * Read by loadSearchHistory so that a history whose request failed is never reused from
         * the cache.
         */
        var isFailed = false
            private set

        /**
         * Runs once per instance, so each new SearchHistoryResult issues exactly one request;
         * count and page are set to "1" because only the total hit count of the response is used.
         */
        init {
            // リクエストを作成する。
            val propertyListRequestDto =
                ParamUtil.copyPropertyListRequestDto(searchHistory.propertyListRequest).apply {
                    count = "1"
                    page = "1"
                }

            // リクエストを送信する。
            propertyListApi.createPropertyListTask(
                PropertyListBuyTaskCallback(), propertyListRequestDto.toParamNewArrivalMs()
            )
        }

        /**
         * 検索リクエストのコールバック関数。
         */
        private inner class PropertyListBuyTaskCallback :
            ApiTask.Callback<PropertyListResponseDto> {

            override fun onSuccess(dto: PropertyListResponseDto?) {
                // The total hit count is stored in position, for example 42 hits gives position
                // 42; a null response gives 0.
                searchHistory.position = dto?.totalhits ?: 0
                liveData.value = Result.Success(searchHistory)
            }

            override fun onError(code: Int, subCode: Int) {
                // 通信エラーの場合、次回の読み込みで再取得する。
                isFailed = true
                searchHistory.position = 0
                // The observer still receives a Success with position 0, so an error looks like
                // zero hits to it.
                liveData.value = Result.Success(searchHistory)
            }

            /**
             * Cancellation posts nothing and leaves isFailed false, so liveData keeps no value and
             * the next load may reuse this history.
             */
            override fun onCancelled() {

            }
        }
    }
}
