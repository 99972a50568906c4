package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountResponseDto
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.RentPersonalizeTopViewModel.Recommend
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.data.RentPersonalizePickup
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository.RecommendData
import jp.co.solnevan.android.suumo.rent.screen.personalizetop.repository.RentPersonalizeRecommendRepository.RecommendData.RecommendDto
import jp.co.solnevan.android.suumo.rent.screen.propertycards.data.RentPropertyCardsParamDto
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

// Pairs an item with its inquiry count, falling back to 0 when no count is found
private fun createPickup(
    inquiryCounts: RentInquiryCountResponseDto?,
    item: PropertyListResponseDto.Item?
): RentPersonalizePickup? {
    if (item == null) return null
    val jukoHankyoCnt = inquiryCounts?.resultList
        ?.firstOrNull { it.bukkenCd == item.bukkenCd }
        ?.jukoHankyoCnt ?: 0
    return RentPersonalizePickup(item, jukoHankyoCnt)
}

internal suspend fun RentPersonalizeTopViewModel.loadProperties(scope: CoroutineScope) {
    val info = withContext(scope.coroutineContext) {
        requestProperties()
    }

    // Every bookmark returned here must be a ChintaiBookmarkDto, or the cast throws and loading
    // stops.
    val historyPickupBukkenCodes = mylistRepository.getBookmarks(1).map { (it as ChintaiBookmarkDto).bukkenCd }

    mylistSummary = info.mylistSummary
    mylistItems = info.mylistItems
    updateMylistCassette()
    updateHistoryCassette(historyPickupBukkenCodes)

    val inquiryCountsRequest =
        listOfNotNull(info.retentionItem, info.threeVisitItem, info.mylistPickupItem).mapNotNull { it.bukkenCd }
    // The inquiry-count request only starts when at least one of the three items has a code;
    // otherwise no call is made and every pickup count falls back to 0.
    val inquiryCounts = if (inquiryCountsRequest.isNotEmpty())
        scope.async { inquiryCountRepository.getInquiryCount(inquiryCountsRequest) }
    else {
        null
    }

    val recommendRequestDto =
        searchHistoryRepository.getLatestSearchHistory()?.propertyListRequestDto
    val iRecommend: Deferred<Recommend?>
    val recommendData: Deferred<RecommendData?>

    if (recommendRequestDto != null && mylistItems.isNotEmpty()) {

        // Cached recommendation data is reused only when both parts are present; otherwise the
        // data is fetched again.
        if (recommend != null && newRecommendData != null) {
            iRecommend = scope.async { recommend }
            recommendData = scope.async { newRecommendData }
        } else {
            iRecommend = scope.async { recommend }
            recommendData =
                scope.async { requestRecommendData(recommendRequestDto, info) }
        }
    } else {
        iRecommend = scope.async { null }
        recommendData = scope.async { null }
    }

    // All requests run concurrently before these awaits, and a failure in any of them is rethrown
    // here.
    val inquiryCounts1 = inquiryCounts?.await()
    recommend = iRecommend.await()
    val recommendData1 = recommendData.await()

    retentionPickup = createPickup(inquiryCounts1, info.retentionItem)
    threeVisitPickup = createPickup(inquiryCounts1, info.threeVisitItem)
    mylistPickup = createPickup(inquiryCounts1, info.mylistPickupItem)
    // Drop properties that are already part of the current recommendation
    newRecommendData = recommendData1?.let {
        // With no current recommendation items, nothing is filtered out.
        val recommendBukkenCodes = recommend?.recommendData?.items?.mapNotNull { it.bukkenCd } ?: emptyList()
        val filtered = it.items
            .filter { !recommendBukkenCodes.contains(it.bukkenCd) }
            .map { RecommendDto(null, it) }
        it.copyWithRecommends(filtered)
    }
    updatePickupCassettes(historyPickupBukkenCodes)
    updateRecommendCassettes(historyPickupBukkenCodes)

    // Loading ends before the launch-date check, so the cassettes show even when no event is sent.
    loadingState.postValue(false)


    val recommendPcParam = recommend?.propertyCards
    recommendPcParam?.let {
        val prefLaunchDate =
            launchRecommendDateRepository.preferenceConfig.getLong("rent_launch_recommend_date", 0L)
        // Skip opening the recommendation when the stored launch date is today
        if (prefLaunchDate != 0L) {
            val date = Date(prefLaunchDate)
            val now = Date()

            val cal1 = Calendar.getInstance()
            cal1.setTime(date)
            val cal2 = Calendar.getInstance()
            cal2.setTime(now)

            // Era, year and day-of-year are compared in the default time zone, so 23:59 and 00:01
            // of the next day count as different days.
            val sameDay =
                ((cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA)) &&
                        (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) &&
                        (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)))

            // Leaves only this let block, so no event is sent.
            if (sameDay) return@let
        }
        recommendDetailEvent.setValue(
            Event(
                TransitionData(
                    RentPropertyCardsParamDto(
                        it,
                        recommend?.title
                    )
                )
            )
        )
    }
}
