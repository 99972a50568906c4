/*
 * Opens BuyVisitActivity for the property in a TransitionData, passing its DTO as a parcelable
 * extra, the beacon flow data and a fixed search-page value, then starts it from the given list
 * activity.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.BuyVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class MsPropertyListActivitySetUpTransitionObserver8(private val activity: MsPropertyListActivity) : (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        val propertyInfoByBukkenDto = transitionData.dto

        val nextIntent = IntentUtil.createParcelableIntent(activity, BuyVisitActivity::class.java, propertyInfoByBukkenDto)

        // Flow data goes onto the same Intent before the start, so the next screen can read it
        // from its launch Intent.
        BeaconFlowManager.putFlowData(nextIntent, transitionData.beaconFlowData)
        nextIntent.putExtra(MsParam.EXTRA_SEARCH_PAGE, "403")

        activity.startActivity(nextIntent)
    }
}
