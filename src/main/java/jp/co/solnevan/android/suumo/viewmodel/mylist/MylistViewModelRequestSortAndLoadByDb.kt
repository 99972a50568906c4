/*
 * Builds rent and buy property-list responses only for the non-null requests, then either hands
 * ViewState.Idle to viewState when either response is an empty result, or stores each successful
 * response's items before refreshing quick-visit info.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import ka.f_2
import ka.z_2
import resource.Resource

private suspend fun MylistViewModel.requestSortAndLoadByDb(
    coroutineScope: z_2,
    rentRequest: PropertyListRequestDto?,
    buyRequest: PropertyListRequestDto?,
) {
    // A null request leaves its deferred value and response null, so that side is skipped in every
    // later step.
    val rentResponseDeferred = rentRequest?.let { f_2.a(coroutineScope) { rentResponseAsync(this@requestSortAndLoadByDb, rentRequest) } }
    val buyResponseDeferred = buyRequest?.let { f_2.a(coroutineScope) { buyResponseAsync(this@requestSortAndLoadByDb, buyRequest) } }

    val rentResponse = rentResponseDeferred?.let { rentResponseDeferred.E() }
    val buyResponse = buyResponseDeferred?.let { buyResponseDeferred.E() }

    // One empty side stops everything, even when the other side succeeded.
    if (rentResponse is Resource.EmptyResult || buyResponse is Resource.EmptyResult) {
        viewState.j(MylistViewModel.ViewState.Idle)
        return
    }

    // Only a Success with a non-null item list replaces rentItems; any other outcome keeps the
    // previous list.
    rentRequest?.let { rentResponse?.let { it as? Resource.Success<PropertyListResponseDto>} }?.let { it.data.item?.let { rentItems = it }}
    buyRequest?.let { buyResponse?.let { it as? Resource.Success<PropertyListResponseDto>} }?.let { it.data.item?.let { buyItems = it }}
    refreshQuickVisitInfo()
    }
