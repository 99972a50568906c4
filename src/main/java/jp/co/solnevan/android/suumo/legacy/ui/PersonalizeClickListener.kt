/*
 * Handles clicks for five Personalize views. The branch is chosen by kind, and each branch casts
 * target to the type it expects, so kind and target must be passed as a matching pair. Kind 0 only
 * reveals a layout. Every other branch posts a new Event or TransitionData value to a LiveData in
 * the target's view model, and kinds 1, 3 and the else branch first send a tracking event through
 * the view model's repository.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.os.Bundle
import android.view.View
import jp.co.solnevan.android.suumo.databinding.InspectionViewBinding
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.Event

/**
 * 目的：Personalize系Viewのクリック処理リスナ
 *
 * kindで処理対象のViewを切り替える。
 */
class PersonalizeClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // This is a smart cast: a target of any other type throws ClassCastException here.
                target as InspectionViewBinding
                target.parentLayout.visibility = View.VISIBLE
            }
            1 -> {
                target as PersonalizeChangeTypeView
                val model = target.viewModel
                val data = BeaconData(target.activity.javaClass).apply{
                    params.addAll(target.gbParams)
                }
                model.bkRepository.trackEvent(
                    "TabHome_TapChangeTypeCassette",
                    data,
                    BkRepository.Target.BEACON_KINESIS)
                // setValue delivers synchronously and requires the main thread, which is where
                // click callbacks run.
                model.counterLiveData.setValue(Event(BeaconFlowData()))
            }
            2 -> {
                target as PersonalizeHistoryView
                target.viewModel.errorLiveData.setValue(Event(BeaconFlowData()))
            }
            3 -> {
                target as PersonalizeMylistView
                val model = target.viewModel
                val data = BeaconData(target.activity.javaClass)
                model.bkRepository.trackEventBeacon("TapMylistALL", data)
                model.mylistTransition.setValue(Event(BeaconFlowData()))
            }
            else -> {
                target as PersonalizeSearchHistoryView
                val model = target.viewModel
                val data = BeaconData(target.context.javaClass)
                model.mBkRepository.trackEventBeacon("TapMyPageSearch", data)
                model.searchHistoryLiveData4.setValue(TransitionData(Bundle(), BeaconFlowData()))
            }
        }
    }
}
