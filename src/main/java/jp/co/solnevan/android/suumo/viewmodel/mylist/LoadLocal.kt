/*
 * Fetches the rent and buy property lists at the same time, for whichever requests are non-null,
 * then brings local bookmarks in line with the results. If either fetch returns EmptyResult, the
 * view state goes to Idle and nothing else runs. For each successful response with a non-null item
 * list, the list is stored on the view model and every returned item is saved as a bookmark.
 * Requested codes missing from the response are then removed, and an empty list removes every
 * requested code. Quick-visit info is refreshed last.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.dto.ws.response.PropertyListResponseDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import resource.Resource

internal suspend fun CoroutineScope.loadLocal(
    rentRequestDto: PropertyListRequestDto?,
    buyRequestDto: PropertyListRequestDto?,
    viewModel: MylistViewModel
) {
    // Both async calls start before either await, so the two fetches run concurrently in the
    // caller's scope; a null request leaves its deferred null.
    val deferredPropertyList : kotlinx.coroutines.Deferred<Resource<PropertyListResponseDto>>? = rentRequestDto?.let {
        this.async { MylistViewModel.fetchPropertyList(viewModel, it) }
    }
    val deferredBuyProperty : kotlinx.coroutines.Deferred<Resource<PropertyListResponseDto>>? = buyRequestDto?.let {
        this.async { MylistViewModel.fetchPropertyList(viewModel, it) }
    }
    val propertyListResponseResource =(deferredPropertyList?.await())
    val buyPropertyListResponseResource = deferredBuyProperty?.await()
    // An EmptyResult on either side cancels the work for both sides and skips
    // refreshQuickVisitInfo, even when the other fetch succeeded.
    if (propertyListResponseResource is Resource.EmptyResult || buyPropertyListResponseResource is Resource.EmptyResult) {
        viewModel.viewState.setValue(MylistViewModel.ViewState.Idle)
        return
    }
    if (rentRequestDto != null) {
        // Any other non-Success result skips this side, and so does a null item list; in either
        // case rentItems keeps its previous value.
        if (propertyListResponseResource is Resource.Success) {
            (propertyListResponseResource.data as PropertyListResponseDto).item?.apply {
                viewModel.rentItems = this
                val rentPropertyCodes = rentRequestDto.propertyCd
                if (isEmpty()) {
                    for (propertyCd in rentPropertyCodes) {
                        viewModel.mylistRepository.removeBookmark(propertyCd)
                    }
                } else {
                    forEach {
                        viewModel.mylistRepository.saveBookmark(
                            it,
                            viewModel.rid()
                        )
                    }
                    // Collects the bukkenCd of each returned item, nulls included, so the
                    // requested codes can be checked against what came back.
                    val savedPropertyCodes =
                        ArrayList<String?>(size)
                    val iterator = iterator()
                    while (iterator.hasNext()) {
                        iterator.next().bukkenCd.let {
                            savedPropertyCodes.add(
                                it
                            )
                        }
                    }
                    // Example: codes A, B and C are requested and the response holds A and C, so
                    // B's bookmark is removed while A and C have just been saved.
                    for (code in rentPropertyCodes) {
                        if (!(savedPropertyCodes as kotlin.collections.List<*>).contains(
                                code
                            )) {
                            viewModel.mylistRepository.removeBookmark(code)
                        }
                    }
                }
            }
        }
    }
    if (buyRequestDto != null) {
        if (buyPropertyListResponseResource is Resource.Success) {
            (buyPropertyListResponseResource.data as PropertyListResponseDto).item?.apply {
                viewModel.buyItems = this
                // The buy side matches on projectCd rather than bukkenCd, and its remove calls
                // also pass rid.
                val buyPropertyCodes = buyRequestDto.projectCd
                if (isEmpty()) {
                    for (projectCd in buyPropertyCodes) {
                        viewModel.buyMylistRepository.removeBuyBookmark(
                            projectCd,
                            viewModel.rid()
                        )
                    }
                } else {
                    forEach {
                        viewModel.buyMylistRepository.saveBuyBookmark(
                            it,
                            viewModel.rid()
                        )
                    }
                    val savedbuyPropertyCodes =
                        ArrayList<String?>(size)
                    val iterator = iterator()
                    while (iterator.hasNext()) {
                        iterator.next().projectCd.let {
                            savedbuyPropertyCodes.add(
                                it
                            )
                        }
                    }
                    for (code in buyPropertyCodes) {
                        if (!(savedbuyPropertyCodes as kotlin.collections.List<*>).contains(
                                code
                            )) {
                            viewModel.buyMylistRepository.removeBuyBookmark(
                                code,
                                viewModel.rid()
                            )
                        }
                    }
                }
            }
        }
    }
    // Reached only when neither fetch returned EmptyResult, after both sides are handled.
    viewModel.refreshQuickVisitInfo()
}
