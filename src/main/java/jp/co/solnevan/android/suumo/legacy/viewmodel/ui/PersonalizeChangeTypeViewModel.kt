/*
 * Decides, each time the observed lifecycle resumes, whether a view should be shown, and publishes
 * the answer on visibleLiveData. Visibility needs two things: a search condition, taken from the
 * first saved condition or else from the latest property-list request, and a non-empty result from
 * getHistories3(17). The ON_RESUME hook runs only while an instance is registered as an observer
 * of some lifecycle; tests can also call it directly.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class PersonalizeChangeTypeViewModel(
        application: Application,
        private val historyRepository: HistoryRepository,
        private val myconditionRepository: MyconditionRepository,
        private val searchHistoryRepository: SearchHistoryRepository,
        val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    val visibleLiveData = MutableLiveData<Boolean>()
    val counterLiveData = MutableLiveData<Event<BeaconFlowData>>()
    var isReady: Boolean = true

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun showIfNeeded() {

        // The search-history request is consulted only when getFirstCondition returns null. The
        // value is set with setValue, so this runs on the main thread, which is where lifecycle
        // callbacks are delivered.
        visibleLiveData.value = (myconditionRepository.getFirstCondition()
                ?: searchHistoryRepository.getLatestPropertyListRequest()) != null
                && historyRepository.getHistories3(17).isNotEmpty()
    }
}
