/*
 * Opens the shop map screen from a transition, but first runs the Google Play services check in
 * MapUtil. Only a false result from that check leads to building the intent from the params with
 * beacon flow data and starting it.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil
import jp.co.solnevan.android.suumo.legacy.util.MapUtil
import jp.co.solnevan.android.suumo.rent.screen.rentshopmap.RentShopMapActivity

class RentPropertyDetailActivityOnCreate42(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        // The map is opened only when no Google Play services error was reported
        if (!MapUtil.showPlayServicesErrorIfUnavailable(activity, "googlePlayServicesError")) {
            // When the check returns true, no intent is built and nothing is started, so the tap
            // ends here.
            val intent = IntentUtil.createParcelableIntent(activity, RentShopMapActivity::class.java, data.params)
            BeaconFlowManager.putFlowData(intent, data.beaconData)
            activity.startActivity(intent)
        }
    }
}
