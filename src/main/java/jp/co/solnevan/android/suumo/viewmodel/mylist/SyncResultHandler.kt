/*
 * Handles the result intent from the sync service. Result -2 fires the exceed-limit event and
 * clears the rid repository. Both -2 and a missing result (-1) set the view state to Idle. Any
 * other value builds the rent and buy requests and launches requestSortAndLoadByDb in the view
 * model's scope.
 */
package jp.co.solnevan.android.suumo.viewmodel.mylist

import android.content.Intent
import jp.co.solnevan.android.suumo.service.MylistSyncService
import event.Event
import kotlinx.coroutines.launch

internal class SyncResultHandler(private val viewModel: MylistViewModel) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        val result = intent.getIntExtra(MylistSyncService.EXTRA_RESULT, -1)
        // -1 (no result) or -2: stop without reloading from the database
        if (result == -2 || result == -1) {
            if (result == -2) {
                viewModel.exceedLimitEvent.setValue(Event(Unit))
                viewModel.ridRepository.clear()
            }
            viewModel.viewState.setValue(MylistViewModel.ViewState.Idle)
            return
        }
        val rentRequestDto = viewModel.createRentRequest()
        val buyRequestDto = viewModel.createBuyListRequest()
        viewModel.launch {
            viewModel.requestSortAndLoadByDb(rentRequestDto, buyRequestDto, viewModel)
        }
    }
}
