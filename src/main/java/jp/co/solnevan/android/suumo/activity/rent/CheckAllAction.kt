package jp.co.solnevan.android.suumo.activity.rent

class CheckAllAction(
        private val activity: RentStationActivity
) : () -> Unit {
    /**
     * Delegates to setStationsChecked(true), which also refreshes the buttons and the scroll
     * position.
     */
    override fun invoke() {
        activity.setStationsChecked(true)
    }
}
