/*
 * Singleton callback whose invoke does nothing, usable wherever () -> Unit is expected.
 */
package jp.co.solnevan.android.suumo.activity.rent

internal object RentPropertyListNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
