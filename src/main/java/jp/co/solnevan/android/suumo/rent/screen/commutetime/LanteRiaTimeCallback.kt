/*
 * Runs a no-argument action on the commute time activity chosen by caseIndex: index 0 finishes it,
 * and any other index removes the destination at the view model's destinationIndex, posts that
 * index and republishes the destinations.
 */
package jp.co.solnevan.android.suumo.rent.screen.commutetime

import jp.co.solnevan.android.suumo.legacy.util.Event

class LanteRiaTimeCallback(val activity: LanteRiaTimeActivity, val caseIndex: Int) : Function0<Unit> {
    override fun invoke() {
        when (caseIndex) {
            0 -> activity.finish()
            else -> with(activity) {
                viewModel.run {
                    destinations.removeAt(destinationIndex)
                    stationsData.postValue(Event(destinationIndex))
                    publishDestinations()
                }
            }
        }
    }
}
