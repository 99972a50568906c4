/*
 * Decides on each resume whether the change-type prompt should appear. The ON_RESUME handler runs
 * only while this view model is registered as a lifecycle observer. It reads the saved search
 * condition and the history through the injected repositories and hands a boolean to isVisible.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import jp.co.solnevan.android.suumo.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.repository.BkRepository

import event.Event

import history.HistoryRepository

import base.BaseViewModel

import mycondition.MyconditionRepository

import searchhistory.SearchHistoryRepository

class PersonalizeChangeTypeViewModel(
    application: Application,
    private val historyRepository: HistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    val isVisible = MutableLiveData<Boolean>()
    val beaconEvents = MutableLiveData<Event<BeaconFlowData>>()
    var isFirst = true

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun showIfNeeded() {
        // The saved my-condition wins, and the latest search-history condition is only a fallback,
        // so null here means neither exists.
        val propertyListRequestDto = myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition()

        // True only when a condition exists and getHistories(17) returns at least one entry; an
        // empty history gives false even with a condition.
        isVisible.l(
            propertyListRequestDto != null && historyRepository.getHistories(17).isNotEmpty()
        )

    }
}
