/*
 * Loads the personalized top screen's data in one pass. It first fetches property info and
 * refreshes the mylist and history cassettes. It then runs inquiry counts and two recommendation
 * fetches concurrently in the given scope. Once all three are awaited, it sets the pickups and
 * recommendation state on the view model and refreshes their cassettes. Finally it may emit one
 * carousel event listing recommendations that are not bookmarked and not in the "040" history
 * list.
 */
package jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.legacy.repository.Resource
import jp.co.solnevan.android.suumo.legacy.repository.Result
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.repository.RentInquiryCountRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.data.RentPersonalizePickup
import jp.co.solnevan.android.suumo.rent.screen.rentpersonalizetop.repository.RentPersonalizeRecommendRepository
import jp.co.solnevan.android.suumo.rent.screen.rentpropertycards.data.RentPropertyCardsParamDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Returns null only for a null item; a missing resource, response or matching bukkenCd gives count
 * 0. For example, an item with bukkenCd X against a resultList holding X with count 3 yields a
 * pickup with 3.
 */
private fun makePickup(
    resource: Resource<RentInquiryCountRepository.InquiryCountDto?>?,
    item: PropertyListResponseDto.Item?
): RentPersonalizePickup? {
    if (item == null) return null
    val dto = resource?.data ?: return RentPersonalizePickup(item, 0)
    val result = dto.response ?: return RentPersonalizePickup(item, 0)
    val jukoHankyoCnt = result.resultList?.find { it.bukkenCd == item.bukkenCd }
        ?.jukoHankyoCnt
        ?: 0
    return RentPersonalizePickup(item, jukoHankyoCnt)
}

internal suspend fun RentPersonalizeTopViewModel.loadProperties(scope: CoroutineScope) {
    val properties = withContext(scope.coroutineContext) {
        fetchPropertyInfo()
    }
    val mylistBukkenCds = mylistRepository.findBookmarks(1)
        .map { (it as ChintaiBookmarkDto).bukkenCd }
    mylistItems = properties.mylistItems
    historyItems = properties.historyItems
    updateMylistCassette()
    updateHistoryCassette(mylistBukkenCds)

    val inquiryBukkenCds = listOf(
        properties.retentionItem,
        properties.threeVisitItem,
        properties.pickupMylistItem
    ).mapNotNull { it?.bukkenCd }

    // Counts are requested only for pickup items that exist; with none, no task starts and every
    // pickup gets count 0.
    val inquiryCountsAsyncTask = if (inquiryBukkenCds.isNotEmpty()) {
        scope.async { fetchInquiryCounts(inquiryBukkenCds) }
    } else null

    val searchHistoryRequest = searchHistoryRepository.findLatestSearchHistory()?.request
    val recommendTask: Deferred<Result<RentPersonalizeRecommendRepository.RecommendData>?>
    val newRecommendTask: Deferred<Result<RentPersonalizeRecommendRepository.RecommendData>?>
    // Without a latest search history or with empty history, both tasks just yield null. When
    // recommendData and newRecommendData are both already set, the rent and new recommendations
    // are fetched. Otherwise contents order and the search-history result are fetched.
    if (searchHistoryRequest != null && historyItems.isNotEmpty()) {
        val cachedRecommend = recommendData
        if (cachedRecommend != null && newRecommendData != null) {
            recommendTask = scope.async { fetchRentRecommend() }
            newRecommendTask = scope.async { fetchNewRecommend() }
        } else {
            recommendTask = scope.async { fetchContentsOrder() }
            newRecommendTask = scope.async { fetchSearchHistoryResult(searchHistoryRequest) }
        }
    } else {
        recommendTask = scope.async { null }
        newRecommendTask = scope.async { null }
    }

    // Awaiting only after every task has started lets the requests overlap; an exception thrown
    // inside any async block is rethrown here.
    val inquiryCounts = inquiryCountsAsyncTask?.await()
    val recommendResult = recommendTask.await()
    val newRecommendResult = newRecommendTask.await()

    retentionPickup = makePickup(inquiryCounts, properties.retentionItem)
    threeVisitPickup = makePickup(inquiryCounts, properties.threeVisitItem)
    mylistPickup = makePickup(inquiryCounts, properties.pickupMylistItem)
    // A failed result or an empty item list clears recommendData, so the filtering below treats
    // recommendations as absent.
    recommendData = if (recommendResult is Result.Success) {
        recommendResult.data?.takeIf { !it.listResponseItems.isNullOrEmpty() }
    } else null
    // New recommendations leave out items already in the history or the recommendations
    newRecommendData = if (newRecommendResult is Result.Success &&
        !newRecommendResult.data?.listResponseItems.isNullOrEmpty()
    ) {
        val recommendBukkenCds = recommendData?.listResponseItems?.mapNotNull { it.bukkenCd } ?: emptyList()
        // Example: history codes A and B plus recommendation C turn a new list of A, C and D into
        // D alone.
        val excludedBukkenCds = properties.historyItems.map { it.bukkenCd } + recommendBukkenCds
        newRecommendResult.data?.let { data ->
            data.copy(listResponseItems = data.listResponseItems.filter { it.bukkenCd !in excludedBukkenCds })
        }
    } else null

    // Pickups and recommendation cassettes are refreshed only after every field above is assigned,
    // so they read consistent state.
    updatePickups(mylistBukkenCds)
    updateRecommendCassettes(mylistBukkenCds)
    _initDoneData.j(false)

    // Bookmarks are read again here with a cast that skips other types, so the carousel excludes
    // the mylist as it stands now.
    val finalMylistBukkenCds = mylistRepository.findBookmarks(1)
        .mapNotNull { (it as? ChintaiBookmarkDto)?.bukkenCd }
    val excludedBukkenCds = bukkenHistoryRepository.findBukkenCds("040") + finalMylistBukkenCds
    val displayItems = recommendData?.listResponseItems
        ?.filter { it.bukkenCd !in excludedBukkenCds }
        ?.takeIf { it.isNotEmpty() }
    // Opens the recommend cards only when they have not been shown today
    if (displayItems != null && launchRecommendDateRepository.isNotLaunchedToday()) {
        _carouselLiveData.setValue(
            Event(TransitionData(RentPropertyCardsParamDto(displayItems, recommendData?.title)))
        )
    }
}
