/*
 * Closes the rent property detail screen when invoked, taking no arguments.
 */
package jp.co.solnevan.android.suumo.activity.rent

internal class RentPropertyDetailFinishAction1(private val activity: RentPropertyDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
