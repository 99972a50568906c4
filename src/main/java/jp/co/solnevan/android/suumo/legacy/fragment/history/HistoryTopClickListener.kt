/*
 * Handles taps on the history screen, using the type given at construction to pick the button: 0
 * deletes the selected items, 1 requests the property list, 2 and 3 send a bulk inquiry for the
 * selected rent or buy histories, 4 toggles bulk selection, and any other value opens the sort
 * popup. Every branch works through fragment.viewModel. Its propertyCodes list carries the
 * selection: the toggle fills or clears it, and the inquiry branches filter histories against it.
 * An inquiry branch logs and sends a transition event only when at least one selected,
 * uncontracted history remains after filtering.
 */
package jp.co.solnevan.android.suumo.legacy.fragment.history

import android.view.View
import com.salesforce.marketingcloud.SharedHelpers
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto

/**
 * type never changes after construction, so each instance attached to a view runs only the one
 * branch it was built for.
 */
class HistoryTopClickListener(val fragment: HistoryTopFragment, val type: Int) : View.OnClickListener {

    // type によってどのボタンの処理をするかを切り替える
    override fun onClick(cassetteIn: View) {
        when (type) {
            0 -> HistoryTopFragment.deleteSelectedItems(fragment)

            1 -> {
                val viewModel = fragment.viewModel
                viewModel.requestPropertyList(null)
            }

            2 -> {
                val viewModel = fragment.viewModel
                // Only rent histories whose bukkenCd is non-blank, selected in propertyCodes and
                // not contracted survive. For example, selected histories A, A, B with B
                // contracted give the one-item list [A].
                val items = viewModel.historyRepository.getHistories3(1)
                    .map { it as ChintaiHistoryDto }
                    .filter { dto ->
                        // contractFlg が "1" ではない
                        // bukkenCdが一覧にある
                        !dto.bukkenCd.isNullOrBlank() && viewModel.propertyCodes.contains(dto.bukkenCd) && dto.contractFlg != "1"
                    }
                    // 重複している物を排除
                    .distinctBy { it.bukkenCd }
                // An empty result sends no logs and no transition, so a tap with no valid
                // selection has no visible effect.
                if (items.isNotEmpty()) {

                    viewModel.logHankyoTap("hankyo_history_btm")
                    // The count logged is taken after de-duplication, so it matches the number of
                    // codes sent.
                    viewModel.logHankyoCount(items.size.toLong(), "hankyo_history_btm")

                    val transitionWith = viewModel.rentInquiryTransition

                    val transitionData = TransitionData(
                        RentInquiryInputParamDto(items.map { it.bukkenCd }),
                        BeaconFlowData().apply {
                            kissParam = if (ArrayUtil.isNullOrEmpty(items)) KissParam() else KissParam().apply {
                                // Each remaining item gets one KissParam entry pairing its
                                // bukkenCd with getKissCd(), in the same order as the code list
                                // given to RentInquiryInputParamDto.
                                items.forEach { add(KissParam.Entry(it.bukkenCd, it.getKissCd())) }
                            }
                            // searchType takes the stored prefecture_cd, falling back to an empty
                            // string when none is stored.
                            searchType = viewModel.preferenceConfig.getString("prefecture_cd", "")
                        }
                    )

                    SharedHelpers.sendTransitionEvent(transitionData, transitionWith)
                }
            }

            3 -> {
                val viewModel = fragment.viewModel
                val items = viewModel.buyHistoryRepository.getHistories2()
                    .map { it as BaibaiHistoryDto }
                    .filter { dto ->
                        // contractFlg が "1" ではない
                        // projectCdが一覧にある
                        !dto.projectCd.isNullOrBlank() && viewModel.propertyCodes.contains(dto.projectCd) && dto.contractFlg != "1"
                    }
                    // 重複している物を排除
                    .distinctBy { it.projectCd }
                if (items.isNotEmpty()) {
                    viewModel.logHankyoTap("hankyo_history_btm")
                    // MS 以外が一つでも含まれていれば KR として扱う
                    if (!items.all { it.isMs }) {
                        // KR
                        viewModel.logHankyoCount(items.size.toLong(), "hankyo_cassettein_kr")
                        // A single non-MS item is enough to send every project code, MS ones
                        // included, to the buy inquiry transition.
                        val transitionWith = viewModel.buyInquiryTransition
                        val transitionData = TransitionData(
                            BuyInquiryInputParamDto().apply {
                                projectCds = items.map { it.projectCd }
                            },
                            BeaconFlowData().apply {
                                // The screen id comes from the first item's shubetsu only, so a
                                // mixed list is reported under that first item's category.
                                screenId = BeaconUtil.normalizeCategoryCode(items[0].shubetsu)
                            }
                        )
                        SharedHelpers.sendTransitionEvent(transitionData, transitionWith)
                    } else {
                        // MS
                        viewModel.logHankyoCount(items.size.toLong(), "hankyo_cassettein_ms")
                        val transitionWith = viewModel.ralvoVelTransition

                        val transitionData = TransitionData(
                            RalvoVelInputParamDto().apply {
                                projectCds = items.map { it.projectCd }
                                fromCd = 3
                            }
                        )
                        SharedHelpers.sendTransitionEvent(transitionData, transitionWith)
                    }
                }
            }

            4 -> {
                // 選択モードの切り替え
                val selecting = !cassetteIn.isSelected
                // The new state is handed to updateBulkSelectState before propertyCodes changes.
                // The tapped view's isSelected is read again later for the beacon.
                fragment.updateBulkSelectState(selecting)
                val viewModel = fragment.viewModel

                // When selection mode is turned off, or every row (or ten) is ticked already, the selection
                // is cleared instead of filled.
                if (selecting && !viewModel.canLoadMore()) {
                    // 最大10件まで一覧の物件を選択状態にする
                    for (hogeItemVar in viewModel.previousItems) {
                        when (hogeItemVar) {
                            is HistoryTopFragment.RentPropertyItemVariable -> {
                                // The contains check keeps codes unique. A code that was already
                                // selected is not added twice, but it still counts toward the
                                // limit of 10.
                                if (!viewModel.propertyCodes.contains(hogeItemVar.propertyCd)) {
                                    viewModel.propertyCodes.add(hogeItemVar.propertyCd)
                                }
                                // The size check runs after each row. With 3 codes already
                                // selected, the loop adds rows until the list holds 10 and then
                                // stops, leaving later rows unselected.
                                if (viewModel.propertyCodes.size >= 10) {
                                    break
                                }
                            }

                            is HistoryTopFragment.BuyProjectItemVariable -> {
                                if (!viewModel.propertyCodes.contains(hogeItemVar.projectCd)) {
                                    viewModel.propertyCodes.add(hogeItemVar.projectCd)
                                }
                                if (viewModel.propertyCodes.size >= 10) {
                                    break
                                }
                            }
                        }
                    }
                } else {
                    viewModel.propertyCodes.clear()
                }

                // refreshItems runs on both paths so the list redraws with the updated
                // propertyCodes.
                fragment.viewModel.refreshItems()

                // ビーコン
                if (cassetteIn.isSelected) {
                    val beaconViewModel = fragment.viewModel
                    // isSelected is read after updateBulkSelectState has run, so the event reports the
                    // view's state at that point.
                    BkRepository.trackEventBeacon(beaconViewModel.bkRepository, "MatometeCheckOn", BeaconData(beaconViewModel.javaClass))
                } else {
                    val beaconViewModel = fragment.viewModel
                    BkRepository.trackEventBeacon(beaconViewModel.bkRepository, "MatometeCheckOff", BeaconData(beaconViewModel.javaClass))
                }
            }

            else -> {
                val popup = OdanSortPopupWindow(fragment.requireContext())
                // Only the checked browsing-order options are offered, with the current sortOrder
                // preselected. The chosen value goes to HistoryTopSortSelectedListener.
                val options = ConditionUtil.getCheckedValues(PropertyListConditionConstants.browsingOrderOptions)
                popup.show(options, fragment.viewModel.sortOrder, HistoryTopSortSelectedListener(fragment))
                popup.showAtAnchor(cassetteIn)
            }
        }
    }
}
