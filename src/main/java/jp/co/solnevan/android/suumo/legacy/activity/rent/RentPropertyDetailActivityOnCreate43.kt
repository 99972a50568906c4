/*
 * Opens the shop list screen from the transition params. Unlike the other handlers here, it puts
 * no beacon flow data on the intent.
 */
package jp.co.solnevan.android.suumo.legacy.activity.rent

import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

class RentPropertyDetailActivityOnCreate43(
    private val activity: RentPropertyDetailActivity
) : Function1<TransitionData, Unit> {
    override fun invoke(data: TransitionData) {
        activity.startActivity(IntentUtil.createParcelableIntent(activity, RentShopListActivity::class.java, data.params))
    }
}
