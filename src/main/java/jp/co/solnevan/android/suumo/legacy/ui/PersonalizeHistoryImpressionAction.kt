/*
 * Runs one of two actions on the history view, chosen by kind. Kind 0 sends a history impression
 * event that lists every loaded item, then sends impressions for the list below it. Any other kind
 * reloads the history items unless the view reports a first load.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import com.salesforce.marketingcloud.SharedHelpers

/**
 * 目的：ImpressionBkを送るアクション
 */
class PersonalizeHistoryImpressionAction(val view: PersonalizeHistoryView, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                PersonalizeHistoryView.NO_POSITION
                val model = view.viewModel
                // 履歴から送信
                val data = BeaconData(view.activity.javaClass)
                // If no list is loaded, no params are added, but the event is still sent.
                model.historyItemsLiveData.value?.let {
                    for (d in it) {
                        // Items of type "040" are tagged "bc" and all others "nc".
                        SharedHelpers.addBeaconParam(
                            if (d.type == "040") "bc" else "nc",
                            d.propertyCd,
                            data
                        )
                    }
                }
                model.bkRepository.trackEventBeacon("HistoryImpression", data)

                // カセット以下
                val recyclerView = view.binding.recyclerView
                view.sendImpressions(recyclerView, view.impressedPropertyCds, view.viewModel)
            }
            else -> {
                // Items are reloaded only once the first non-empty list has been shown.
                if (!view.isFirstLoad) {
                    view.viewModel.loadHistoryItems(false)
                }
            }
        }
    }
}
