/*
 * This drives a counter cassette on the buy screen. On resume, it decides whether the cassette is
 * visible from saved conditions and unapplied history. A tap on the cassette sends a tracking
 * event and sets the label text, with the event and label depending on the cassette type. Once
 * hasShown is true, resumes no longer change visibility.
 */
package jp.co.solnevan.android.suumo.viewmodel.ui.buy.mspersonalize

import android.app.Application
import android.os.Parcelable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import ha.ImageUrlBuilder

import jp.co.solnevan.android.suumo.dto.ds.transaction.BaibaiHistoryDto
import jp.co.solnevan.android.suumo.log.beacon.param.Param
import jp.co.solnevan.android.suumo.repository.BkRepository
import jp.co.solnevan.android.suumo.ui.buy.mspersonalize.MsPersonalizeCounterView.CassetteType

import p8.HistoryRepository

import p9.BaseViewModel

import r8.MyconditionRepository

import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData

import u8.SearchHistoryRepository

open class MsPersonalizeCounterViewModel(
        application: Application,
        val historyRepository: HistoryRepository,
        val myconditionRepository: MyconditionRepository,
        val searchHistoryRepository: SearchHistoryRepository,
        val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {
    /**
     * When non-null, these are added as parameters to the COUNTER tap beacon; when null, that
     * beacon carries no condition parameters.
     */
    var conditions: List<Param>? = null
    val cassetteLabel = MutableLiveData<String>()
    val cassetteVisible = MutableLiveData<Boolean>()
    var isFirstLoad: Boolean = true
    var isTracked: Boolean = false
    var hasShown: Boolean = false

    /**
     * COUNTER sends its event to BEACON_KINESIS together with the conditions, while TAP_MOVING
     * sends a bare beacon to BEACON; each then sets the label from ImageUrlBuilder.
     */
    fun onCassetteClicked(type: CassetteType) {
        when (type) {
            CassetteType.COUNTER -> {
                bkRepository.trackEvent("TabHome_TapCounterCassette", BeaconData(javaClass).apply {
                    conditions?.let { addParams(it) }
                }, BkRepository.Target.BEACON_KINESIS)
                cassetteLabel.value = ImageUrlBuilder.tapCounterLabel(application)
            }
            CassetteType.TAP_MOVING -> {
                bkRepository.trackEvent("TapMoving", BeaconData(javaClass), BkRepository.Target.BEACON)
                cassetteLabel.value = ImageUrlBuilder.tapMovingLabel(application)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun showIfNeeded() {
        // While hasShown is true, the last published visibility stays as it was.
        if (hasShown) {
            return
        }
        // getMyCondition is checked first, and latestPropertyListRequest is consulted only when
        // that returns null; either being non-null counts as having a condition.
        val hasCondition = (myconditionRepository.getMyCondition() ?: searchHistoryRepository.latestPropertyListRequest()) != null
        // visible only when a "010" history entry exists that is not yet contracted
        val hasHistory = historyRepository.getUnapplyFishHistories(16)
                .filter { (it as BaibaiHistoryDto).shubetsu == "010" }
                .any { it.contractFlg != "1" }
        // Both checks must pass. For example, with a saved condition but every "010" history entry
        // having contractFlg "1", the result is false.
        val enabled = hasCondition && hasHistory
        // Publishing false as well as true lets a later resume hide a cassette that was visible.
        cassetteVisible.value = enabled
    }
}
