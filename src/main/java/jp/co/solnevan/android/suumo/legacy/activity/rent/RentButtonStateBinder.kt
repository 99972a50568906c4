/*
 * Forwards the rent buttons' visibility flag straight to the activity's data binding.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

internal class RentButtonStateBinder(
    private val activity: RentPropertyDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(buttonsVisibility: Boolean) {
        activity.binding.setRentButtonsVisible(buttonsVisibility)
    }
}
