/*
 * Reacts to the rent telephone dialog's result by sending a "TelOK" beacon for the view model's
 * selected item. It creates a beacon from the screen's analytics, adds a parameter built from a
 * one-item list, and hands it to BkRepository with the analytics' repository. The result string is
 * not read, and nothing is sent when no item is selected.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.rent.ui.RentTelDialogFragment

internal class RentShopListTelDialogListener(
        private val activity: RentShopListActivity
) : RentTelDialogFragment.DialogListener {
    override fun onResult(result: String) {
        val vm = activity.viewModel
        val selectedItem: RentPropertyListShopResponseDto.Item? = vm.selectedItem
        if (selectedItem != null) {
            val analytics: RentShopListAnalytics = vm.analytics
            val event: BeaconData = analytics.createBeacon()
            val params = arrayListOf<RentPropertyListShopResponseDto.Item>()
            params.add(selectedItem)
            event.addParam(BeaconUtil.buildKissParamFromShopItems(params))
            BkRepository.trackEventBeacon(analytics.bkRepository, "TelOK", event)
        }
    }
}
