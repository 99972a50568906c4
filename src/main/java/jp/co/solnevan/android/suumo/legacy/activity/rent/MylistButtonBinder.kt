/*
 * Hands the mylist button data to the activity binding, then attaches a ButtonClickListener with
 * code 16 to the mylist button.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

internal class MylistButtonBinder(
    private val activity: RentPropertyDetailActivity
) : (RentPropertyDetailActivity.MylistButtonVariable) -> Unit {
    override fun invoke(mylistButton: RentPropertyDetailActivity.MylistButtonVariable) {
        activity.binding.setMylistButton(mylistButton)

        activity.binding.mylistButton.setOnClickListener(ButtonClickListener(activity, 16))
    }
}
