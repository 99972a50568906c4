package jp.co.solnevan.android.suumo.ms.screen.inquiry.input

import jp.co.solnevan.android.suumo.legacy.util.TaskUtil

/**
 * Dialog actions of the inquiry input screen. Kind 12 is the cancel of the back-cancellable
 * progress dialog: it cancels the pending requests and closes the screen. Every other kind (the
 * cancel and OK of the error alerts: 6/7 no property left, 8/9 no property code, 18/19 property
 * list error) closes the screen, which cannot go on without its properties.
 */
class ActionClickListener(
    private val activity: RalvoVelInputActivity,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        if (kind == 12) {
            TaskUtil.cancel(activity.propertyListTask, activity.memberTask)
        }
        activity.finish()
    }
}
