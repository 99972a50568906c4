/*
 * Builds the recommendation and pickup data for a rent inquiry screen. request runs two coroutines
 * side by side. One calls the recommend inquiry API for the CONFIRM or FINISH screen. The other
 * gathers candidate property codes from retention, browsing history and the mylist, then fetches
 * their cassettes. Both callback APIs are bridged with suspendCoroutine, so each callback must
 * resume its continuation once, or nothing is posted. Once both finish, pickup codes are removed
 * from the recommend contents, which are reordered and capped, and one SUCCESS response is posted
 * to the returned LiveData.
 */
package jp.co.solnevan.android.suumo.repository.rent

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import g6.ViewModelFactory
import jp.co.solnevan.android.suumo.api.service.rent.RentRecommendInquiryApi
import jp.co.solnevan.android.suumo.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.dto.ws.request.RentPropertyCassetteRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.RentRecommendInquiryRequestDto
import jp.co.solnevan.android.suumo.dto.ws.request.RentRecommendInquiryRequestDto.ScreenType
import jp.co.solnevan.android.suumo.dto.ws.response.RentPropertyCassetteResponseDto
import jp.co.solnevan.android.suumo.dto.ws.response.RentRecommendInquiryResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.suspendCoroutine
import n8.ApiResponse
import n8.InquiryHistoryRepository
import p8.HistoryRepository
import s8.MylistRepository
import t8.PickupCallback
import t8.RecommendConfirmCallback
import t8.RecommendFinishCallback
import t8.RentInquiryRetentionRepository

/**
 * Implementing CoroutineScope ties every launch and async inside request to job and the main
 * dispatcher.
 */
internal class RentInquiryRecommendRepository(private val context: Context, private val cassetteApi: ViewModelFactory,
                                              private val recommendInquiryApi: RentRecommendInquiryApi,
                                              private val historyRepository: HistoryRepository,
                                              private val inquiryHistoryRepository: InquiryHistoryRepository,
                                              private val retentionRepository: RentInquiryRetentionRepository,
                                              private val mylistRepository: MylistRepository) : CoroutineScope {

    /**
     * Parent of all coroutines started by request; cancelling it would stop any request still in
     * flight.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Returns the LiveData at once; its single value is posted later, after both branches below
     * complete.
     */
    fun request(inquiryBukkenCdList: List<String>, screenType: ScreenType, noticeBukkenCdList: List<String>): LiveData<ApiResponse<RecommendData?>> {
        return MutableLiveData<ApiResponse<RecommendData?>>().also { liveData ->
            launch {
                // Yields null without any network call when the request dto reports isInvalid.
                val recommendResponseAsync = async {
                    // Only CONFIRM and FINISH are handled; any other screen type throws here, the
                    // exception surfaces at await, and no value is posted.
                    when (screenType) {
                        ScreenType.CONFIRM -> {
                            val requestDto = RentRecommendInquiryRequestDto(context, inquiryBukkenCdList, ScreenType.CONFIRM)
                            if (requestDto.isInvalid) {
                                null
                            } else {
                                // This shadows the parameter: from here on the name holds stored
                                // inquiry history codes for "040", while the dto above was built
                                // from the argument.
                                val inquiryBukkenCdList = inquiryHistoryRepository.getBukkenCds("040")
                                // History codes already present in that inquiry history are
                                // removed; minus with a Set drops every occurrence. The result
                                // goes to the confirm callback.
                                val targetBukkenCdList = historyRepository.getHistories(1)
                                        .filterIsInstance<ChintaiHistoryDto>()
                                        .map(ChintaiHistoryDto::bukkenCd)
                                        .minus(inquiryBukkenCdList.toSet())
                                suspendCoroutine<RentRecommendInquiryResponseDto?> { recommendContinuation ->
                                    recommendInquiryApi.createRequest(recommendInquiryApi.confirmUrl,
                                            RecommendConfirmCallback(targetBukkenCdList, recommendContinuation), requestDto)
                                }
                            }
                        }
                        ScreenType.FINISH -> {
                            val requestDto = RentRecommendInquiryRequestDto(context, inquiryBukkenCdList, ScreenType.FINISH)
                            if (requestDto.isInvalid) {
                                null
                            } else {
                                suspendCoroutine<RentRecommendInquiryResponseDto?> { recommendContinuation ->
                                    recommendInquiryApi.createRequest(recommendInquiryApi.finishUrl, RecommendFinishCallback(recommendContinuation), requestDto)
                                }
                            }
                        }
                        else -> throw IllegalStateException()
                    }
                }
                val pickupResponseAsync = async {
                    // Codes on the current inquiry or notice are excluded from all three sources
                    // below, together with codes from the stored inquiry history.
                    val checkBukkenCdList = inquiryBukkenCdList + noticeBukkenCdList
                    // The mylist source is used on every screen except FINISH.
                    val addMylist = (screenType != ScreenType.FINISH)
                    val inquiryBukkenCdList = inquiryHistoryRepository.getBukkenCds("040")
                    // 保留物件
                    val retentionBukkenCdList = retentionRepository.getBukkenCds().minus((checkBukkenCdList + inquiryBukkenCdList).toSet()).take(2)
                    // 3回以上閲覧
                    val threeVisitBukkenCdList = historyRepository.getHistories(1).asSequence()
                            .map(ThreeVisitCastToChintaiHistory)
                            .filter(ThreeVisitFilter)
                            .map(ThreeVisitBukkenCd)
                            .minus((checkBukkenCdList + inquiryBukkenCdList).toSet())
                            .take(3 * 3).toList()
                    // マイリスト
                    val mylistBukkenCdList = if (addMylist) {
                        // Lazy pipeline: cast, filter, map to code, exclude checked codes, keep at
                        // most 3 * 3 = 9. The three-visit list above is capped the same way, and
                        // retention at 2.
                        mylistRepository.getBookmarks(1).asSequence()
                                .map(MylistCastToChintaiBookmark)
                                .filter(MylistFilter)
                                .map(MylistBukkenCd)
                                .minus((checkBukkenCdList + inquiryBukkenCdList).toSet()).take(3 * 3).toList()
                    } else {
                        emptyList()
                    }
                    // Order is retention, then three-visit, then mylist, with duplicates across
                    // sources dropped, so at most 2 + 9 + 9 = 20 codes are requested.
                    val bukkenCdList = (retentionBukkenCdList + threeVisitBukkenCdList + mylistBukkenCdList).distinct()
                    // With no candidates the cassette API is not called and pickup is null.
                    if (bukkenCdList.isEmpty()) {
                        null
                    } else {
                        // The callback receives each source list separately, along with the
                        // combined request.
                        suspendCoroutine<PickupItems?> { pickupContinuation ->
                            cassetteApi.setOnCallback(PickupCallback(retentionBukkenCdList, this@RentInquiryRecommendRepository, mylistBukkenCdList, threeVisitBukkenCdList, pickupContinuation), RentPropertyCassetteRequestDto(bukkenCdList))
                        }
                    }
                }

                // Both async blocks start before the first await, so the two API calls run
                // concurrently.
                val recommend = recommendResponseAsync.await()
                val pickup = pickupResponseAsync.await()

                // Up to three codes, one per pickup slot; null slots or codes are skipped.
                val pickupBukkenCdList = listOfNotNull(pickup?.mylistItem?.bukkenCd, pickup?.retentionItem?.bukkenCd, pickup?.threeVisitItem?.bukkenCd)
                // Pickup properties are removed from every recommend content so that none is shown
                // twice; contents is null when recommend is null.
                val contents = recommend?.contents?.map {
                    RentRecommendInquiryResponseDto.ContentsItem(it.bukkens?.filter { !pickupBukkenCdList.contains(it.bukkenCd) }, it.contentsType)
                }
                // Order the contents by the screen's count parameters and keep at most 10 items including the pickups
                val newContent = screenType.countParameters().asSequence()
                        .mapNotNull { countParameter -> contents?.firstOrNull { it.contentsType == countParameter.contentsType } }
                        .mapNotNull { content -> content.bukkens?.map { content.contentsType to it } }
                        .flatten()
                        .take(10 - pickupBukkenCdList.size)
                        .groupBy { it.first }
                        .map { (contentsType, pairs) -> RentRecommendInquiryResponseDto.ContentsItem(pairs.map { it.second }, contentsType) }
                        .toList()
                // newContent example: with two pickups, take keeps the first 8 bukkens across
                // contents in countParameters order. A count parameter with no matching content is
                // skipped, and groupBy keeps first-seen type order. The original meta is reused.
                val newRecommend = if (recommend != null) RentRecommendInquiryResponseDto(newContent, recommend.meta) else null
                // Always SUCCESS, even when both recommend and pickup are null.
                liveData.postValue(ApiResponse(ApiResponse.Status.SUCCESS, RecommendData(newRecommend, pickup)))
            }
        }
    }

    /**
     * Either part may be null independently; the recommend part is null when its request dto was
     * invalid.
     */
    data class RecommendData(val recommend: RentRecommendInquiryResponseDto?, val pickupItems: PickupItems?)
    /**
     * One cassette result per source slot, each nullable.
     */
    data class PickupItems(val retentionItem: RentPropertyCassetteResponseDto.Result?, val threeVisitItem: RentPropertyCassetteResponseDto.Result?, val mylistItem: RentPropertyCassetteResponseDto.Result?)
}
