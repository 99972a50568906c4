/*
 * Closes the owning MylistActivity by calling finish when invoked.
 */
package jp.co.solnevan.android.suumo.activity.mylist

/**
 * finish activity.
 */
internal class FinishActivityAction(private val activity: MylistActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
