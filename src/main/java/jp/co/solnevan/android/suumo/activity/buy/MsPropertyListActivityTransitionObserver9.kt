/*
 * Opens MsQuickVisitActivity with the fixed origin code "403" as an extra. Unlike the
 * BuyVisitActivity observer, it attaches no beacon data to the intent.
 */
package jp.co.solnevan.android.suumo.activity.buy

import androidx.appcompat.widget.i_2
import jp.co.solnevan.android.suumo.activity.buy.detail.MsQuickVisitActivity
import t7.IntentExtras
import w8.TransitionData

internal class MsPropertyListActivityTransitionObserver9(private val activity: MsPropertyListActivity) :
    Function1<TransitionData<Any?>, Unit> {
    override fun invoke(it: TransitionData<Any?>) {
        val intent = i_2.C(activity, MsQuickVisitActivity::class.java, it.params)
        intent.putExtra(IntentExtras.EXTRA_ORIGIN_CODE, "403")
        activity.startActivity(intent)
    }
}
