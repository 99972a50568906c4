/*
 * Forwards the phone button enabled flag straight to the activity's data binding.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

internal class TelButtonStateBinder(
    private val activity: RentPropertyDetailActivity
) : (Boolean) -> Unit {
    override fun invoke(buttonsEnabled: Boolean) {
        activity.binding.setTelButtonEnabled(buttonsEnabled)
    }
}
