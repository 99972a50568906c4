/*
 * Backs the counter cassette on the personalize top screen: it decides whether the cassette is
 * shown and turns taps into a beacon plus a URL. When registered as a lifecycle observer,
 * showIfNeeded runs on each resume and posts the visibility to counterLiveData unless
 * shouldWaitForMsRecommend is set. The cassette is shown only when a buy search condition exists
 * and a mansion history is still uncontracted. onCassetteClicked sends the tap beacon first and
 * then pushes the target URL into urlLiveData for the view to open.
 */
package jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.viewmodel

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
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.param.IParam
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.history.HistoryRepository
import jp.co.solnevan.android.suumo.legacy.repository.mycondition.MyconditionRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.ws.SuumoUrl
import jp.co.solnevan.android.suumo.ms.screen.personalizetop.ui.view.MsPersonalizeCounterView

@OpenForTesting
open class MsPersonalizeCounterViewModel(
    application: Application,
    val historyRepository: HistoryRepository,
    val myconditionRepository: MyconditionRepository,
    val searchHistoryRepository: SearchHistoryRepository,
    val bkRepository: BkRepository
) : BaseViewModel<Parcelable>(application), LifecycleObserver {
    // extra parameters for the counter cassette beacon
    var beaconParams: List<IParam>? = null
    var isLoaded = false
    // when set, the counter cassette visibility is not updated
    var shouldWaitForMsRecommend = false
    // url to be opened
    val urlLiveData = MutableLiveData<String>()
    // visibility of the counter cassette
    val counterLiveData = MutableLiveData<Boolean>()
    // cleared once the cassette-created beacon is sent
    var isFirstLoad = true

    /**
     * Each cassette type has its own event name and its own base URL, and both branches track the
     * beacon before setting the URL.
     */
    fun onCassetteClicked(cassetteType: MsPersonalizeCounterView.CassetteType) {
        when (cassetteType) {
            MsPersonalizeCounterView.CassetteType.MS -> {
                // send beacon
                val removeParamDto = BeaconData(javaClass)
                // Extra beacon params are attached only to the MS tap, and a null list adds
                // nothing.
                beaconParams?.let { removeParamDto.addParams(it) }
                // This branch sends directly to the BEACON_KINESIS target, while the MOVING branch
                // goes through the trackEventBeacon helper.
                bkRepository.trackEvent("TabHome_TapCounterCassette", removeParamDto, BkRepository.Target.BEACON_KINESIS)

                // open counter mansion
                val context: Context = getApplication<Application>()
                // setValue delivers the URL synchronously, so this must run on the main thread, as
                // click handling does; appendBeaconUserParam adds beacon user info to the counter
                // mansion URL plus its vos query.
                urlLiveData.setValue(
                    SuumoUrl.appendBeaconUserParam(
                        context,
                        context.getString(R.string.counter_mansion_smp_url),
                        context.getString(
                            R.string.url_param_vos_query,
                            context.getString(R.string.vos_personalize_top_counter_mansion))
                    )
                )
            }
            MsPersonalizeCounterView.CassetteType.MOVING -> {
                // send beacon
                val removeParamDto = BeaconData(javaClass)
                BkRepository.trackEventBeacon(bkRepository, "TapMoving", removeParamDto)

                // open moving url
                val context: Context = getApplication<Application>()
                // The moving URL takes the suit query parameter rather than the vos one used for
                // MS.
                urlLiveData.setValue(
                    SuumoUrl.appendBeaconUserParam(
                        context,
                        context.getString(R.string.moving_smp_url),
                        context.getString(
                            R.string.url_param_suit_query,
                            context.getString(R.string.vos_personalize_top_moving))
                    )
                )
            }
        }
    }

    /**
     * The cassette is shown when a condition is found (the first saved condition, or else one from
     * search history) and at least one history with shubetsu "010" has contractFlg other than "1".
     * For example, a saved condition plus one "010" history with contractFlg "0" posts true. If
     * there is no condition, or every "010" history has "1", it posts false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    open fun showIfNeeded() {
        // While waiting, counterLiveData keeps whatever value it last had.
        if (shouldWaitForMsRecommend) {
            return
        }
        // retrieve only one buy search condition
        val myCondition: PropertyListRequestDto? = myconditionRepository.getFirstSingleCondition() ?: searchHistoryRepository.findBaibaiPropertyListRequest()
        // mansion histories that are not contracted yet
        val hasUncontracted = historyRepository.getHistories3(16).filter { (it as BaibaiHistoryDto).shubetsu == "010" }.any { "1" != it.contractFlg }
        // set cassette visibility
        counterLiveData.postValue(myCondition != null && hasUncontracted)
    }
}
