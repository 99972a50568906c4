/*
 * Finds the newest usable saved search and asks the property list API for its hit count. Saved
 * conditions from the DAO are checked first, then the condition history. The repository caches the
 * last shown entry in searchHistory and the last count request in searchHistoryResult. If the
 * newest entry matches the cached one and the last fetch did not fail, the cache is reused without
 * a request. Otherwise the cache is replaced and a new count request is sent. If nothing
 * qualifies, the returned LiveData holds an error.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.salesforce.marketingcloud.SharedHelpers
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
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.data.KrPersonalizeTopSearchHistory
import org.apache.commons.lang3.StringUtils
import java.util.Locale

@OpenForTesting
class KrPersonalizeTopSearchHistoryRepository(
    private val context: Context,
    private val myconditionDao: MyconditionDao,
    private val propertyListApi: PropertyListApi
) {
    /**
     * Starts as a default instance; it is compared with the newest entry only when both have a
     * requestDto.
     */
    private var searchHistory: KrPersonalizeTopSearchHistory = KrPersonalizeTopSearchHistory()

    /**
     * Null until the first count request; loadSearchHistory reads its isFailed flag to force a
     * refetch after an error.
     */
    private var searchHistoryResult: SearchHistoryResult? = null

    fun loadSearchHistory(): MutableLiveData<Any?> {
        val latest = findLatestSearchHistory()
        if (latest != null) {
            val dto1 = latest.requestDto
            val dto2 = searchHistory.requestDto
            if (dto1 != null && dto2 != null) {
                // The P, UPD, GIK and SORT parameters are left out of the comparison; sort is
                // compared separately through the dto field.
                val params1 = dto1.toParam().filter { "P" != it.name && "UPD" != it.name && "GIK" != it.name && "SORT" != it.name }
                val params2 = dto2.toParam().filter { "P" != it.name && "UPD" != it.name && "GIK" != it.name && "SORT" != it.name }

                // same conditions: every parameter of the latest history has an equal name/value pair in the current one
                if (params1.size == params2.size
                    && params1.count { param -> params2.any { it.name == param.name && it.value == param.value } } == params2.size
                    && dto1.sort == dto2.sort && latest.enabled == searchHistory.enabled && searchHistoryResult?.isFailed != true) {
                    // On reuse no request is sent, the cached count stays, and pinned is cleared.
                    searchHistory.pinned = false
                    return MutableLiveData<Any?>().apply {
                        value = Result.Success(searchHistory)
                    }
                }
            }
            // The cache is replaced before the request, and pinned is set on the new entry once
            // the count request has been started.
            searchHistory = latest
            return SearchHistoryResult(propertyListApi, latest).also { searchHistoryResult = it }.result.also {
                latest.pinned = true
            }
        }

        // No saved condition or history entry qualified.
        val data = MutableLiveData<Any?>()
        SharedHelpers.setErrorResult(1, data)
        return data
    }

    /**
     * The first qualifying entry wins, and saved conditions are always tried before history
     * entries.
     */
    fun findLatestSearchHistory(): KrPersonalizeTopSearchHistory? {
        val myConditionList = myconditionDao.findAll()
        for (myconditionDto in myConditionList) {
            val request = MyconditionUtil.parseMyconditionDto(context, myconditionDto)

            if (StringUtils.isBlank(request.prefectureCode)) {
                continue
            }

            if (MyconditionUtil.extractSeCodes(myconditionDto.conditionUrl).any { it == "040" || it == "010" }) {
                continue
            }

            return KrPersonalizeTopSearchHistory().apply {
                // Saved-condition entries get enabled false and history entries get enabled true;
                // loadSearchHistory treats a change in this flag as a different search.
                enabled = false
                label = request.prefectureCode
                sortOrder = if (request.request.city.isEmpty()) 6 else 7

                // The saved sort is copied onto the request because loadSearchHistory compares
                // sort on its own.
                requestDto = request.request.also { it.sort = myconditionDto.sort }
            }
        }

        for (jokenHistoryDto in ConditionHistoryUtil.loadConditionHistories(16, context)) {
            // Only BaibaiJokenHistoryDto entries are considered; others are skipped.
            if (jokenHistoryDto !is BaibaiJokenHistoryDto) {
                continue
            }

            val baibaiJokenHistory = jokenHistoryDto

            val searchCategory = baibaiJokenHistory.searchCategory
            if (searchCategory.contains("010")) {
                continue
            }

            return KrPersonalizeTopSearchHistory().apply {
                this.enabled = true
                this.label = baibaiJokenHistory.commutingAreaCd
                if (StringUtils.isBlank(this.label)) {
                    this.label = String.format(Locale.ROOT, "%02d", baibaiJokenHistory.todofukenCd.toInt())
                }

                this.sortOrder = Integer.valueOf(baibaiJokenHistory.searchKind)
                requestDto = ConditionHistoryUtil.toBuyListParam(context, baibaiJokenHistory).propertyListRequestDto?.also {
                    // For searchKind 8 the prefecture code is replaced by commutingAreaCd and
                    // three extra fields are copied; this runs only when a request dto was built.
                    if (Integer.valueOf(baibaiJokenHistory.searchKind) == 8) {
                        it.prefectureCd = baibaiJokenHistory.commutingAreaCd
                        this.recordedAt = baibaiJokenHistory.ekiNm
                        this.areaCode = baibaiJokenHistory.changeTimesFirst
                        this.keyword = baibaiJokenHistory.timeNMinFirst
                    }
                }
            }
        }

        return null
    }

    /**
     * Sends a one-item count request for a history entry at construction and writes the hit count
     * back into that same entry.
     */
    class SearchHistoryResult(propertyListApi: PropertyListApi, private val searchHistory: KrPersonalizeTopSearchHistory) {
        val result = MutableLiveData<Any?>()

        var isFailed = false
            private set

        init {
            // The flags, count and page set below go onto the dto from
            // ParamUtil.copyPropertyListRequestDto and are never assigned back to
            // searchHistory.requestDto.
            val dto = ParamUtil.copyPropertyListRequestDto(searchHistory.requestDto)
            // More than one type sets newFlag; a single type adds its matching others code only if
            // it is absent, so repeated calls add no duplicates.
            if (dto.type.isNotEmpty() && dto.type.size > 1) {
                dto.newFlag = "1"
            } else {
                when (dto.type[0]) {
                    "011" -> if (!dto.others.contains("027")) {
                        dto.others.add("027")
                    }
                    "020" -> if (!dto.others.contains("016")) {
                        dto.others.add("016")
                    }
                    "021" -> if (!dto.others.contains("019")) {
                        dto.others.add("019")
                    }
                    "030" -> if (!dto.others.contains("015")) {
                        dto.others.add("015")
                    }
                }
            }

            // Only totalhits is used, so one item on the first page is requested.
            dto.count = "1"
            dto.page = "1"
            propertyListApi.createPropertyListTask(PropertyListBuyTaskCallback(), dto.toParam())
        }

        inner class PropertyListBuyTaskCallback : ApiTask.Callback<PropertyListResponseDto?> {
            override fun onSuccess(dto: PropertyListResponseDto?) {
                // A null reply counts as zero hits.
                searchHistory.count = dto?.totalhits ?: 0
                result.setValue(Result.Success(searchHistory))
            }

            /**
             * Errors are still reported as Success with count 0 so the entry is shown; isFailed
             * makes the next loadSearchHistory call fetch again instead of reusing it.
             */
            override fun onError(errorCode: Int, httpCode: Int) {
                isFailed = true
                searchHistory.count = 0
                result.setValue(Result.Success(searchHistory))
            }

            /**
             * Cancellation sets no value.
             */
            override fun onCancelled() {}
        }
    }
}
