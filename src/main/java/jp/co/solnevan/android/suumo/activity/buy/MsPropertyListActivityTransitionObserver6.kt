/*
 * Opens RalvoVelInputActivity from the transition params through i_2.C. It attaches no beacon data
 * and no extras, so only the params travel.
 */
package jp.co.solnevan.android.suumo.activity.buy

import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.activity.buy.detail.RalvoVelInputActivity
import w8.TransitionData

internal class MsPropertyListActivityTransitionObserver6(private val activity: MsPropertyListActivity) :
    Function1<TransitionData<Any?>, Unit> {
    override fun invoke(it: TransitionData<Any?>) {
        activity.startActivity(i_2.C(activity, RalvoVelInputActivity::class.java, it.params))
    }
}
