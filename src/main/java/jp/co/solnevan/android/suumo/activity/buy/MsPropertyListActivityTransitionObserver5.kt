/*
 * Opens MsPropertyListGalleryActivity from the transition params through i_2.C. Unlike the detail
 * observers, it attaches no beacon data.
 */
package jp.co.solnevan.android.suumo.activity.buy

import androidx.appcompat.widget.i_2
import w8.TransitionData

internal class MsPropertyListActivityTransitionObserver5(private val activity: MsPropertyListActivity) :
    Function1<TransitionData<Any?>, Unit> {
    override fun invoke(it: TransitionData<Any?>) {
        activity.startActivity(i_2.C(activity, MsPropertyListGalleryActivity::class.java, it.params))
    }
}
