/*
 * Function object that resends the view model's current request.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap

class ReloadAction(
    val activity: RentPropertyListMapActivity
) : (() -> Unit) {
    override fun invoke() {
        activity.viewModel.postRequest()
    }
}
