/*
 * Handles the shop list's button clicks. The branch is fixed by the case index given at
 * construction. Index 0 filters the view model's loaded property items down to those whose code is
 * in the selection buffer. It sends them as an analytics beacon, then posts a transition event
 * holding the buffer and a beacon flow built from the same items. Any other index calls
 * requestSameJuko on the view model.
 */
package jp.co.solnevan.android.suumo.rent.screen.shoplist

import android.view.View

import jp.co.solnevan.android.suumo.legacy.dto.ws.response.RentPropertyListShopResponseDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto

internal class RentShopListClickListener(
        private val activity: RentShopListActivity,
        private val caseIndex: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                val viewModel = activity.viewModel
                val propertyList = ArrayList<RentPropertyListShopResponseDto.Item>()
                val iterator = viewModel.propertyItems.iterator()
                val buffer = viewModel.itemBuffer
                // keep only the items whose property code is in the selection
                while (iterator.hasNext()) {
                    val item = iterator.next()
                    if (buffer.contains(item.bukkenCd)) {
                        propertyList.add(item)
                    }
                }
                viewModel.analytics.sendBeacon(propertyList)
                // The whole buffer goes into the inquiry parameter, so a selected code with no
                // matching loaded item is still passed on even though it adds nothing to the
                // beacon list.
                val paramDto = RentInquiryInputParamDto(buffer)
                val beaconFlowData = BeaconFlowData()
                beaconFlowData.kissParam = BeaconUtil.buildKissParamFromShopItems(propertyList)
                viewModel.dialogEvent.setValue(Event(TransitionData(paramDto, beaconFlowData)))
                return
            }
            else -> {
                val viewModel = activity.viewModel
                viewModel.requestSameJuko()
                return
            }
        }
    }
}
