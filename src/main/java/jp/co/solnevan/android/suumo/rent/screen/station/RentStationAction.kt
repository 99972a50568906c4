/*
 * Runs the action of a dialog button, chosen by index: 0 turns the screen's toggle switch on, and
 * any other index clears all-selected.
 */
package jp.co.solnevan.android.suumo.rent.screen.station

/**
 * 沿線・駅のアラートダイアログ用のアクション。
 */
class RentStationAction(
    val activity: RentStationActivity,
    val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                activity.binding.toggleSwitch.isChecked = true
            }
            else -> {
                activity.viewModel.setAllSelected(false)
            }
        }
    }
}
