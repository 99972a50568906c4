/*
 * Closes the screen or deletes a commute destination, chosen by mode. Mode MODE_FINISH (0)
 * finishes the activity. Any other value removes the entry at the activity's destinationIndex from
 * its view model.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import jp.co.solnevan.android.suumo.legacy.util.Event

class CommuteConditionAction(
    private val activity: MelmeNiaConditionActivity,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            /** 画面を閉じる */
            MODE_FINISH -> {
                activity.finish()
            }

            /** 通勤先を削除する */
            else -> {
                val viewModel = activity.viewModel
                val index = activity.destinationIndex
                // The entry is removed from destinations before the index event is posted and
                // before refreshDestinations runs, so both see the shortened list. The event
                // carries the old index, which the handler's mode 3 uses to remove the matching
                // child view.
                viewModel.also {
                    it.destinations.removeAt(index)
                    it.removeDestinationLiveData.value = Event(index)
                    it.refreshDestinations()
                }
            }
        }
    }

    companion object {
        const val MODE_FINISH = 0 // 画面を閉じる
    }
}
