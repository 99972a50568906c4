/*
 * Drives a personalize counter view. On each resume it publishes two flags, and on a cassette tap
 * it logs a beacon event and publishes a URL for the view to open. Each of the four cassette types
 * maps to its own URL resource and tracking query value, and SuumoUrl then appends the beacon user
 * parameters to it.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.ui

import android.app.Application
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.PersonalizeCounterView
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl

@OpenForTesting
open class PersonalizeCounterViewModel(
    application: Application,
    private val historyRepository: HistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    var isCounterVisible = false
    val cassetteLiveData = MutableLiveData<String>()
    val contractLiveData = MutableLiveData<Boolean>()
    val historyLiveData = MutableLiveData<Boolean>()
    var isEnabled = true
        set(value) {
            field = value
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun showIfNeeded() {
        // This is the same condition test as in PersonalizeChangeTypeViewModel: the first saved
        // condition, or else the latest property-list request, must be non-null.
        val hasCondition = (myconditionRepository.getFirstCondition()
            ?: searchHistoryRepository.getLatestPropertyListRequest()) != null
        // true when at least one history entry is not marked as contracted
        contractLiveData.postValue(hasCondition
            && historyRepository.getHistories3(17).any { "1" != it.contractFlg })
        // This flag reads a separate history list and does not depend on hasCondition.
        historyLiveData.postValue(historyRepository.getHistories3(16).isNotEmpty())
    }

    /**
     * cassetteLiveData is written with setValue here, so callers must be on the main thread; the
     * when covers all four enum values, and each one sets exactly one URL.
     */
    fun openCassetteLink(cassetteType: PersonalizeCounterView.CassetteType, beaconData: BeaconData) {
        when (cassetteType) {
            PersonalizeCounterView.CassetteType.MS -> {
                // MS and BUILD both log "TabHome_TapCounterCassette" to the Kinesis target and
                // differ only in their URL and tracking resources.
                bkRepository.trackEvent("TabHome_TapCounterCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
                getApplication<Application>().run {
                    // Inside run, this is the Application used as the Context; getString with an
                    // argument formats the query pattern with the tracking value.
                    cassetteLiveData.value = SuumoUrl.appendBeaconUserParam(
                        this,
                        getString(R.string.counter_mansion_smp_url),
                        getString(
                            R.string.url_param_vos_query,
                            getString(R.string.vos_personalize_top_counter_mansion)
                        )
                    )
                }
            }
            PersonalizeCounterView.CassetteType.BUILD -> {
                bkRepository.trackEvent("TabHome_TapCounterCassette", beaconData, BkRepository.Target.BEACON_KINESIS)
                getApplication<Application>().run {
                    cassetteLiveData.value = SuumoUrl.appendBeaconUserParam(
                        this,
                        getString(R.string.counter_build_smp_url),
                        getString(
                            R.string.url_param_vos_query,
                            getString(R.string.vos_personalize_top_counter_build)
                        )
                    )
                }
            }
            // MOVING logs through trackEventBeacon and uses the url_param_suit_query pattern
            // instead of the vos query pattern that the other three cassettes use.
            PersonalizeCounterView.CassetteType.MOVING -> {
                bkRepository.trackEventBeacon("TapMoving", beaconData)
                getApplication<Application>().run {
                    cassetteLiveData.value = SuumoUrl.appendBeaconUserParam(
                        this,
                        getString(R.string.moving_smp_url),
                        getString(
                            R.string.url_param_suit_query,
                            getString(R.string.vos_personalize_top_moving)
                        )
                    )
                }
            }
            // SALE logs through trackEventBeacon like MOVING but builds its query with the vos
            // pattern.
            PersonalizeCounterView.CassetteType.SALE -> {
                bkRepository.trackEventBeacon("TapSale", beaconData)
                getApplication<Application>().run {
                    cassetteLiveData.value = SuumoUrl.appendBeaconUserParam(
                        this,
                        getString(R.string.sale_smp_url),
                        getString(
                            R.string.url_param_vos_query,
                            getString(R.string.vos_personalize_top_sale)
                        )
                    )
                }
            }
        }
    }
}
