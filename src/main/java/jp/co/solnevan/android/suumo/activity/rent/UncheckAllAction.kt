/*
 * Clears every station's check through the activity, then refreshes the buttons.
 */
package jp.co.solnevan.android.suumo.activity.rent

class UncheckAllAction(
        private val activity: RentStationActivity
) : () -> Unit {
    override fun invoke() {
        activity.setStationsChecked(false)
    }
}
