/*
 * Builds the data for the rent inquiry recommendation area by running two requests at the same
 * time: a recommend-inquiry call and a pickup call that fetches property cassettes. Each
 * callback-based ApiTask is wrapped in suspendCoroutine, so its async block can be awaited like a
 * value. The pickup side picks candidate codes from the retention store, from browse history and
 * from bookmarks, then writes the outcome back to those repositories. When both calls resolve,
 * recommended properties that repeat a pickup are removed, and the rest are trimmed so pickups
 * plus recommends stay within 10. The result is set on the returned LiveData.
 */
package jp.co.solnevan.android.suumo.legacy.repository.rent

import android.content.Context
import androidx.lifecycle.MutableLiveData
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.api.ApiUtil
import jp.co.solnevan.android.suumo.legacy.api.parser.rent.RentPropertyCassetteParser
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentPropertyCassetteApi
import jp.co.solnevan.android.suumo.legacy.api.service.rent.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentPropertyCassetteRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentRecommendInquiryResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.InquiryHistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mylist.MylistRepository
import jp.co.solnevan.android.suumo.legacy.ws.ApiTask
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The class is its own CoroutineScope, so every coroutine started by request is a child of the job
 * field and runs with the context defined below.
 */
class RentInquiryRecommendRepository constructor(
    private val context: Context,
    private val cassetteApi: RentPropertyCassetteApi,
    private val recommendInquiryApi: RentRecommendInquiryApi,
    private val historyRepository: HistoryRepository,
    private val inquiryHistoryRepository: InquiryHistoryRepository,
    private val retentionRepository: RentInquiryRetentionRepository,
    private val mylistRepository: MylistRepository,
) : CoroutineScope {

    /**
     * A SupervisorJob is used, so a failing child does not cancel its siblings or the scope
     * itself. Every coroutine started here becomes one of its children, and awaitJobs goes through
     * those children.
     */
    private val job = SupervisorJob()
    /**
     * Because the context uses Dispatchers.Main, the launch body runs on the main thread. That is
     * why liveData.value can be assigned directly at the end of request. The repository reads
     * inside the suspendCoroutine blocks also run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Holds one chosen cassette result per pickup source. Any of the three can be null. Selection
     * in onSuccess guarantees that the non-null items have distinct bukkenCd values.
     */
    data class PickupItems(
        val retentionItem: RentPropertyCassetteResponseDto.Result?,
        val threeVisitItem: RentPropertyCassetteResponseDto.Result?,
        val mylistItem: RentPropertyCassetteResponseDto.Result?,
    ) {
        companion object
    }

    /**
     * recommend is null when the request DTO is invalid or the API reports an error. pickupItems
     * is null when there were no candidates or the cassette call failed.
     */
    data class RecommendData(
        val recommend: RentRecommendInquiryResponseDto?,
        val pickupItems: PickupItems?,
    )

    /**
     * レコメンド対象物件とレコメンド物件のリクエストをする
     *
     * @param requestPropertyCds これからリクエストする物件
     * @param screenType 問い合わせ入力or完了画面
     * @param inquiredPropertyCds すでに問い合わせ送信している物件
     */
    fun request(
        requestPropertyCds: ArrayList<String>,
        screenType: RentRecommendInquiryRequestDto.ScreenType,
        inquiredPropertyCds: List<String>
    ): MutableLiveData<Resource<RecommendData>> {

        /**
         * The LiveData is returned to the caller before the coroutine finishes. It stays without a
         * value until both requests have resolved.
         */
        val liveData = MutableLiveData<Resource<RecommendData>>()
        launch {
            // This deferred and pickupRequest run concurrently. Neither is awaited until both have
            // been started.
            val recommendRequest = async {
                when (screenType) {
                    RentRecommendInquiryRequestDto.ScreenType.CONFIRM -> {
                        // Each suspendCoroutine block must resume its continuation exactly once.
                        // That single resume is what lets the await calls further down return.
                        suspendCoroutine<RentRecommendInquiryResponseDto?> { continuation ->
                            val requestDto = RentRecommendInquiryRequestDto(
                                context,
                                requestPropertyCds,
                                RentRecommendInquiryRequestDto.ScreenType.CONFIRM
                            )
                            // An invalid request resolves to null without any network call. The
                            // labelled return keeps the rest of the block from running and
                            // prevents a second resume.
                            if (requestDto.isInvalid()) {
                                continuation.resume(null)
                                return@suspendCoroutine
                            }

                            // Codes stored under the same "040" key are read again in the pickup
                            // block.
                            val inquiryHistoryPropertyCds = inquiryHistoryRepository.getPropertyCds("040")
                            val browseHistoryPropertyCds =
                                historyRepository.getHistories(1)
                                    .filterIsInstance<ChintaiHistoryDto>().map { it.bukkenCd }

                            // Browsed codes that also appear in the inquiry history are kept out
                            // of the exclusion list. For example, browsed [A, B, C] with inquiry
                            // history {B} gives the exclusion list [A, C].
                            val exclusionPropertyCds =
                                browseHistoryPropertyCds - inquiryHistoryPropertyCds.toSet()

                            RentRecommendInquiryApi.createApiTask(
                                recommendInquiryApi,
                                recommendInquiryApi.confirmUrl,
                                object :
                                    ApiTask.Callback<RentRecommendInquiryResponseDto> {
                                    override fun onCancel() {
                                    }

                                    override fun onError(
                                        statusCode: Int,
                                        responseErrorCode: Int
                                    ) {
                                        // An error resolves to null instead of throwing, so a
                                        // failed recommend call still lets the pickup result be
                                        // delivered.
                                        continuation.resume(null)
                                    }

                                    override fun onSuccess(response: RentRecommendInquiryResponseDto?) {
                                        // Only the confirm screen passes the exclusion list and
                                        // the limit 10 to filterPropertyCds. The finish branch
                                        // returns the response as it is.
                                        continuation.resume(
                                            (response as RentRecommendInquiryResponseDto).filterPropertyCds(
                                                exclusionPropertyCds,
                                                10
                                            )
                                        )
                                    }
                                },
                                requestDto
                            )
                        }
                    }
                    // This is the same request as the confirm branch, but it uses finishUrl and
                    // applies no history-based exclusion.
                    RentRecommendInquiryRequestDto.ScreenType.FINISH -> {
                        suspendCoroutine<RentRecommendInquiryResponseDto?> { continuation ->
                            val requestDto = RentRecommendInquiryRequestDto(
                                context,
                                requestPropertyCds,
                                RentRecommendInquiryRequestDto.ScreenType.FINISH
                            )
                            if (requestDto.isInvalid()) {
                                continuation.resume(null)
                                return@suspendCoroutine
                            }

                            RentRecommendInquiryApi.createApiTask(
                                recommendInquiryApi,
                                recommendInquiryApi.finishUrl,
                                object :
                                    ApiTask.Callback<RentRecommendInquiryResponseDto> {
                                    override fun onCancel() {
                                    }

                                    override fun onError(
                                        statusCode: Int,
                                        responseErrorCode: Int
                                    ) {
                                        continuation.resume(null)
                                    }

                                    override fun onSuccess(response: RentRecommendInquiryResponseDto?) {
                                        continuation.resume(response as RentRecommendInquiryResponseDto)
                                    }
                                },
                                requestDto
                            )
                        }
                    }
                }
            }

            val pickupRequest = async {
                // Bookmarks become pickup candidates on every screen type except FINISH.
                val isMylistRequest = screenType != RentRecommendInquiryRequestDto.ScreenType.FINISH
                // Every code being requested now or already inquired is removed from all three
                // candidate lists below.
                val requestDefaultPickupPropertyCds = requestPropertyCds.plus(
                    // 一部の問い合わせ送信処理でpickupsにリクエストしないため、必要なものだけリクエストに含める
                    inquiredPropertyCds
                )

                suspendCoroutine<PickupItems?> { continuation ->
                    val historyLocalPropertyCds = inquiryHistoryRepository.getPropertyCds("040")
                    // The retention store is filtered against the exclusion set, and at most 2
                    // retention candidates are kept.
                    val retentionPropertyCds = (retentionRepository.getPropertyCds() -
                        (requestDefaultPickupPropertyCds + historyLocalPropertyCds).toSet()).take(2)

                    // Each history entry is cast rather than filtered, so every entry returned
                    // here must be a ChintaiHistoryDto. The kept entries have contractFlg "0" and
                    // a visit count of at least 3, up to 9 of them.
                    val threeVisitPropertyCds =
                        (historyRepository
                            .getHistories(1)
                            .asSequence()
                            .map { it as ChintaiHistoryDto }
                            .filter { it.contractFlg == "0" && it.visitCountSum >= 3 }
                            .map { it.bukkenCd } -
                            (requestDefaultPickupPropertyCds + historyLocalPropertyCds).toSet())
                            .take(9)
                            .toList()

                    // Bookmarks use the same contract filter and the same exclusion set, also
                    // capped at 9.
                    val mylistPropertyCds = if (isMylistRequest) {
                        (mylistRepository
                            .getBookmarks(1)
                            .asSequence()
                            .map { it as ChintaiBookmarkDto }
                            .filter { it.contractFlg == "0" }
                            .map { it.bukkenCd } -
                            (requestDefaultPickupPropertyCds + historyLocalPropertyCds).toSet())
                            .take(9)
                            .toList()
                    } else {
                        // On the finish screen there are no bookmark candidates, so the onSuccess
                        // loop over mylistPropertyCds does nothing.
                        emptyList()
                    }

                    // distinct keeps the first occurrence, which gives the sources priority in the
                    // order retention, three-visit, then bookmark. For example, [A] + [A, B] + [B,
                    // C] becomes [A, B, C].
                    val orderedRequestPropertyCds = (retentionPropertyCds +
                        threeVisitPropertyCds +
                        mylistPropertyCds)
                        .distinct()

                    // With no candidates, the pickup resolves to null without a network call, and
                    // no repository is updated.
                    if (orderedRequestPropertyCds.isEmpty()) {
                        continuation.resume(null)
                    } else {
                        val params = RentPropertyCassetteRequestDto(orderedRequestPropertyCds)
                        // The query combines the uid and key parameters built by
                        // ApiUtil.createParams with the candidate codes from the request DTO.
                        val task = ApiTask<RentPropertyCassetteResponseDto>(
                            "get",
                            cassetteApi.url,
                            ApiUtil.createParams(
                                R.string.rent_property_cassette_uid,
                                cassetteApi.uid,
                                R.string.rent_property_cassette_key,
                            ).plus(params.toParam()),
                            RentPropertyCassetteParser()
                        )
                        task.execute(
                            object : ApiTask.Callback<RentPropertyCassetteResponseDto> {
                                override fun onCancel() {
                                }

                                override fun onError(statusCode: Int, responseErrorCode: Int) {
                                    continuation.resume(null)
                                }

                                override fun onSuccess(response: RentPropertyCassetteResponseDto?) {
                                    val results = (response as RentPropertyCassetteResponseDto).resultList

                                    // These returned codes decide below which candidates are
                                    // saved, which are excluded, and which are chosen.
                                    val successBukkenCds = results.map { it.bukkenCd }

                                    // 賃貸では取得したPickupは次回以降リクエストせず
                                    val succeedRetentionPropertyCds =
                                        retentionPropertyCds.filter { it !in successBukkenCds }
                                    // Only the retention candidates missing from the response are
                                    // passed to the store. For example, candidates [A, B] with a
                                    // response containing A saves [B].
                                    retentionRepository.savePropertyCds(succeedRetentionPropertyCds)

                                    // 取得できなかったPickupはリクエスト対象から除外する(DSにも反映)
                                    mylistPropertyCds.filter { it !in successBukkenCds }.forEach {
                                        // The candidate lists hold nullable codes, so the non-null
                                        // assertion throws if a null code was requested and did
                                        // not come back.
                                        mylistRepository.excludeFromPickup(it!!)
                                    }
                                    threeVisitPropertyCds.filter { it !in successBukkenCds }
                                        .forEach {
                                            historyRepository.excludeFromPickup(it!!)
                                        }

                                    // Each source gets the first of its requested codes that the
                                    // response contains. Later sources skip codes already chosen.
                                    // For example, retention [A], three-visit [A, B] and a
                                    // response containing A and B gives A and B.
                                    val retentionItem = results.filterByRequestedCds(
                                        retentionPropertyCds
                                    ).firstOrNull()
                                    val threeVisitItem = results.filterByRequestedCds(
                                        threeVisitPropertyCds
                                    ).firstOrNull { it.bukkenCd != retentionItem?.bukkenCd }
                                    val mylistItem = results.filterByRequestedCds(
                                        mylistPropertyCds
                                    ).firstOrNull {
                                        it.bukkenCd != retentionItem?.bukkenCd &&
                                            it.bukkenCd != threeVisitItem?.bukkenCd
                                    }

                                    continuation.resume(
                                        PickupItems(
                                            retentionItem = retentionItem,
                                            threeVisitItem = threeVisitItem,
                                            mylistItem = mylistItem,
                                        )
                                    )
                                }

                                // Results follow the order of the requested codes, not the order
                                // of the response. A code with no matching result is dropped, and
                                // when a code has several matches the first one is used.
                                private fun List<RentPropertyCassetteResponseDto.Result>.filterByRequestedCds(
                                    bukkenCds: List<String?>
                                ): List<RentPropertyCassetteResponseDto.Result> =
                                    bukkenCds.mapNotNull { bukkenCd ->
                                        this.firstOrNull { result -> result.bukkenCd == bukkenCd }
                                    }
                            }
                        )
                    }
                }
            }
            // Recommend is awaited first, but both deferreds were already running, so the total
            // wait is about the longer of the two calls.
            val recommend = recommendRequest.await()
            val pickupItems = pickupRequest.await()

            // This holds the 0 to 3 codes actually shown as pickups. Its size sets the recommend
            // budget below.
            val pickupBukkenCds = listOfNotNull(
                pickupItems?.mylistItem?.bukkenCd,
                pickupItems?.retentionItem?.bukkenCd,
                pickupItems?.threeVisitItem?.bukkenCd,
            )

            // Any recommended property that matches a pickup is removed from every content group,
            // so the same property is not shown twice.
            val newRecommendData = recommend?.copy(
                contents = recommend.contents?.map {
                    it.copy(bukkens = it.bukkens?.filterNot { bukken ->
                        bukken.bukkenCd in pickupBukkenCds
                    })
                }
            )
            // Content groups are put in the order given by screenType.countParameters(), and types
            // missing from the response are skipped. The groups are flattened into (type, bukken)
            // pairs and cut to 10 minus the number of pickups. They are then regrouped, with
            // groupBy keeping first-appearance order. For example, 2 pickups leave room for 8
            // recommended properties.
            val formattedRecommend = newRecommendData?.copy(
                contents = screenType.countParameters().asSequence().mapNotNull { param ->
                    newRecommendData.contents?.firstOrNull {
                        it.contentsType == param.contentsType
                    }
                }.mapNotNull {
                    it.bukkens?.map { bukken ->
                        it.contentsType to bukken
                    }
                }.flatten().take(
                    10 - pickupBukkenCds.size
                ).groupBy(
                    { it.first },
                    { it.second }
                ).map { (contentsType, bukkens) ->
                    RentRecommendInquiryResponseDto.ContentsItem(
                        bukkens = bukkens,
                        contentsType = contentsType,
                    )
                }.toList()
            )
            // This is the only assignment of a value to the LiveData. It is always marked success,
            // and a failed part shows up as a null field instead.
            liveData.value = Resource.success(
                RecommendData(
                    recommend = formattedRecommend,
                    pickupItems = pickupItems,
                )
            )
        }

        return liveData
    }

    /**
     * Suspends until every coroutine currently started in this scope has completed. It joins the
     * children one at a time.
     */
    private suspend fun awaitJobs() {
        job.children.forEach { it.join() }
    }

    companion object
}
