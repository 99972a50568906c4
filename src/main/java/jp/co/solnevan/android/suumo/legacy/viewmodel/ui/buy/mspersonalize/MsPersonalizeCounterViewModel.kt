/*
 * Turns cassette taps on a counter view into analytics events plus a destination URL, and decides
 * on each resume whether that counter should be visible. The URL and the visibility flag leave
 * only through two LiveData fields for the view to observe. A tap logs first and then builds the
 * URL from string resources. Visibility needs a stored search condition and at least one
 * qualifying mansion history entry.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.content.Context
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ds.transaction.HistoryDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.buy.mspersonalize.MsPersonalizeCounterView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

/**
 * Observes a lifecycle so that showIfNeeded runs on each ON_RESUME once the view model is
 * registered with that lifecycle.
 */
@OpenForTesting
class MsPersonalizeCounterViewModel(
    application: Application,
    private val historyRepository: HistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val bkRepository: BkRepository
) :
    BaseViewModel<Parcelable>(application), LifecycleObserver {

    /**
     * When non-null, this list is attached to the beacon sent for the MS cassette tap.
     */
    private var historyList: List<HistoryDto>? = null

    /**
     * Carries the URL to open after a tap; it is set synchronously, so taps must be handled on the
     * main thread.
     */
    val urlLiveData = MutableLiveData<String>()
    /**
     * True only when showIfNeeded found both a search condition and a qualifying mansion history
     * entry.
     */
    val counterVisibleLiveData = MutableLiveData<Boolean>()

    /**
     * When true, showIfNeeded returns at once and posts nothing.
     */
    private var isCounterShown = false
    private var isCounterReady = false
    private var isAvailable = true

    /**
     * Only the MS and MOVING types produce an event and a URL; every other type is ignored.
     */
    fun onCassetteClicked(cassetteType: MsPersonalizeCounterView.CassetteType) {
        val createdUrlLiveData: MutableLiveData<String> = urlLiveData

        when (cassetteType) {
            MsPersonalizeCounterView.CassetteType.MS -> {
                val beaconData = BeaconData(javaClass)
                // The beacon is still sent without a history list when none is loaded.
                historyList?.let { beaconData.setHistoryList(it) }
                bkRepository.trackEvent("TabHome_TapCounterCassette",
                    beaconData,
                    BkRepository.Target.BEACON_KINESIS)
                val context: Context = this.context
                // The query parameter wraps the personalize-top mansion resource string.
                createdUrlLiveData.setValue(SuumoUrl.buildUrl(
                    context,
                    context.getString(R.string.counter_mansion_smp_url),
                    context.getString(R.string.url_param_vos_query,
                        context.getString(
                            R.string.vos_personalize_top_counter_mansion)
                    )
                ))
            }
            // Sends a beacon through trackBeacon rather than trackEvent and builds its URL with
            // the suit query parameter.
            MsPersonalizeCounterView.CassetteType.MOVING -> {
                bkRepository.trackBeacon(
                    "TapMoving",
                    BeaconData(javaClass)
                )
                val context: Context = this.context
                createdUrlLiveData.setValue(SuumoUrl.buildUrl(
                    context,
                    context.getString(R.string.moving_smp_url),
                    context.getString(R.string.url_param_suit_query,
                        context.getString(R.string.vos_personalize_top_moving)
                    )
                ))
            }
            else -> {}
        }
    }

    /**
     * This is also public for tests, so it can be called directly without a lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    fun showIfNeeded() {
        if (isCounterShown) {
            return
        }

        var isAvailable: Boolean
        // A saved condition wins; the latest search-history condition is used only when none is
        // saved.
        var propertyList: PropertyListRequestDto? =
            myconditionRepository.loadCondition()
                ?: searchHistoryRepository.loadLatestCondition()
        isAvailable = propertyList != null

        // Show the counter only when a search condition exists and a mansion ("010")
        // history entry has a contract flag other than "1"
        val mansionHistoryList = historyRepository.loadHistories(16).filter {
            (it as BaibaiHistoryDto).shubetsu == "010"
        }.toList()
        // For example, flags "1" and "0" give true, all "1" gives false, and an empty list gives
        // false.
        var containsMansionInterest =
            mansionHistoryList.any { "1" != it.contractFlg }
        // postValue delivers asynchronously, so it can run off the main thread, and only the last
        // value posted before delivery reaches observers.
        counterVisibleLiveData.postValue(isAvailable && containsMansionInterest)
    }
}
