/*
 * Runs one of two behaviours chosen by the kind given at construction. Kind 0 takes a Boolean,
 * shows or hides the change-type view and may send a one-off cassette-created event. Any other
 * kind takes a BeaconFlowData and opens HomeActivity with it. The view supplies the activity, the
 * view model and the shared beacon params, and the view model's isReady flag is the state that
 * gates the event.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.content.Intent
import android.view.View
import jp.co.solnevan.android.suumo.legacy.activity.home.HomeActivity
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowManager
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository

/**
 * 目的：ChangeTypeView用コールバック
 */
class PersonalizeChangeTypeCallback(val view: PersonalizeChangeTypeView, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(kind) {
            0 -> {
                // The cast throws if kind 0 is invoked with anything but a non-null Boolean.
                val visible = value as Boolean
                PersonalizeChangeTypeView.DEFAULT_VALUE
                view.visibility = if (visible) View.VISIBLE else View.GONE
                val model = view.viewModel
                val data = BeaconData(view.activity.javaClass).apply {
                    params.addAll(view.gbParams)
                }
                // 表示可能になったらBK送信
                if (model.visibleLiveData.value == true && model.isReady) {
                    // Cleared before sending, so later calls skip the event until isReady is set
                    // true again.
                    model.isReady = false
                    data.addParam(Param("cassette_type", "ChangeTypeCassette"))
                    model.bkRepository.trackEvent("TabHome_CassetteCreated", data, BkRepository.Target.BEACON_KINESIS)
                }
            }
            else -> {
                // 物件切り替えボタン
                val action = value as BeaconFlowData
                PersonalizeChangeTypeView.DEFAULT_VALUE
                val next = Intent(view.activity, HomeActivity::class.java)
                    .putExtra("TabTransition", 0)
                // Must run before startActivity, because the intent is handed off at that call.
                BeaconFlowManager.putClearData(next, action)
                view.activity.startActivity(next)
            }
        }
    }
}
