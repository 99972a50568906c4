/*
 * Handles clicks on the trace list screen, and the action code fixed at construction decides what
 * every click on this listener does. Code 0 shows the map notes dialog directly. Every other code
 * works through the activity's view model. Those codes post a conditions-screen transition to
 * browsedLiveData, post the request DTO, reload or load more items, or, by default, build an
 * inquiry transition for all loaded properties and post it to mylistLiveData. postValue hands each
 * value to the main thread asynchronously, so observers see it after this call returns.
 */
package jp.co.solnevan.android.suumo.rent.screen.tracelist

import android.view.View
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.showDialogFragment
import jp.co.solnevan.android.suumo.rent.screen.conditions.data.RentConditionsParamDto
import jp.co.solnevan.android.suumo.rent.screen.inquiryinput.data.RentInquiryInputParamDto
import jp.co.solnevan.android.suumo.rent.ui.RentMapNotesDialogFragment

class RentTraceListClickHandler(val activity: RentTraceListActivity, val action: Int): View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                RentMapNotesDialogFragment().showDialogFragment(activity, "mapNote", true)
            }
            1 -> {
                // 条件変更
                val dto = activity.viewModel.requestDto
                val beaconFlowData = BeaconFlowData()
                // The current request DTO goes to the conditions screen with the fixed values 4
                // and false, and BeaconFlowData is built with its no-argument constructor.
                val transitionData = TransitionData(RentConditionsParamDto(dto, 4, false), beaconFlowData)
                activity.viewModel.browsedLiveData.postValue(Event(transitionData))
            }
            2 -> {
                activity.viewModel.postRequestDto()
            }
            3 -> {
                // 追い読み・再読み込み
                if (activity.viewModel.propertyCds.isEmpty()) {
                    activity.viewModel.reloadTrace()
                } else {
                    activity.viewModel.loadMoreItems()
                }
            }
            else -> {
                // Every action other than 0 to 3, including negative codes, lands here. An empty
                // loadedPropertyCds does nothing, so it posts no transition and sends no analytics
                // event.
                val traceList = activity.viewModel.loadedPropertyCds
                if (traceList.isNotEmpty()) {
                    var eachBukkenCds = traceList.map {
                        it.bukkenCd
                    }
                    var transitionData: TransitionData<*>? = null
                    if (eachBukkenCds.isNotEmpty()) {
                        // The same code list is passed as both constructor arguments. For three
                        // loaded items it holds their three bukkenCd values in list order.
                        val paramDto = RentInquiryInputParamDto(eachBukkenCds, eachBukkenCds)
                        val beaconFlowData = BeaconFlowData()
                        beaconFlowData.kissParam =
                                BeaconUtil.buildKissParam(
                                        traceList)
                        transitionData = TransitionData(paramDto, beaconFlowData)
                    }
                    // transitionData is set only when the mapped list is non-empty, and map keeps
                    // the size of traceList, so this runs whenever traceList is non-empty. The
                    // analytics call follows the post.
                    if (transitionData != null) {
                        activity.viewModel.mylistLiveData.postValue(Event(transitionData))
                        activity.viewModel.analytics.trackRegisterAll(traceList)
                    }
                }
            }
        }
    }
}
