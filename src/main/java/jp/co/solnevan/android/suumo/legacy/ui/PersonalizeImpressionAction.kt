/*
 * Sends impression tracking for the counter view when kind is 0, and for the mylist view for any
 * other kind. The FrameLayout is cast to that type, so a mismatched view throws. For the counter,
 * two events are sent once while the contract LiveData is true, and isCounterVisible stops
 * repeats. For the mylist, one event lists the property items, and then the list is passed to
 * sendImpressions.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.widget.FrameLayout
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import com.salesforce.marketingcloud.SharedHelpers

/**
 * 目的：ImpressionBkを送るアクション
 */
class PersonalizeImpressionAction(val view: FrameLayout, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                view as PersonalizeCounterView
                val model = view.viewModel
                val data = BeaconData(view.activity.javaClass)

                // 移転情報Impression
                if (!model.isCounterVisible && model.contractLiveData.value == true) {
                    // Set before sending, so later invocations skip both events.
                    model.isCounterVisible = true
                    model.bkRepository.trackEventBeacon("MovingImpression", data)
                    model.bkRepository.trackEventBeacon("SaleImpression", data)
                }
            }
            else -> {
                view as PersonalizeMylistView
                val model = view.viewModel
                val data = BeaconData(view.activity.javaClass)

                // マイリストから送信
                model.propertyItems.value?.filterIsInstance<PersonalizeMylistView.PropertyItemVariable>()?.let {
                    for (d in it) {
                        SharedHelpers.addBeaconParam(
                            if (d.type == "040") "bc" else "nc",
                            d.propertyCd,
                            data
                        )
                    }
                }
                model.bkRepository.trackEventBeacon("MylistImpression", data)

                // カセット以下
                val recyclerView = view.binding.recyclerView
                view.sendImpressions(recyclerView, view.impressedPropertyCds, view.viewModel)
            }
        }
    }
}
