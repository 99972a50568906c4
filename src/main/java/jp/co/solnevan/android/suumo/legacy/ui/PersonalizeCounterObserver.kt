/*
 * Observes LiveData for the counter view, and kind chooses how each emitted value is handled. Kind
 * 0 opens a String URL through a web intent. Kind 1 shows or hides the view and may send a one-off
 * cassette-created event. Other kinds toggle a count display on the binding. The view model's
 * isEnabled flag is the state that gates the event.
 */
package jp.co.solnevan.android.suumo.legacy.ui

import android.view.View
import androidx.lifecycle.Observer
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.Param
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.util.IntentUtil

/**
 * 目的：CounterView用LiveDataオブザーバ
 */
class PersonalizeCounterObserver(val view: PersonalizeCounterView, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> {
                val url = value as String
                val web = IntentUtil.createWebIntent(url)
                view.activity.startActivity(web)
            }
            1 -> {
                // Counterのカセット表示可否
                val visible = value as Boolean?
                PersonalizeCounterView.DEFAULT_VALUE
                view.visibility = if (visible == true) View.VISIBLE else View.GONE
                val model = view.viewModel
                val data = view.createBeaconData()
                // 表示可能になったらBK送信
                if (model.contractLiveData.value == true && model.isEnabled) {
                    // Cleared first, so repeated emissions do not send the event again until
                    // isEnabled is set true.
                    model.isEnabled = false
                    data.addParam(Param("cassette_type", "CounterCassette"))
                    model.bkRepository.trackEvent("TabHome_CassetteCreated", data, BkRepository.Target.BEACON_KINESIS)
                }
            }
            else -> {
                val show = value as Boolean
                PersonalizeCounterView.DEFAULT_VALUE
                // The value is inverted: true gives setShowCount(false).
                view.binding.setShowCount(!show)
            }
        }
    }
}
