/*
 * When invoked, passes the activity and type code "010" to
 * NewArrivalActivity.requestPropertyListByType.
 */
package jp.co.solnevan.android.suumo.activity.newarrival

internal class NewArrivalSetupInspection10(
	private val activity: NewArrivalActivity
) : () -> Unit {

	override fun invoke() {
		NewArrivalActivity.requestPropertyListByType(activity, "010")
	}
}
