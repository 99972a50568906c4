/*
 * Observer that opens the property map screen for a result, but only when Play services are
 * available.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.ms.screen.propertylistmap.MsPropertyListMapActivity

class OpenMapObserver(val activity: MsPropertyListActivity) : (TransitionData) -> (Unit) {

    override operator fun invoke(transitionData: TransitionData) {
        // Play開発者サービスが使えない場合は地図を開かない
        val isError = MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")
        // A true result means the error case was shown, so no map is started.
        if (!isError) {
            // Request code 10 lets onActivityResult tell the map's result apart from those of
            // other launches.
            activity.startActivityForResult(IntentUtil.createParcelableIntent(activity, MsPropertyListMapActivity::class.java, transitionData.extras), 10)
        }
    }
}
