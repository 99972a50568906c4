/*
 * Gathers recommendation and pickup properties for a rent inquiry screen and publishes them as one
 * result. request launches a coroutine on the main dispatcher that runs two lookups in parallel
 * and waits for both. The first is a recommendation API call. The second picks candidate property
 * codes from the retained, history and mylist repositories and fetches their cassettes. Each
 * callback-based API is turned into a suspend function with suspendCoroutine, and the error and
 * cancel callbacks resume with null. The pickup callback also writes back to the retention, mylist
 * and history repositories for codes the cassette response did not return.
 */
package jp.co.solnevan.android.suumo.rent.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentPropertyCassetteApi
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentPropertyCassetteRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto.Result
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.repository.rent.RentInquiryRetentionRepository
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.RecommendFilterFunction
import jp.co.solnevan.android.suumo.ms.screen.top.ui.view.ViewCallback
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryRequestDto.ScreenType
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.rent.api.rentrecommendInquiry.RentRecommendInquiryResponseDto.ContentsItem
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope, so every request call launches into the same scope. The
 * SupervisorJob keeps a failed top-level coroutine from cancelling the others launched here.
 */
class RentInquiryRecommendRepository(
    private val context: Context,
    private val cassetteApi: RentPropertyCassetteApi,
    private val recommendInquiryApi: RentRecommendInquiryApi,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val retentionRepository: RentInquiryRetentionRepository,
    private val mylistRepository: MylistRepository
) : CoroutineScope {
    companion object {
        /**
         * Total item budget for the CONFIRM screen. It also caps the history and mylist candidate
         * lists and the CONFIRM history filter.
         */
        private const val MAX_COUNT_1: Int = 9
        /**
         * Total item budget for the FINISH screen.
         */
        private const val MAX_COUNT_2: Int = 10
    }

    /**
     * The getter is read on each access, so it sees job, which is initialised during construction
     * before any coroutine can read this.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Holds at most one result from each source, and any of them may be null. pickupResponseAsync
     * builds it only when at least one is non-null, with distinct property codes among the
     * non-null ones.
     */
    data class PickupItems(
        val retentionItem: Result?,
        val threeVisitItem: Result?,
        val mylistItem: Result?
    )

    /**
     * Either part is null when its call failed, was cancelled or had nothing to show.
     */
    data class RecommendData(
        val recommend: RentRecommendInquiryResponseDto?,
        val pickupItems: PickupItems?
    )

    private val job = SupervisorJob()

    /**
     * Returns an empty LiveData at once. Its value is set once, at the end of the launched
     * coroutine.
     */
    fun request(
        propertyCds: ArrayList<String>,
        screenType: ScreenType,
        tempExclusionTargetCds: List<String>
    ): MutableLiveData<Resource<RecommendData>> {
        return MutableLiveData<Resource<RecommendData>>()
            .also { liveData ->
                launch {
                    // Both async blocks start before either await, so the two lookups overlap, and
                    // awaiting the recommendation first does not hold back the pickup.
                    val recommendDeferred =
                        async { recommendResponseAsync(screenType, propertyCds) }
                    val pickupDeferred =
                        async {
                            pickupResponseAsync(
                                propertyCds = propertyCds,
                                tempExclusionTargetCds = tempExclusionTargetCds,
                                screenType = screenType
                            )
                        }
                    val recommendResponse: RentRecommendInquiryResponseDto? = recommendDeferred.await()
                    val pickupItems: PickupItems? = pickupDeferred.await()

                    // ピックアップ済みの物件はおすすめから除外する
                    val excludeCds =
                        listOfNotNull(
                            pickupItems?.mylistItem?.bukkenCd,
                            pickupItems?.retentionItem?.bukkenCd,
                            pickupItems?.threeVisitItem?.bukkenCd
                        )

                    // Rebuilds each contents item with its type, dropping bukkens whose code was
                    // picked up; a null bukkens list stays null. For example, if pickup chose A
                    // and a contents item held A and C, only C remains.
                    val recommendResponseList: List<ContentsItem>? =
                        recommendResponse?.contents?.map {
                            ContentsItem(
                                bukkens = it.bukkens?.filter { !excludeCds.contains(it.bukkenCd) },
                                contentsType = it.contentsType
                            )
                        }

                    // The when needs no else because it covers every ScreenType. The later take
                    // subtracts the pickup count: CONFIRM with three picked-up codes keeps 9 - 3 =
                    // 6 bukkens. groupBy then regroups those by contents type in first-seen order.
                    val count: Int =
                        when (screenType) {
                            ScreenType.CONFIRM -> MAX_COUNT_1
                            ScreenType.FINISH -> MAX_COUNT_2
                        }

                    // ピックアップ分を差し引いた件数に収める
                    val matchedItems =
                        screenType.countParameters()
                            .asSequence()
                            .mapNotNull(ViewCallback(recommendResponseList, 7))
                            .mapNotNull(RecommendFilterFunction(22))
                            .map {
                                // Mode 22 gives the item's bukkens paired with its contents type.
                                @Suppress("UNCHECKED_CAST")
                                it as List<Pair<RentRecommendInquiryApi.ContentsType, ContentsItem.BukkensItem>>
                            }
                            .flatten()
                            .take(count - excludeCds.size)
                            .groupBy({ it.first }, { it.second })
                            .map { it ->
                                ContentsItem(bukkens = it.value, contentsType = it.key)
                            }
                            .toList()

                    // Keeps the original meta and replaces only the contents. If the
                    // recommendation call gave null, the merged value stays null.
                    val recommendMerged =
                        recommendResponse?.let {
                            RentRecommendInquiryResponseDto(matchedItems, it.meta)
                        }
                    // Setting value directly is allowed because the coroutine runs on
                    // Dispatchers.Main.
                    liveData.value = Resource.ofData(RecommendData(recommendMerged, pickupItems))
                }
            }
    }

    /**
     * Each branch suspends until the API callback resumes it once. An invalid request resumes with
     * null without calling the API.
     */
    private suspend fun recommendResponseAsync(
        screenType: ScreenType,
        propertyCds: ArrayList<String>
    ): RentRecommendInquiryResponseDto? {
        return when (screenType) {
            ScreenType.CONFIRM -> {
                suspendCoroutine { continuation: Continuation<RentRecommendInquiryResponseDto?> ->
                    val requestDto =
                        RentRecommendInquiryRequestDto(context, propertyCds, ScreenType.CONFIRM)

                    if (requestDto.isInvalid()) {
                        continuation.resume(null)
                        // Leaving the lambda here skips the API call, so the continuation is not
                        // resumed a second time.
                        return@suspendCoroutine
                    }

                    // Taken as a set so the minus below removes every matching code from the
                    // history list.
                    val validInquiryList =
                        inquiryHistoryRepository.getValidInquiryHistoryCodes2("040").toSet()

                    // 問い合わせ済みの物件を除いた閲覧履歴の物件コード
                    val visitList =
                        historyRepository.getHistories3(1)
                            .filterIsInstance<ChintaiHistoryDto>()
                            .map { it.bukkenCd }
                            .minus(validInquiryList)

                    // On success the response is narrowed with the uninquired history codes and
                    // MAX_COUNT_1 before it is returned.
                    recommendInquiryApi.postConfirm(
                        object : ApiTask.Callback<RentRecommendInquiryResponseDto> {
                            override fun onSuccess(data: RentRecommendInquiryResponseDto?) {
                                continuation.resume(
                                    (data as RentRecommendInquiryResponseDto).filterPropertyCds(
                                        visitList,
                                        MAX_COUNT_1
                                    )
                                )
                            }

                            override fun onError(statusCode: Int, code: Int) {
                                continuation.resume(null)
                            }

                            override fun onCancelled() {
                                continuation.resume(null)
                            }
                        },
                        requestDto
                    )
                }
            }
            // Unlike CONFIRM, this branch returns the response unchanged, without reading history
            // or inquiry records.
            ScreenType.FINISH -> {
                suspendCoroutine { continuation: Continuation<RentRecommendInquiryResponseDto?> ->
                    val requestDto =
                        RentRecommendInquiryRequestDto(context, propertyCds, ScreenType.FINISH)
                    if (requestDto.isInvalid()) {
                        continuation.resume(null)
                        return@suspendCoroutine
                    }
                    recommendInquiryApi.postFinish(
                        object : ApiTask.Callback<RentRecommendInquiryResponseDto> {
                            override fun onSuccess(data: RentRecommendInquiryResponseDto?) {
                                continuation.resume(data as RentRecommendInquiryResponseDto)
                            }

                            override fun onError(statusCode: Int, code: Int) {
                                continuation.resume(null)
                            }

                            override fun onCancelled() {
                                continuation.resume(null)
                            }
                        },
                        requestDto
                    )
                }
            }
        }
    }

    /**
     * 保持物件・3回以上閲覧した物件・マイリストからピックアップ物件を取得する。
     */
    private suspend fun pickupResponseAsync(
        propertyCds: ArrayList<String>,
        tempExclusionTargetCds: List<String>,
        screenType: ScreenType
    ): PickupItems? {
        // Codes already on screen plus temporary exclusions; each source below also subtracts the
        // valid inquiry codes.
        val excludePropertyCds = propertyCds + tempExclusionTargetCds
        // The FINISH screen takes no mylist candidates, so at most two sources feed its pickup.
        val isNeedMylist = screenType != ScreenType.FINISH
        val validInquiryList =
            inquiryHistoryRepository.getValidInquiryHistoryCodes2("040")

        // At most two retained codes survive after every excluded or inquired code is removed.
        val cassetteRetantionPropertyCds =
            retentionRepository.loadRetainedPropertyCds()
                .minus((excludePropertyCds + validInquiryList).toSet())
                .take(2)

        // History candidates need a visit count of at least 3 and contractFlg "0", capped at
        // MAX_COUNT_1.
        val chintaiCds: List<String> =
            historyRepository.getHistories3(1).asSequence().map { it as ChintaiHistoryDto }
                .filter { it.contractFlg == "0" && it.visitCountSum >= 3 }.map { it.bukkenCd }
                .minus((excludePropertyCds + validInquiryList).toSet())
                .take(MAX_COUNT_1)
                .toList()

        // Mylist candidates use the same contractFlg and exclusion rules and the same cap.
        val mylistPropertyCds =
            if (isNeedMylist) {
                mylistRepository.listMylists(1).asSequence()
                    .map { it as ChintaiBookmarkDto }
                    .filter { it.contractFlg == "0" }.map { it.bukkenCd }
                    .minus((excludePropertyCds + validInquiryList).toSet())
                    .take(MAX_COUNT_1)
                    .toList()
            } else {
                emptyList()
            }

        // Joined in retention, history, mylist order and deduplicated, so each code is requested
        // once. For example, [A] + [A, B] + [B, C] gives [A, B, C].
        val bukkenLists =
            cassetteRetantionPropertyCds
                .plus(chintaiCds)
                .plus(mylistPropertyCds)
                .distinct()

        // With no candidates the cassette API is never called.
        if (bukkenLists.isEmpty()) {
            return null
        }

        val requestDto = RentPropertyCassetteRequestDto(bukkenLists)

        // The cassette callback is the only place this continuation is resumed.
        return suspendCoroutine { continuation: Continuation<PickupItems?> ->
            val callback =
                object : ApiTask.Callback<RentPropertyCassetteResponseDto> {
                    override fun onSuccess(data: RentPropertyCassetteResponseDto?) {
                        val response = data as RentPropertyCassetteResponseDto

                        // The output follows the order of cds, skipping codes absent from results.
                        fun findResults(results: List<Result>, cds: List<String>): List<Result> =
                            cds.mapNotNull {
                                results.find {
                                    result: Result ->
                                    result.bukkenCd == it
                                }
                            }

                        // Codes the cassette API actually returned; any requested code missing
                        // here counts as unavailable below.
                        val cds = response.resultList.map { it.bukkenCd }
                        val cassetteRetantionResults = findResults(response.resultList, cassetteRetantionPropertyCds)
                        val mylistResults = findResults(response.resultList, mylistPropertyCds)
                        val chintaiResults = findResults(response.resultList, chintaiCds)

                        // 取得できなかった物件を各リストから外す
                        retentionRepository.removePropertyCds(cassetteRetantionPropertyCds.filterNot { it in cds })
                        // Unreturned mylist and history codes are marked one by one, while the
                        // retention codes above are removed in one batch call.
                        mylistPropertyCds.filterNot { it in cds }.forEach { mylistRepository.markContracted(it) }
                        chintaiCds.filterNot { it in cds }.forEach { historyRepository.markContracted(it) }

                        // 重複しないように各リストから1件ずつ選ぶ
                        val item1 = cassetteRetantionResults.firstOrNull()
                        // Skips a history result equal to item1, so a code found in both lists
                        // appears once. For example, retention [A] and history [A, B] give item1 A
                        // and item2 B.
                        val item2 = chintaiResults.firstOrNull { it.bukkenCd != item1?.bukkenCd }
                        // Must differ from both earlier picks; item1 or item2 being null does not
                        // block a match.
                        val item3 =
                            mylistResults.firstOrNull {
                                it.bukkenCd != item1?.bukkenCd &&
                                    it.bukkenCd != item2?.bukkenCd
                            }
                        continuation.resume(
                            listOfNotNull(item1, item2, item3).let {
                                // When all three picks are null the result is null, and request
                                // then excludes nothing from the recommendations.
                                if (it.isNotEmpty()) {
                                    PickupItems(
                                        item1,
                                        item2,
                                        item3
                                    )
                                } else {
                                    null
                                }
                            }
                        )
                    }

                    override fun onError(statusCode: Int, code: Int) {
                        continuation.resume(null)
                    }

                    override fun onCancelled() {
                        continuation.resume(null)
                    }
                }
            // Starts the cassette request; the suspended caller resumes only through the callback
            // above.
            cassetteApi.get(callback, requestDto)
        }
    }
}
