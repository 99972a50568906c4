/*
 * Opens MsQuickVisitActivity from the map screen, passing transitionData.data and a fixed
 * from-screen value. Unlike the visit transition, it attaches no beacon flow data.
 */
package jp.co.solnevan.android.suumo.ms.screen.propertylistmap

import android.content.Intent
import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class ShowQuickVisitTransition(private val activity: MsPropertyListMapActivity) : (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        activity.run {
            val intent: Intent = IntentUtil.createParcelableIntent(this, MsQuickVisitActivity::class.java, transitionData.data).also {
                // The fixed value "403" is sent under KEY_FROM_SCREEN, the same value
                // ShowBuyVisitTransition uses, and it is added before launch.
                it.putExtra(MsParam.KEY_FROM_SCREEN, "403")
            }
            startActivity(intent)
        }
    }
}
