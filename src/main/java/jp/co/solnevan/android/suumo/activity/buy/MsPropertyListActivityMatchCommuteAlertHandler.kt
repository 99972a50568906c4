/*
 * Shows the "alertBack" dialog with the given title and message. Both cancelling and pressing OK
 * finish the property list activity, through the two action classes attached here.
 */
package jp.co.solnevan.android.suumo.activity.buy

import jp.co.solnevan.android.suumo.fragment.dialog.AlertDialogFragmentX

internal class MsPropertyListActivityMatchCommuteAlertHandler(private val activity: MsPropertyListActivity) :
    Function1<MsPropertyListActivity.AlertBackDialogVariable, Unit> {
    override fun invoke(it: MsPropertyListActivity.AlertBackDialogVariable) {
        AlertDialogFragmentX.Manager("alertBack", it.title, it.message).apply {
            onCancel = MsPropertyListActivityMatchCommuteAlertCancelAction(activity)
            setPositiveButton("OK", MsPropertyListActivityMatchCommuteAlertOkAction(activity))
        }.show(activity)
    }
}
