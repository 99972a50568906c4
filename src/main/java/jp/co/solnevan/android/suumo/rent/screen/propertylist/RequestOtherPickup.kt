package jp.co.solnevan.android.suumo.rent.screen.propertylist

import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.response.PropertyListResponseDto
import jp.co.solnevan.android.suumo.rent.api.rentinquirycount.RentInquiryCountResponseDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.suspendCoroutine

/**
 * Builds the "other pickup" candidates from retained codes, visit history and mylist, then loads
 * their details and inquiry counts.
 */
class RequestOtherPickup(private val viewModel: RentPropertyListViewModel) {

    suspend operator fun invoke(): RentPropertyListViewModel.OtherPickupResults {
        val rappoCds = viewModel.inquiryHistoryRepository.getInquiryCds("040")

        val retentions = viewModel.retentionRepository.retentionCds

        val historyList = viewModel.historyRepository.getHistories3(1)
            .map { it as ChintaiHistoryDto }
        // Uncontracted history entries visited at least 3 times, skipping retained and inquired
        // codes, capped at 10.
        val threeTimes = historyList
            .filter {
                it.contractFlg == "0" &&
                        it.visitCountSum >= 3 &&
                        it.bukkenCd !in retentions &&
                        it.bukkenCd !in rappoCds
            }
            .take(10)
            .map { it.bukkenCd }

        val mylist = viewModel.mylistRepository.getBookmarks(1)
            .map { it as ChintaiBookmarkDto }
        // Each later group excludes codes already taken by earlier groups, so a code lands in only
        // one group.
        val mylistCds = mylist
            .filter {
                it.contractFlg == "0" &&
                        it.bukkenCd !in retentions &&
                        it.bukkenCd !in threeTimes &&
                        it.bukkenCd !in rappoCds
            }
            .take(10)
            .map { it.bukkenCd }

        // If fewer than 3 candidates remain, the whole group is dropped; otherwise it is capped at
        // 10.
        val historyCds = historyList
            .filter {
                it.contractFlg == "0" &&
                        it.bukkenCd !in retentions &&
                        it.bukkenCd !in threeTimes &&
                        it.bukkenCd !in mylistCds &&
                        it.bukkenCd !in rappoCds
            }
            .let { if (it.size < 3) emptyList() else it }
            .take(10)
            .map { it.bukkenCd }

        val allCds = (retentions + threeTimes + mylistCds + historyCds)

        // Skips the request when there is nothing to look up.
        if (allCds.isEmpty()) {
            return RentPropertyListViewModel.OtherPickupResults.EMPTY
        }

        val requestDto = PropertyListRequestDto().apply {
            type.add("040")
            propertyCd = allCds
            gik = "1"
            count = allCds.size.toString()
        }

        // Suspends until the LiveData delivers its first non-null Resource.
        val response = suspendCoroutine { continuation ->
            val resumer = SuspendLoadOtherPickupResumer(continuation)
            viewModel.propertyRepository.getPropertyListLiveData(requestDto)
                .observeForever(resumer)
        }

        // Any status other than 1 returns EMPTY and skips the cleanup below.
        if (response.status != 1) {
            return RentPropertyListViewModel.OtherPickupResults.EMPTY
        }

        val property = (response.data as PropertyListResponseDto?)
            ?.item
            .orEmpty()

        val responseCds = property.map { it.bukkenCd }

        // Codes absent from the response are treated as gone. Retentions are removed in one batch
        // call, bookmarks are removed one at a time, and three-visit histories are marked
        // contracted. History codes are left untouched.
        retentions
            .filter { it !in responseCds }
            .takeIf { it.isNotEmpty() }
            ?.let { viewModel.retentionRepository.remove(it) }

        mylistCds
            .filter { it !in responseCds }
            .forEach { viewModel.mylistRepository.removeBookmark(it) }

        threeTimes
            .filter { it !in responseCds }
            .forEach { viewModel.historyRepository.markContracted(it) }

        // Results follow each code list's order, not the response order; codes with no returned
        // item are skipped.
        val savedPropertyItems = findItemsByCodes(property, retentions)
        val threeTimesPropertyItems = findItemsByCodes(property, threeTimes)
        val mylistPropertyItems = findItemsByCodes(property, mylistCds)
        val historyPropertyItems = findItemsByCodes(property, historyCds)

        val counts: List<RentInquiryCountResponseDto?> = coroutineScope {
            // Runs in parallel batches of 20 codes; for example, 45 codes make 3 requests of 20,
            // 20 and 5.
            val requestCounts = responseCds.chunked(20).map { codes ->
                async { viewModel.fetchInquiryCounts(codes) }
            }
            requestCounts.awaitAll()
        }

        // A single failed batch makes results null, so every pickup gets a null count.
        val results = counts
            .takeIf { list -> list.none { it == null } }
            ?.mapNotNull { it }
            ?.map { it.resultList.orEmpty() }
            ?.flatten()

        val resultsArrayList = results?.let { ArrayList(it) }

        data class Pair(val item: PropertyListResponseDto.Item, val jukoHankyoCnt: Int?)

        // Takes the history item with the highest count, ranking null lowest, and keeps it only if
        // that count is above 0.
        val popularHistories = historyPropertyItems
            .map { item -> Pair(item, findInquiryCount(resultsArrayList, item)) }
            .takeIf { it.isNotEmpty() }
            ?.maxBy { it.jukoHankyoCnt ?: Int.MIN_VALUE }
            ?.takeIf { it.jukoHankyoCnt != null && it.jukoHankyoCnt > 0 }
            ?.let {
                RentPropertyListViewModel.OtherPickup(
                    RentPropertyListOtherPickupType.POPULAR_HISTORY,
                    it.item,
                    it.jukoHankyoCnt,
                )
            }

        val otherPickups = savedPropertyItems.toOtherPickups(results, RentPropertyListOtherPickupType.RETENTION) +
                threeTimesPropertyItems.toOtherPickups(results, RentPropertyListOtherPickupType.THREE_VISIT) +
                mylistPropertyItems.toOtherPickups(results, RentPropertyListOtherPickupType.MYLIST)

        return RentPropertyListViewModel.OtherPickupResults(
            otherPickups = otherPickups,
            popularHistories = popularHistories,
        )
    }

    companion object {

        private fun List<PropertyListResponseDto.Item>.toOtherPickups(
            receiveInquiryCountResults: List<RentInquiryCountResponseDto.Result>?,
            otherPickupType: RentPropertyListOtherPickupType,
        ): ArrayList<RentPropertyListViewModel.OtherPickup> {
            return ArrayList(
                this.map {
                    RentPropertyListViewModel.OtherPickup(
                        otherPickupType,
                        it,
                        findInquiryCount(receiveInquiryCountResults, it),
                    )
                }
            )
        }

        /**
         * Uses the first item matching each code.
         */
        private fun findItemsByCodes(
            items: List<PropertyListResponseDto.Item>,
            codes: List<String>,
        ) = codes.mapNotNull { cd -> items.firstOrNull { it.bukkenCd == cd } }.let { ArrayList(it) }

        /**
         * Null when counts are unavailable or the code has no entry.
         */
        private fun findInquiryCount(
            counts: List<RentInquiryCountResponseDto.Result>?,
            item: PropertyListResponseDto.Item,
        ) = counts?.find { item.bukkenCd == it.bukkenCd }?.jukoHankyoCnt
    }
}
