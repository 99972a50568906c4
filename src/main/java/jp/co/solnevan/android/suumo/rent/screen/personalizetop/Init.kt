package jp.co.solnevan.android.suumo.rent.screen.personalizetop

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconManagerX
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * コンテンツ順序の取得を待ってから検索履歴と物件を読み込む.
 */
private suspend fun RentPersonalizeTopViewModel.init() {
    // Suspends until pickupItemsState first emits, from either requestContentsOrder or the initial
    // state set below.
    suspendCoroutine<Unit> {
        pickupItemsState.observeForever { _ ->
            it.resume(Unit)
        }
        val userUuid = BeaconManagerX.getUserData(beaconRepository.context)?.beaconUserUuid
        if (userUuid != null) {
            launch {
                requestContentsOrder(userUuid)
            }
        } else {
            // Without a user UUID, this value ends the wait above.
            pickupItemsState.value = RentPersonalizeTopActivity.initialState
        }
    }

    // Cancels any earlier history load so only one runs at a time.
    loadHistoryJob?.cancel()
    loadHistoryJob = launch { loadHistory() }

    loadingState.add(true)
    launch { loadProperties() }
}
