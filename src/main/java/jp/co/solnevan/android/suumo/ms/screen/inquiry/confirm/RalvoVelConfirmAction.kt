/*
 * Returns one binding view of the confirm activity, chosen by mode, or runs a closing action: mode
 * 3 only finishes the activity, while mode 5 and every unlisted mode post a confirm error event
 * first.
 */
package jp.co.solnevan.android.suumo.ms.screen.inquiry.confirm

import jp.co.solnevan.android.suumo.ms.broadcast.RalvoVelConfirmErrorBroadcast

// mode selects which binding view is returned or which closing action runs
class RalvoVelConfirmAction(
    val activity: RalvoVelConfirmActivity,
    val mode: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.binding.surveyLayout
            1 -> activity.binding.recommendView
            2 -> activity.binding.footerButtonsView
            3 -> {
                activity.finish()
            }
            4 -> activity.binding.telLayout
            5 -> {
                RalvoVelConfirmErrorBroadcast.confirmErrorEvent.postValue(Unit)
                // postValue only queues the event, so observers receive it after this finish call,
                // and the value returned here is Unit.
                activity.finish()
            }
            else -> {
                RalvoVelConfirmErrorBroadcast.confirmErrorEvent.postValue(Unit)
                activity.finish()
            }
        }
    }

}
