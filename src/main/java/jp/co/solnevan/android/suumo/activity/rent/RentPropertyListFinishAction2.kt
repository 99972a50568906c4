/*
 * Closes the rent property list screen by calling finish when invoked.
 */
package jp.co.solnevan.android.suumo.activity.rent

internal class RentPropertyListFinishAction2(private val activity: RentPropertyListActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
