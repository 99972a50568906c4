/*
 * Invoked with a TransitionData, it builds an Intent for MsQuickVisitActivity carrying the DTO and
 * the fixed search-page value "403", then starts it; unlike the BuyVisitActivity route, it
 * attaches no beacon flow data.
 */
package jp.co.solnevan.android.suumo.legacy.activity.buy

import jp.co.solnevan.android.suumo.legacy.activity.buy.detail.MsQuickVisitActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.MsParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

internal class MsPropertyListActivitySetUpTransitionObserver9(private val activity: MsPropertyListActivity) : (TransitionData) -> Unit {
    override fun invoke(transitionData: TransitionData) {
        val propertyInfoByBukkenDto = transitionData.dto

        val nextIntent = IntentUtil.createParcelableIntent(activity, MsQuickVisitActivity::class.java, propertyInfoByBukkenDto)

        nextIntent.putExtra(MsParam.EXTRA_SEARCH_PAGE, "403")

        activity.startActivity(nextIntent)
    }
}
