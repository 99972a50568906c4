/*
 * Handles taps in the other-pickup area of the property list, with kind choosing the action. Kind
 * 0 opens the inquiry input for the pickup property, kind 1 adds it to the mylist or removes it
 * again, and any other value closes the pickup. Each path first takes the first pickup from the
 * view model whose item's bukkenCd equals otherPickupItem.propertyCd, and it returns without
 * effect when there is none. Results reach the screen through view-model events and repositories,
 * not through the adapter.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylist.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylist.RentPropertyListViewModel
import jp.co.solnevan.android.suumo.rent.screen.propertylist.constants.RentPropertyListOtherPickupType
import jp.co.solnevan.android.suumo.rent.screen.propertylist.data.RentPropertyListVariables

class RentPropertyListOtherPickupClickListener(
    val adapter: RentPropertyListAdapter,
    val otherPickupItem :RentPropertyListVariables.OtherPickupItemVariable,
    val kind :Int
) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(kind) {

            0 -> {
                val viewModel = adapter.activity.viewModel
            // When several pickups share the code, only the first match is used.
            val target = viewModel.getAllOtherPickups().filter{otherPickupItem.propertyCd == it.item.bukkenCd}.getOrNull(0) ?: return
            val item = target.item
            val bukkenCd = item.bukkenCd
            val kissCd = item.getKissCd()
            // The hankyo type of the pickup type goes into both the tracking call and the inquiry
            // parameters.
            val hankyoType = target.type.hankyoType
            viewModel.analytics.trackHankyo(bukkenCd, kissCd, hankyoType, false)

            val items = arrayListOf(item)
            // The inquiry covers just this one property, so the code list and the beacon item list
            // each hold one element.
            val pkey = listOf(item.bukkenCd)
            val param = RentInquiryInputParamDto(propertyCds = pkey, hankyoType = target.type.hankyoType)
                val beaconData = BeaconFlowData().apply {
                    this.kissParam = BeaconUtil.buildKissParam(items)
                }
            // The inquiry screen is reached through the same detailTransition event that other
            // list transitions use.
            viewModel.detailTransition.postValue(Event(TransitionData(param, beaconData)))
            }

            1 -> {
                val viewModel = adapter.activity.viewModel
                val target = viewModel.getAllOtherPickups().filter{otherPickupItem.propertyCd == it.item.bukkenCd}.getOrNull(0) ?: return
                // A pickup with no item stops here before any mylist change.
                val item = target.item ?: return
                val mylistRepository = viewModel.mylistRepository
                // addChintaiItem's result decides the follow-up: 1 removes the item again and tracks a
                // removal, 2 raises the added event, 3 does nothing, and any other value refreshes
                // and tracks an add.
                val stateTr = mylistRepository.addChintaiItem(item)
                when (stateTr) {
                    1 -> {
                        mylistRepository.removeChintai(item.bukkenCd)
                        viewModel.refreshFavorites()
                        // The removal is tracked with the tapped row's property code and the fixed
                        // label mylist_list.
                        viewModel.analytics.trackRemoveMylist(otherPickupItem.propertyCd, "mylist_list")
                    }
                    2 -> {
                        // Only the added event is raised in this case; favorites are not refreshed
                        // and nothing is tracked.
                        viewModel.mylistAddedEvent.value = Event(Unit)
                    }
                    3 -> {
                    }
                    else -> {
                        viewModel.refreshFavorites()
                        viewModel.analytics.trackAddMylist(item)
                    }
                }
            }

            else -> {
                val viewModel = adapter.activity.viewModel
                val target = viewModel.getAllOtherPickups().filter{otherPickupItem.propertyCd == it.item.bukkenCd}.getOrNull(0) ?: return

                // 保留タイプの物件は保留登録する
                if (target.type === RentPropertyListOtherPickupType.RETENTION) {
                    val propertyCd = target.item.bukkenCd
                    // A null bukkenCd skips the retention record, but the pickup is still closed
                    // below.
                    if (propertyCd != null) {
                        viewModel.retentionRepository.addRetainedPropertyCd(propertyCd)
                    }
                }
                // The close tap is tracked for every pickup type, after any retention record and
                // before the pickup is hidden.
                viewModel.analytics
                    .trackTapOtherPickupClose()

                // Pickupを非表示に
                viewModel.otherPickupVisibilityRepository
                    .setVisible(false)

                // 空の表示内容を流す
                viewModel.inquiryClosed.value = RentPropertyListViewModel.OtherPickupAndPopularHistoryVariables.EMPTY
            }
        }

    }
}
