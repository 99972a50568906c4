/*
 * Does nothing when invoked; usable wherever a () -> Unit is required.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy.detail

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Nothing to do
    }

}
