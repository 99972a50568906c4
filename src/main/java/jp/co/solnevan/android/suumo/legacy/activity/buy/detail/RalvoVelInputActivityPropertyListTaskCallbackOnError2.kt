/*
 * No-argument error callback that finishes the given activity and nothing else.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal class RalvoVelInputActivityPropertyListTaskCallbackOnError2(val activity: RalvoVelInputActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
