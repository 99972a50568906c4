/*
 * Unwraps an Event holding a detail response and a type string, and hands both to onAction on one
 * of two listener interfaces. The constructor used fixes listenerType, and invoke casts the stored
 * activity back to the matching interface.
 */
package app.detail.sub

import jp.co.solnevan.android.suumo.legacy.activity.BaseActivity
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.ms.data.api.detail.MsDetailResponseDto
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubActionView
import jp.co.solnevan.android.suumo.ms.screen.detail.sub.ui.view.MsPropertyDetailSubFooterView

/** Passes the telephone event on to the hosting activity's listener. */
class ActionListenerForwarder : (Any) -> Any {
    private val listener: BaseActivity
    private val listenerType: Int

    constructor(listener: MsPropertyDetailSubActionView.ActionListener) {
        // The listener must also be a BaseActivity, or this cast throws ClassCastException during
        // construction.
        this.listener = listener as BaseActivity
        listenerType = 0
    }

    constructor(listener: MsPropertyDetailSubFooterView.ActionListener) {
        this.listener = listener as BaseActivity
        listenerType = 1
    }

    /**
     * Always returns Unit; p1 must be an Event whose content is such a Pair, or the cast throws.
     */
    override fun invoke(p1: Any) = Unit.apply {
        when (listenerType) {
            0 -> {
                val param = (p1 as Event<Pair<MsDetailResponseDto, String>>).content
                (listener as MsPropertyDetailSubActionView.ActionListener).onAction(param.first, param.second)
            }
            else -> {
                val param = (p1 as Event<Pair<MsDetailResponseDto, String>>).content
                (listener as MsPropertyDetailSubFooterView.ActionListener).onAction(param.first, param.second)
            }
        }
    }
}
