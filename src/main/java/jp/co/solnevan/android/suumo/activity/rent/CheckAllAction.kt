package jp.co.solnevan.android.suumo.activity.rent

class CheckAllAction(
        private val activity: RentStationActivity
) : () -> Unit {
    /**
     * Changes only the over-prefecture checkbox's checked state. The adapter is not touched here.
     */
    override fun invoke() {
        activity.binding.overPrefectureCheckBox.isChecked = true
    }
}
