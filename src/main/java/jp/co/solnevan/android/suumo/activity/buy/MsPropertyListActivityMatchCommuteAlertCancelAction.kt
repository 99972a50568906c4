/*
 * Finishes the property list activity; the alert handler wires it to onCancel.
 */
package jp.co.solnevan.android.suumo.activity.buy

internal class MsPropertyListActivityMatchCommuteAlertCancelAction(private val activity: MsPropertyListActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
