/*
 * Routes each tap on the mylist screen to an action picked by the integer code given at
 * construction, so each listener instance serves one kind of button. Most branches call into the
 * activity's view model and then send a tracking event. When the activity's isSortLocked flag is
 * true, the event goes through BkRepository beacons or the view model. When it is false, the work
 * goes to the map view or map carousel instead. The inquiry branches filter the stored bookmarks
 * down to selected, inquirable, de-duplicated entries and then post a transition event to the view
 * model's navigation event.
 */
package jp.co.solnevan.android.suumo.legacy.activity.mylist

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import jp.co.solnevan.android.suumo.legacy.constants.PropertyListConditionConstants
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.ChintaiBookmarkDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyInquiryInputParamDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.ui.odan.OdanSortPopupWindow
import jp.co.solnevan.android.suumo.legacy.util.ArrayUtil
import jp.co.solnevan.android.suumo.legacy.util.ConditionUtil
import jp.co.solnevan.android.suumo.legacy.viewmodel.mylist.MylistViewModel
import jp.co.solnevan.android.suumo.ms.data.param.RalvoVelInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto

/**
 * The action code is fixed for the listener's lifetime. The when block in onClick compares only
 * this value, not the view's id, so the same instance can be attached to any view that should
 * trigger that action.
 */
class MylistClickListener(val activity: MylistActivity, val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            4 -> {
                activity.viewModel.startAddMode()
            }

            6 -> {
                activity.viewModel.finishAddMode()
            }

            0 -> {
                activity.viewModel.load()
            }

            // Codes 3 and 8 behave the same. The comparison is opened first, and only then is the
            // tap tracked, on one of two tracking paths chosen by isSortLocked.
            3, 8 -> {
                activity.viewModel.openComparison()
                if (activity.isSortLocked) {
                    val viewModel = activity.viewModel
                    val beaconData = BeaconData(viewModel.javaClass)
                    BkRepository.trackEventBeacon(viewModel.bkRepository, "TapCompare", beaconData)
                } else {
                    activity.binding.mapView.trackTapCompare()
                }
            }

            2, 7 -> {
                // A null or empty selection makes the whole branch a no-op. No share beacon is
                // sent and shareBookmarks is never called.
                val allSelectedBookmarks = activity.viewModel.getSelectedBookmarks()
                if (!ArrayUtil.isNullOrEmpty(allSelectedBookmarks)) {
                    if (activity.isSortLocked) {
                        val viewModel = activity.viewModel
                        val beaconData = BeaconData(viewModel.javaClass)
                        BkRepository.trackEventBeacon(viewModel.bkRepository, "MyList_TapShare", beaconData)
                        // The shared count is the number of selected bookmarks, converted to Long
                        // for the count API. Three selected bookmarks send 3.
                        activity.viewModel.sendShareCount(allSelectedBookmarks.size.toLong())
                    } else {
                        activity.binding.mapView.trackTapShare()
                        activity.binding.mapView.trackShareCount(allSelectedBookmarks.size.toLong())
                    }
                    // Sharing runs on both tracking paths, after the tracking calls.
                    activity.shareBookmarks(allSelectedBookmarks)
                }
            }

            5 -> {
                if (activity.isSortLocked) {
                    val viewModel = activity.viewModel
                    // The rent inquiry list is rebuilt from every stored bookmark, not from the
                    // visible list. Of these, only rent bookmarks whose code is in selectedCodes
                    // are kept.
                    val bookmarks = viewModel.mylistPropertyRepository.getAllBookmarks()

                    val chintaiBookmarks: MutableList<ChintaiBookmarkDto> = ArrayList()
                    for (bookmark in bookmarks) {
                        if (bookmark is ChintaiBookmarkDto) {
                            chintaiBookmarks.add(bookmark)
                        }
                    }
                    val inquirableBookmarks: MutableList<ChintaiBookmarkDto> = ArrayList()
                    for (chintaiBookmark in chintaiBookmarks) {
                        // Bookmarks with a null or blank code are skipped, as are those whose
                        // contractFlg equals "1", so they never reach the inquiry.
                        chintaiBookmark.bukkenCd?.let {
                            if (it.isNotBlank() && viewModel.selectedCodes.contains(it) &&
                                chintaiBookmark.contractFlg != "1"
                            ) {
                                inquirableBookmarks.add(chintaiBookmark)
                            }
                        }
                    }
                    // distinctBy keeps the first bookmark for each code and preserves order.
                    // Bookmarks A and B with code "x" plus C with code "y", all selected, give [A,
                    // C] and the code list ["x", "y"].
                    val duplicatedRemovedBookmarks: List<ChintaiBookmarkDto> =
                        inquirableBookmarks.distinctBy { bookmark -> bookmark.bukkenCd }
                    val inquirableBknCds: MutableList<String> = ArrayList()
                    for (inquirableBookmark in duplicatedRemovedBookmarks) {
                        inquirableBknCds.add(inquirableBookmark.bukkenCd)
                    }
                    // If nothing survives the filtering, no beacon, count or navigation happens
                    // and the tap is silently ignored.
                    if (duplicatedRemovedBookmarks.isNotEmpty()) {
                        viewModel.sendHankyoListBeacon(propertyCodeList = inquirableBknCds)
                        viewModel.sendHankyoCount(
                            duplicatedRemovedBookmarks.size.toLong(),
                            "hankyo_cassettein"
                        )
                        val paramDto = RentInquiryInputParamDto(duplicatedRemovedBookmarks.map { it.bukkenCd })
                        val flowData = BeaconFlowData()
                        flowData.kissParam = BeaconUtil.buildKissParamFromBookmarks(duplicatedRemovedBookmarks)
                        // The prefecture code for the flow data is read from preferences under
                        // "prefecture_cd". If the key is missing, the default passed here is used.
                        flowData.prefectureCode = viewModel.preferenceConfig.getString("prefecture_cd", "")
                        // The parameter DTO and flow data are wrapped in a TransitionData and
                        // handed to the view model's navigationEvent. Navigation itself happens
                        // wherever that event is observed.
                        com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                            TransitionData(paramDto, flowData),
                            viewModel.navigationEvent
                        )
                    }
                } else {
                    activity.binding.mapCarouselView.showChintaiInquiry()
                }
            }

            9 -> {
                if (activity.isSortLocked) {
                    val viewModel = activity.viewModel
                    // This mirrors the rent branch for buy bookmarks. Here projectCd is the key
                    // for selection, blank and contract checks, and de-duplication.
                    val bookmarks = viewModel.mylistPropertyRepository.getAllBookmarks()

                    val baibaiBookmarks: MutableList<BaibaiBookmarkDto> = ArrayList()
                    for (bookmark in bookmarks) {
                        if (bookmark is BaibaiBookmarkDto) {
                            baibaiBookmarks.add(bookmark)
                        }
                    }
                    val inquirableBookmarks: MutableList<BaibaiBookmarkDto> = ArrayList()
                    for (baibaiBookmark in baibaiBookmarks) {
                        baibaiBookmark.projectCd?.let {
                            if (it.isNotBlank() && viewModel.selectedCodes.contains(it) &&
                                baibaiBookmark.contractFlg != "1"
                            ) {
                                inquirableBookmarks.add(baibaiBookmark)
                            }
                        }
                    }
                    val duplicatedRemovedBookmarks: List<BaibaiBookmarkDto> =
                        inquirableBookmarks.distinctBy { bookmark -> bookmark.projectCd }
                    val inquirableProjCds: MutableList<String> = ArrayList()
                    for (inquirableBookmark in duplicatedRemovedBookmarks) {
                        inquirableProjCds.add(inquirableBookmark.projectCd)
                    }
                    if (duplicatedRemovedBookmarks.isNotEmpty()) {
                        viewModel.sendHankyoListBeacon(projectCodeList = inquirableProjCds)

                        // The destination depends on the whole list. Only when every remaining
                        // bookmark has isMs set does it use the RalvoVel parameters and the "_ms"
                        // count label. One bookmark without isMs sends the entire list down the
                        // other branch.
                        if (duplicatedRemovedBookmarks.all { bookmarkDto -> bookmarkDto.isMs }) {
                            viewModel.sendHankyoCount(
                                duplicatedRemovedBookmarks.size.toLong(),
                                "hankyo_cassettein_ms"
                            )
                            val paramDto = RalvoVelInputParamDto()
                            paramDto.projectCds = duplicatedRemovedBookmarks.map { it.projectCd }
                            paramDto.fromCd = 3
                            com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                                TransitionData(paramDto),
                                viewModel.navigationEvent
                            )
                        } else {
                            viewModel.sendHankyoCount(
                                duplicatedRemovedBookmarks.size.toLong(),
                                "hankyo_cassettein_kr"
                            )

                            val paramDto = BuyInquiryInputParamDto()
                            paramDto.projectCds = duplicatedRemovedBookmarks.map { it.projectCd }
                            val flowData = BeaconFlowData()
                            // The flow domain is taken from the first bookmark's shubetsu only. In
                            // a mixed list, the later bookmarks do not affect it.
                            flowData.domain(duplicatedRemovedBookmarks[0].shubetsu)
                            com.salesforce.marketingcloud.SharedHelpers.sendTransitionEvent(
                                TransitionData(paramDto, flowData),
                                viewModel.navigationEvent
                            )
                        }
                    }
                } else {
                    activity.binding.mapCarouselView.showBookmarkInquiry()
                }
            }

            12 -> {
                // The footer is removed from its parent only if it is currently attached to a
                // ViewGroup. The reference is cleared in every case, so a second tap finds null
                // and only sends the beacon.
                val view: View? = activity.bulkSelectFooterView
                val parent = view?.parent
                if (parent is ViewGroup) {
                    parent.removeView(activity.bulkSelectFooterView)
                }
                activity.bulkSelectFooterView = null

                val viewModel = activity.viewModel
                val beaconData = BeaconData(viewModel.javaClass)
                BkRepository.trackEventBeacon(viewModel.bkRepository, "CloseMapTutorial", beaconData)
            }

            10 -> {
                // The bulk-select state is updated with the inverse of the view's current
                // selection before anything else. The beacon choice further down reads
                // v.isSelected after this call has run.
                activity.updateBulkSelectState(!v.isSelected)

                val viewModel: MylistViewModel = activity.viewModel

                // 全選択でなければ一覧の物件を上限まで選択し、全選択なら選択を解除する
                if (!viewModel.canSelectAll()) {

                    val selectedItems: List<MylistActivity.ItemVariable> = viewModel.selectedItems

                    // selectedCodes is mutated in place, so the additions below change the view
                    // model's selection directly. The list is then rebuilt from it.
                    val codes = viewModel.selectedCodes

                    // Rent items contribute propertyCd and buy project items contribute projectCd.
                    // Items of other types are passed over without a limit check. The limit is
                    // checked after each rent or buy item, whether or not its code was new. With 8
                    // codes already selected and 5 new items, 2 are added and the loop stops at
                    // 10.
                    for (item in selectedItems) {
                        if (item is MylistActivity.RentPropertyItemVariable) {
                            if (!codes.contains(item.propertyCd)) {
                                codes.add(item.propertyCd)
                            }

                            // 選択上限チェック
                            if (codes.size >= 10) {
                                break
                            }
                        } else if (item is MylistActivity.BuyProjectItemVariable) {
                            if (!codes.contains(item.projectCd)) {
                                codes.add(item.projectCd)
                            }

                            // 選択上限チェック
                            if (codes.size >= 10) {
                                break
                            }
                        }
                    }
                } else {
                    // When canSelectAll is true, every selected code is dropped at once.
                    viewModel.selectedCodes.clear()
                }

                // The list is rebuilt after either branch so that the check marks match the
                // updated selectedCodes.
                viewModel.rebuildList(false)

                if (v.isSelected) {
                    if (activity.isSortLocked) {
                        val beaconData = BeaconData(viewModel.javaClass)
                        BkRepository.trackEventBeacon(viewModel.bkRepository, "MatometeCheckOn", beaconData)
                    } else {
                        activity.binding.mapView.trackMatometeCheckOn()
                    }
                } else {
                    if (activity.isSortLocked) {
                        val beaconData = BeaconData(viewModel.javaClass)
                        BkRepository.trackEventBeacon(viewModel.bkRepository, "MatometeCheckOff", beaconData)
                    } else {
                        activity.binding.mapView.trackMatometeCheckOff()
                    }
                }

                // The map carousel is synced with the new selection only after the map has loaded.
                // Before that, only the list is updated.
                if (activity.isMapLoaded) {
                    activity.binding.mapCarouselView.addBulkCheckedItems(viewModel.selectedItems)
                    activity.binding.mapCarouselView.refreshCarousel(true, true)
                }
            }

            11 -> {
                // The footer removal here is the same as for code 12. After it, the flags are set
                // before the carousel is updated: filter and sort are switched on and the map is
                // hidden.
                val view: View? = activity.bulkSelectFooterView
                val parent = view?.parent
                if (parent is ViewGroup) {
                    parent.removeView(activity.bulkSelectFooterView)
                }
                activity.bulkSelectFooterView = null

                activity.viewModel.filterFlag.setValue(true)
                activity.viewModel.sortFlag.setValue(true)
                activity.viewModel.mapVisible.setValue(false)
                activity.binding.mapView.sendDefaultBeacon()

                // The map items are fetched once and used twice: for the carousel check state and
                // for the emptiness test that decides whether setCarouselGoneLive(false) is
                // called.
                val selectedItems = activity.viewModel.getMapItems()
                // setCheckedAndMylist receives isInitialState before it is cleared below, so only the
                // first close passes true.
                activity.binding.mapCarouselView.setCheckedAndMylist(
                    activity.viewModel.selectedCodes,
                    selectedItems,
                    activity.isMapLoaded,
                    activity.isInitialState
                )

                if (activity.isInitialState) {
                    activity.isInitialState = false
                }

                if (selectedItems.isNotEmpty()) {
                    activity.binding.mapCarouselView.setCarouselGoneLive(false)
                }
                // Binding-level enabling runs at the end, whether or not any map items exist.
                activity.binding.setIsEnabled(true)
            }

            1 -> {
                // A new popup is created on every tap. Its options are the checked values of the
                // registration-order conditions, and the current sortCode is passed so the popup
                // knows the active choice.
                val popup = OdanSortPopupWindow(activity)
                val options =
                    ConditionUtil.getCheckedValues(PropertyListConditionConstants.registrationOrderOptions)
                popup.show(
                    options,
                    activity.viewModel.sortCode,
                    object : OdanSortPopupWindow.OnSortSelectedListener {
                        // The popup passes only non-null keys.
                        override fun onSortSelected(sort: String?) = activity.changeSortOrder(sort!!)
                    }
                )
                // The popup is anchored to the tapped view, so it appears next to whichever button
                // carries this listener.
                popup.showAtAnchor(v)
            }

            else -> {
                // Any code not listed above is treated as a sort-bar tap. Every sort radio button
                // is first reset to the normal typeface.
                val sortBarProps = activity.sortBarProperties
                for (menu in sortBarProps.values) {
                    menu.typeface = Typeface.DEFAULT
                }

                // The tapped view is matched by identity against the sort bar's buttons. Its map
                // key is the sort code passed to changeSortOrder.
                val sortBarPropsEntry: Map.Entry<String, RadioButton>? =
                    activity.sortBarProperties.entries.firstOrNull { (_, value): Map.Entry<String, RadioButton> -> value == v }

                // If the tapped view is not one of the sort-bar buttons, every button is left in
                // normal type and the sort order is not changed.
                if (sortBarPropsEntry != null) {
                    sortBarPropsEntry.value.typeface = Typeface.DEFAULT_BOLD
                    activity.changeSortOrder(sortBarPropsEntry.key)
                }
            }
        }
    }
}
