/*
 * Holds the repositories and utilities that the personalized buy top screen draws on; the shown
 * methods turn a stored search condition into a URL query and mark history entries absent from a
 * fetched list. buildSearchQuery reads the first saved condition and falls back to the latest
 * search history request. matchingConditionId is taken from matchingConditionUtil once, when the
 * use case is built, and stays mutable afterwards.
 */
package jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop

import android.content.Context
import android.net.Uri
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.odan.data.KrPersonalizeTopApiCommonData
import jp.co.solnevan.android.suumo.legacy.repository.BeaconRepository
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.buy.BuyMylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.BuyHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.util.ConditionTextUtil
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopHistoryRepository
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopInputBukkenRepository
import jp.co.solnevan.android.suumo.odan.screen.krpersonalizetop.repository.KrPersonalizeTopRecommendRepository
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListCountRepository
import jp.co.solnevan.android.suumo.odan.screen.matchingpropertylist.repository.MatchingPropertyListRepository
import jp.co.solnevan.android.suumo.odan.util.MatchingConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyConditionUtil
import jp.co.solnevan.android.suumo.odan.util.MatchingPropertyListConditionTextUtil

class KrPersonalizeTopUseCase(
    val context: Context,
    val inputBukkenRepository: KrPersonalizeTopInputBukkenRepository,
    val historyRepository: BuyHistoryRepository,
    val mylistRepository: BuyMylistRepository,
    val inquiryHistoryRepository: InquiryHistoryRepository,
    beaconRepository: BeaconRepository,
    val matchingConditionUtil: MatchingConditionUtil,
    val matchingPropertyListConditionTextUtil: MatchingPropertyListConditionTextUtil,
    val matchingPropertyListRepository: MatchingPropertyListRepository,
    val matchingPropertyConditionUtil: MatchingPropertyConditionUtil,
    val myconditionRepository: MyconditionRepository,
    val searchHistoryRepository: SearchHistoryRepository,
    val personalizeHistoryRepository: KrPersonalizeTopHistoryRepository,
    val krPersonalizeTopRecommendRepository: KrPersonalizeTopRecommendRepository,
    val matchingPropertyListCountRepository: MatchingPropertyListCountRepository,

    ) {

    /**
     * Groups three string-keyed maps with the cassette list; values in the two beacon maps may be
     * null, while recommendId values may not.
     */
    data class ContentsOrderData(
        val beaconName: Map<String, String?>,
        val beaconValue: Map<String, String?>,
        val recommendId: Map<String, String>,
        val cassettes: List<KrPersonalizeTopApiCommonData.Cassette>
    )

    var matchingConditionId: Long? = matchingConditionUtil.updatedDate()
    val conditionTextWrapper: ConditionTextUtil.Wrapper = ConditionTextUtil.Wrapper()

    fun buildSearchQuery(): String? {
        /**
         * A saved condition wins over search history; when both are absent the method returns
         * null.
         */
        val condition = myconditionRepository.getFirstCondition() ?: searchHistoryRepository.getLatestPropertyListRequest()
        return if (condition != null) {
            Uri.Builder()
                .also { builder ->
                    condition.toParam().forEach {
                        // Each param is appended as a name=value pair, so params a=1 and b=2 give
                        // the query "a=1&b=2"; Uri.getQuery returns it decoded, and repeated names
                        // stay as repeated pairs.
                        builder.appendQueryParameter(it.name, it.value)
                    }
                }
                .build()
                .query
        } else {
            null
        }
    }

    // Marks stored IDs that are missing from the fetched list
    fun removeStaleHistory(historySet: ArrayList<String>, historyList: MutableList<PropertyListResponseDto.Item>) {
        val propertyIdList = historyList.map { it.projectCd }
        // Each stored ID not among the fetched projectCd values is marked: stored [A, B, C] and
        // fetched A, C mark only B. An empty fetched list marks every stored ID, and a duplicated
        // stored ID is marked once per occurrence.
        historySet.filter { !propertyIdList.contains(it) }.forEach {
            historyRepository.markContracted(it)
        }
    }

    companion object

}
