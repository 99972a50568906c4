/*
 * Backs the personalize counter section. On each resume it recomputes two flags from the saved
 * condition and the browsing history. On a cassette tap it records a beacon event through
 * BkRepository and then hands a destination URL to urlEvent. The resume handler runs only while
 * this view model is registered as a lifecycle observer, but onCassetteClick does not depend on
 * that registration.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import url.ImageUrlBuilder

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.PersonalizeCounterView

import history.HistoryRepository

import base.BaseViewModel

import mycondition.MyconditionRepository

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import searchhistory.SearchHistoryRepository

class PersonalizeCounterViewModel(
    application: Application,
    private val historyRepository: HistoryRepository,
    private val myconditionRepository: MyconditionRepository,
    private val searchHistoryRepository: SearchHistoryRepository,
    private val bkRepository: BkRepository,
) : BaseViewModel<Parcelable>(application), LifecycleObserver {

    var isPending = false

    val urlEvent = MutableLiveData<String>()
    val isContractVisible = MutableLiveData<Boolean>()
    val hasCounterHistory = MutableLiveData<Boolean>()
    var isFirstShow = true

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun showIfNeeded() {
        // The saved condition is preferred, and the latest search condition is used only when no
        // saved condition exists.
        val propertyListRequestDto = myconditionRepository.getCondition() ?: searchHistoryRepository.getLatestCondition()

        // True only with a condition and at least one getHistories(17) entry whose contractFlg is
        // not "1"; entries flagged "1" and "0" give true, while entries that are all "1" give
        // false.
        val isVisible =
            propertyListRequestDto != null && historyRepository.getHistories(17).any { it.contractFlg != "1" }

        isContractVisible.j(isVisible)

        // This flag depends only on getHistories(16) being non-empty, not on the condition lookup
        // above.
        hasCounterHistory.j(historyRepository.getHistories(16).isNotEmpty())
    }

    /**
     * Each tap sends exactly one trackEvent before producing one URL. Cases 0 and 1 share the
     * event name "TabHome_TapCounterCassette" and the BEACON_KINESIS target, while cases 2 and 3
     * use their own names and the BEACON target. Any ordinal above 3 matches no branch, so nothing
     * is tracked or posted.
     */
    fun onCassetteClick(cassetteType: PersonalizeCounterView.CassetteType, beaconData: BeaconData) {
        val bkRepository = bkRepository
        val bk = BkRepository.Target.BEACON
        val kinesisBk = BkRepository.Target.BEACON_KINESIS
        // Branches follow the declaration order of CassetteType
        when (cassetteType.ordinal) {
            0 -> {
                bkRepository.trackEvent(
                    "TabHome_TapCounterCassette",
                    beaconData,
                    kinesisBk
                )
                urlEvent.l(ImageUrlBuilder.getCounterUrl(context))
            }
            1 -> {
                bkRepository.trackEvent(
                    "TabHome_TapCounterCassette",
                    beaconData,
                    kinesisBk
                )
                // The URL is built from a base URL resource plus a vos query parameter, which is
                // formatted from a second string resource.
                urlEvent.l(
                    ImageUrlBuilder.buildUrl(
                        context,
                        context.getString(R.string.counter_build_smp_url),
                        context.getString(
                            R.string.url_param_vos_query,
                            context.getString(R.string.vos_personalize_top_counter_build)
                        )
                    )
                )
            }
            2 -> {
                bkRepository.trackEvent(
                    "TapMoving",
                    beaconData,
                    bk
                )
                urlEvent.l(ImageUrlBuilder.getMovingUrl(context))
            }
            3 -> {
                bkRepository.trackEvent(
                    "TapSale",
                    beaconData,
                    bk
                )
                urlEvent.l(
                    ImageUrlBuilder.buildUrl(
                        context,
                        context.getString(R.string.sale_smp_url),
                        context.getString(
                            R.string.url_param_vos_query,
                            context.getString(R.string.vos_personalize_top_sale)
                        )
                    )
                )
            }
        }
    }
}
