/*
 * Turns taps on the commute-condition screen into view-model work, choosing the branch by the
 * action code given at construction: codes 0 and 1 each start a station-list fetch that carries an
 * action built with the other code, and any other code appends an empty destination.
 */
package jp.co.solnevan.android.suumo.ms.screen.search.commutecondition

import android.view.View
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.screen.search.commutecondition.data.MelmeNiaConditionVariables

class MelmeNiaConditionClickListener(private val activity: MelmeNiaConditionActivity,
                                         private val action: Int): View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                with(activity.viewModel) {
                    fetchStationList(this, MelmeNiaConditionAction(this, 1))
                }
            }
            1 -> {
                with(activity.viewModel) {
                    fetchStationList(this, MelmeNiaConditionAction(this, 0))
                }
            }
            else -> {
                with(activity.viewModel) {
                    // 出先を1件追加して画面へ通知
                    destinations.add(MelmeNiaConditionViewModel.Destination())
                    // The new destination is always the last entry, so lastIndex is its position;
                    // the event carries that index with its display strings so the screen can add
                    // one row.
                    val index = destinations.lastIndex
                    addDestinationLiveData.value = Event(MelmeNiaConditionVariables.DestinationVariable(index, destinations[index]))
                }
            }
        }
    }
}
