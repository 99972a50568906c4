/*
 * Maps each view-model load state to LiveData updates and list posts for a chunked list. The view
 * model's chunkIndex decides whether a state concerns the first chunk or a later page, and it only
 * advances after a non-empty success.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables

class RentTraceListStateObserver(val viewModel: RentTraceListViewModel): Observer<Any?> {

    override fun onChanged(it: Any?) {
        val state = (it as RentTraceListViewModel.State?) ?: return
        val isFirstChunk = viewModel.chunkIndex == 0
        // Only an error on the first chunk makes this false; ERROR with chunkIndex 2 still gives
        // true.
        viewModel.emptyStateLiveData.value = (state != RentTraceListViewModel.State.ERROR) || !isFirstChunk
        // True only for LOADING on the first chunk.
        viewModel.errorLiveData.value = Event(state == RentTraceListViewModel.State.LOADING && isFirstChunk)
        when (state) {
            RentTraceListViewModel.State.LOADING -> {
                if (isFirstChunk) {
                    viewModel.bookmarkLiveData.value = Event(Unit)
                    // A first-chunk load clears the list; later loads keep the items and add a
                    // progress footer.
                    viewModel.postItemsWithFooter(emptyList())
                } else {
                    viewModel.postItemsWithFooter(footer = RentTraceListVariables.FooterItemVariable(isProgress = true))
                }
            }
            is RentTraceListViewModel.State.SUCCESS -> {
                val loadedItems = viewModel.loadedItems
                if (isFirstChunk) {
                    viewModel.appsFlyerRepository.logListView(
                        "040",
                        viewModel.flowData.prefectureCode,
                        viewModel.requestDto,
                        loadedItems
                    )
                }
                // Posts the existing property variables followed by the new items.
                viewModel.postItemsWithFooter(items = viewModel.propertyVariables.plus(state.items))
                if (state.items.isNotEmpty()) {
                    // Incremented before the beacon, so the first chunk sends 1; an empty result
                    // leaves the index unchanged.
                    viewModel.chunkIndex += 1
                    // New items whose propertyCd matches no bukkenCd in loadedItems are dropped.
                    val loadedPropertyIds = state.items.mapNotNull { vars ->
                        loadedItems.firstOrNull { it.bukkenCd == vars.propertyCd }
                    }
                    viewModel.analytics.sendBeaconForSarayomi(viewModel.requestDto, viewModel.chunkIndex, loadedPropertyIds)
                }
            }
            RentTraceListViewModel.State.ERROR -> {
                viewModel.loadingLiveData.value = Event(Unit)
                if (!isFirstChunk) {
                    // A failed later load keeps the footer but stops its progress display.
                    viewModel.postItemsWithFooter(footer = RentTraceListVariables.FooterItemVariable(isProgress = false))
                }
            }
        }
    }
}
