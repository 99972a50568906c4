/*
 * Handles taps on one trace-list row, with the action number fixed by the adapter when it binds
 * the row. Action 0 opens the property detail screen, 1 adds the property to the my list or
 * removes it, and any other value toggles the property's inquiry selection. Every branch reaches
 * the activity's view model through adapter.context. After a state change it calls
 * refreshItemStates, and it reports navigation, dialogs and visibility through the view model's
 * LiveData fields.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist.ui.adapter

import android.view.View

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.getViewModelString
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.rent.screen.propertydetail.data.RentDetailParamDto
import jp.co.solnevan.android.suumo.rent.screen.tracelist.data.RentTraceListVariables

class RentTraceListClickListener(
        val adapter: RentTraceListAdapter,
        val property: RentTraceListVariables.PropertyVariable,
        val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // 物件詳細へ遷移する
            0 -> {
                val bukkenCd = property.propertyCd
                val viewModel = adapter.context.viewModel
                // Only the property code comes from the row; every other detail parameter is a
                // fixed value.
                val paramDto = RentDetailParamDto(bukkenCd, isJukoTop = true, prTypeFrom = null, infeedEnabled = false, recommendRuleId = null, recommendPictId = null, detailLoopCount = 0, pageType = null)
                val data = TransitionData(paramDto, BeaconFlowData())
                // Uses setValue, which LiveData only allows on the main thread; click callbacks
                // run there.
                viewModel.navigationLiveData.value = Event(data)
            }
            // マイリストの追加・削除
            1 -> {
                val bukkenCd = property.propertyCd
                val viewModel = adapter.context.viewModel
                val myListRepository = viewModel.mylistRepository
                // If the repository does not allow the action, the tap is ignored without any
                // feedback.
                if (!myListRepository.isActionAllowed()) return
                // The full property record is looked up by code among the loaded items; a row
                // whose code is not loaded does nothing.
                val propertyDigest = viewModel.loadedItems.firstOrNull { it.bukkenCd == bukkenCd } ?: return
                val analytics = viewModel.analytics
                // The result code selects the branch below; any value other than 0, 1 or 2 leaves
                // everything unchanged.
                when (myListRepository.addChintaiItem(propertyDigest)) {
                    // 追加された場合
                    0 -> {
                        val beaconData = analytics.buildBeaconData()
                        // The add beacon carries parameters built from the whole item, while the
                        // remove beacon below sends only the property code as "bc".
                        beaconData.params.add(BeaconUtil.buildKissParamFromItem(propertyDigest))
                        beaconData.params.add(Param("mylist_type", "mylist_nazotte_list_cassette"))
                        BkRepository.trackEventBeacon(analytics.bkRepository, "AddMylist", beaconData)
                        viewModel.refreshItemStates()
                    }
                    // 登録済みの場合、削除する
                    1 -> {
                        myListRepository.removeChintai(propertyDigest.bukkenCd)
                        val beaconData = analytics.buildBeaconData()
                        beaconData.params.add(Param("bc", bukkenCd))
                        beaconData.params.add(Param("mylist_type", "mylist_nazotte_list_cassette"))
                        BkRepository.trackEventBeacon(analytics.bkRepository, "RemoveMylist", beaconData)
                        viewModel.refreshItemStates()
                    }
                    // 登録上限に達している場合
                    2 -> {
                        // postValue hands the event to the main thread, unlike the setValue calls
                        // in the other branches.
                        viewModel.selectionLiveData.postValue(Event(Unit))
                    }
                }
            }
            // 問い合わせ対象の選択切り替え
            else -> {
                val bukkenCd = property.propertyCd
                val viewModel = adapter.context.viewModel
                val propertyDigest = viewModel.loadedItems.firstOrNull { it.bukkenCd == bukkenCd }
                propertyDigest?.let { digest ->
                    val selection = viewModel.loadedPropertyCds
                    // Membership is tested by property code, not by object equality.
                    val bukkenCdList = selection.map { digest -> digest.bukkenCd }

                    when {
                        bukkenCdList.contains(bukkenCd) -> {
                            // 既に選択済みの場合、選択アイテムから除外する
                            selection.remove(digest)
                            viewModel.refreshItemStates()
                        }
                        // With 10 properties already selected, tapping an eleventh shows the limit
                        // message and returns before the visibility flag is updated.
                        selection.size >= 10 -> {
                            // すでに10件選択されていた場合
                            viewModel.refreshLiveData.value = Event(viewModel.getViewModelString(R.string.msg_common_property_inquiry_limit_dialog_body))
                            return
                        }
                        else -> {
                            // 未選択の場合、選択アイテムに追加する
                            selection.add(digest)
                            viewModel.refreshItemStates()
                        }
                    }
                    // The flag becomes true once the selection is empty, for example right after
                    // the last selected property is removed.
                    viewModel.visibleFlagLiveData.value = selection.isEmpty()
                }
            }
        }
    }
}
