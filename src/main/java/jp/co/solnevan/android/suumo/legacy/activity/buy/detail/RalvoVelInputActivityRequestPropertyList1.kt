/*
 * Callback that closes the given activity by calling finish, with no other effect.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivityRequestPropertyList1(val activity: RalvoVelInputActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
