/*
 * A callable that does nothing when invoked, shared through one reusable instance.
 */
package jp.co.solnevan.android.suumo.activity.buy.detail

class OnCreateNoOpAction : () -> Unit {
    override fun invoke() = Unit
    companion object {
        val instance = OnCreateNoOpAction()
    }
}
