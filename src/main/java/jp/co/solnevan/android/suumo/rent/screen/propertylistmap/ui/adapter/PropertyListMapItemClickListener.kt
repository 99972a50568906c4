/*
 * Handles taps on one property row of the map-style rental list, picking its behaviour from an
 * integer action type fixed at construction. Each branch reads the screen's view model through the
 * adapter's context and hands results to the screen as one-shot Event values on its LiveData
 * fields. Action 0 opens property detail, 1 opens inquiry input, 2 adds or removes the bookmark
 * through the mylist repository, and any other value opens the unit list for the building
 * containing the property. Branches 1 and 2 do nothing when the view model has no unit info for
 * the property code.
 */
package jp.co.solnevan.android.suumo.rent.screen.propertylistmap.ui.adapter

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.KissParam
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.data.RentBeaconPageInfo
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.screen.jukolist.data.RentJukoListParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.propertylistmap.data.RentPropertyListMapVariables.PropertyItemVariable.LabelType

/**
 * 地図一覧リストアイテムクリックリスナー
 *
 * @param adapter    Adapter
 * @param property   クリックした Property
 * @param actionType 処理タイプ
 */
class PropertyListMapItemClickListener(
        val adapter: RentPropertyListMapAdapter,
        val property: RentPropertyListMapAdapter.Item.Property,
        val actionType: Int
) : View.OnClickListener {

    /**
     * View をクリックした時に呼び出されます。
     *
     * @param v View
     */
    override fun onClick(v: View?) {
        val viewModel = adapter.context.viewModel
        // Values outside 0 to 2, including negatives, all fall into the unit-list branch.
        when (actionType) {
            0 -> { // 物件詳細へ遷移
                viewModel.countLiveData.postValue(Event(TransitionData(RentDetailParamDto(property.item.propertyCd, isJukoTop = true))))
            }
            1 -> { // 問い合わせ入力へ遷移
                val propertyCd = property.item.propertyCd
                // A null result means the click is ignored silently: no tracking and no
                // transition.
                val found = viewModel.findJukoInfo(propertyCd)
                if (found != null) {
                    // The when covers both enum constants and null, so it is exhaustive. The same
                    // string goes to both the analytics event and the inquiry parameters, so the
                    // two stay consistent.
                    val hankyoType = when (property.item.labelType) {
                        LabelType.RETENTION  -> "hankyo_list_map_retention"
                        LabelType.THREE_VISIT -> "hankyo_list_map_three"
                        null                 -> "hankyo_list_map"
                    }

                    val analytics = viewModel.analytics
                    analytics.trackEventHankyo(found.bukkenCd, found.kissCd, hankyoType)

                    val destination = RentInquiryInputParamDto(
                            propertyCds = listOf(propertyCd),
                            jukoTopPropertyCds = listOf(propertyCd),
                            hankyoType = hankyoType)
                    viewModel.labelLiveData.postValue(Event(TransitionData(
                            destination,
                            BeaconFlowData().also {
                                // The beacon carries one entry that pairs the clicked property
                                // code with the kiss code from the unit info.
                                it.kissParam = KissParam().apply { add(KissParam.Entry(propertyCd, found.kissCd)) }
                            })
                    ))
                }
            }
            2 -> { // マイリストの登録・削除
                val propertyCd = property.item.propertyCd
                val found = viewModel.findJukoInfo(propertyCd)
                if (found != null) {
                    // 選択された物件を含む建物アイテムを検索
                    val selectedItem = viewModel.loadedItems.first { item ->
                        item.jukoInfoList.any { propertyCd == it.bukkenCd }
                    }
                    // The single-entry map pairs the unit info with its building, which is the
                    // input addRents expects.
                    val bukkenJukoCiMap = mapOf(found to selectedItem)
                    val mapListType = when (property.item.labelType) {
                        LabelType.RETENTION  -> "mylist_list_map_retention"
                        LabelType.THREE_VISIT -> "mylist_list_map_three"
                        null                 -> "mylist_list_map"
                    }
                    val repo = viewModel.mylistRepository
                    val bookmark = repo.findBookmark(1, propertyCd)
                    val analytics = viewModel.analytics
                    // An existing bookmark means the tap removes it; otherwise the tap adds one,
                    // so the same button toggles.
                    if (bookmark != null) {
                        // マイリストから削除
                        repo.removeChintai(propertyCd)

                        // マイリスト一覧更新
                        viewModel.updateListItems()

                        // 計測
                        analytics.trackEventRemoveMylist(propertyCd, mapListType)
                    } else {
                        val result = repo.addRents(bukkenJukoCiMap).resultCode
                        // Only result codes 0 and 2 produce a reaction; any other code leaves the
                        // list and analytics untouched.
                        when (result) {
                            0 -> {
                                // マイリスト一覧更新
                                viewModel.updateListItems()

                                // 計測
                                analytics.trackEventAddMylist(
                                        found.bukkenCd,
                                        found.kissCd,
                                        mapListType)
                            }
                            2 -> {
                                // setValue, unlike postValue elsewhere, delivers the event
                                // immediately and must run on the main thread.
                                viewModel.bookmarkLiveData.setValue(Event(Unit))
                            }
                        }
                    }
                }
            }
            else -> { // 住戸一覧へ遷移
                val propertyCd = property.item.propertyCd
                // 選択された物件を含む建物アイテムを検索
                val selectedItem = viewModel.loadedItems.first { item ->
                    item.jukoInfoList.any { propertyCd == it.bukkenCd }
                }

                val analytics = viewModel.analytics
                val jukoList = selectedItem.jukoInfoList
                // The first unit is dropped before chunking and is added back into the first
                // chunk's count. For example, 250 units give chunks of 100, 100 and 49, reported
                // as 101, 100 and 49, which total 250. A building with one unit yields no chunks
                // and no tracking.
                val subList = jukoList.drop(1).chunked(100)
                subList.forEachIndexed { index, newList ->
                    val requestDto = viewModel.requestDto
                    val sarayomiCount = if (index == 0) (newList.size + 1) else newList.size // 事前に住居先頭分は除外している
                    analytics.trackEventSarayomiProperty(
                            requestDto,
                            newList,
                            sarayomiCount.toString())
                }

                // The page info is built from fresh base data taken from analytics, so the unit
                // list screen starts its beacon context from this point.
                val destination = RentJukoListParamDto(selectedItem, viewModel.requestDto, pageInfo = RentBeaconPageInfo(analytics.newBaseData()))
                viewModel.pageLiveData.postValue(Event(TransitionData(destination)))
            }
        }
    }
}
