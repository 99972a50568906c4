/*
 * Passes each observed value, which must be a Boolean, to the binding's contents flag.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

internal class MsPropertyListBindingFlagObserver(private val activity: MsPropertyListActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        activity.binding.setContentsFlag(it as Boolean)
    }
}
