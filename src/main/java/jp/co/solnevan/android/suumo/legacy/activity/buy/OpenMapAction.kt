/*
 * Starts MsPropertyListMapActivity for a result, passing the transition's params, unless a MapUtil
 * check returns true first.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.MsPropertyListMapActivity

/**
 * 地図を開く
 */
internal class OpenMapAction(
    private val activity: MsPropertyListActivity,
) : (TransitionData) -> Unit {

    override fun invoke(transitionData: TransitionData) {
        if (MapUtil.f(activity, "googlePlayServicesError")) {
            return
        }
        val intent = IntentUtil.f(activity, MsPropertyListMapActivity::class.java, transitionData.params)
        // The result comes back to the activity's onActivityResult with request code 10, so the
        // activity's handler must check for that same code.
        activity.startActivityForResult(intent, 10)
    }
}
