/*
 * Backs the top search screen: on every resume it picks a header image by the hour of day and
 * publishes it through imageData, and on the first resume only it sends a page-view beacon and a
 * push-permission event beacon through bkRepository. As a DefaultLifecycleObserver, its onResume
 * is driven by whatever lifecycle it is registered with rather than called directly. Each search
 * entry point has its own LiveData that carries transition events to the screen. Two builders
 * produce parameter objects, one as an instance method and one as a static companion method.
 */
package jp.co.solnevan.android.suumo.ms.screen.top

import android.app.Application
import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import java.util.Calendar

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.repository.searchhistory.SearchHistoryRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.ms.repository.MsRetentionRepository

@OpenForTesting
class MsTopViewModel(
    application: Application,
    val context: Context,
    val retentionRepository: MsRetentionRepository,
    val searchHistoryRepository: SearchHistoryRepository,
    val bkRepository: BkRepository
) : BaseViewModel<FlowTypeParamDto>(application), DefaultLifecycleObserver {

    /**
     * The image is set again on every resume, so a screen left open across 16:00 or 18:00 switches
     * image only on its next resume.
     */
    val imageData = MutableLiveData<MsTopActivity.ImageData>()

    init {
        // 未使用のLiveData
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    val labels = listOf("本番環境の即時見学予約ダミーページへ遷移（アンケートあり）",
            "K3環境の即時見学予約ダミーページへ遷移（アンケートあり）",
            "K5環境の即時見学予約ダミーページへ遷移（アンケートあり）",
            "本番環境の即時見学予約ダミーページへ遷移（アンケートなし）",
            "K3環境の即時見学予約ダミーページへ遷移（アンケートなし）",
            "K5環境の即時見学予約ダミーページへ遷移（アンケートなし）",
            "検品メニューを消す")

    /**
     * Each destination has its own stream, so an observer of one reacts only to transitions to
     * that destination.
     */
    val stationTransition = MutableLiveData<Event<TransitionData<*>>>()
    val areaTransition = MutableLiveData<Event<TransitionData<*>>>()
    val commuteTransition = MutableLiveData<Event<TransitionData<*>>>()
    val currentLocationMapTransition = MutableLiveData<Event<TransitionData<*>>>()
    val railwayMapTransition = MutableLiveData<Event<TransitionData<*>>>()
    val keywordTransition = MutableLiveData<Event<TransitionData<*>>>()
    val prefectureTransition = MutableLiveData<Event<TransitionData<*>>>()

    init {
        // 未使用のLiveData
        MutableLiveData<Any>()
    }

    private val beaconWrapper = BeaconUtil.Wrapper()
    /**
     * Keeps the two beacons to once per view model instance; since it is a public var, setting it
     * back to false makes the next resume send both again.
     */
    var hasSentBeacon = false

    override fun onResume(owner: LifecycleOwner) {
        if (!hasSentBeacon) {
            // PV
            BeaconData(javaClass).apply {
                setPageIdSegment(flowData.pageType)
            }.also {
                bkRepository.trackPvBeacon(it)
            }

            // プッシュ許可
            BeaconData(javaClass).apply {
                setPageIdSegment(flowData.pageType)
                // The push-permission parameters are read from context when this runs, so they
                // reflect the permission state at the first resume only.
                addParams(beaconWrapper.pushPermissionParams(context))
            }.also {
                bkRepository.trackEventBeacon("PushPermission", it)
            }
            hasSentBeacon = true
        }
        // Uses the device's local time; for example hours 5 and 18 both fall through to the night
        // image, and hours 16 and 17 give the evening one.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        when {
            // 6時以上16時未満
            hour in 6..15 -> imageData.value = MsTopActivity.ImageData(R.drawable.ic_buy_common_searchtop_image)
            // 16時以上18時未満(夕方)
            hour in 16..17 -> imageData.value = MsTopActivity.ImageData(R.drawable.ic_common_searchtop_evening_image)
            // それ以外(夜)
            else -> imageData.value = MsTopActivity.ImageData(R.drawable.ic_common_searchtop_night_image)
        }
    }

    /**
     * The prefecture screen is opened for the new-condominium flow (flow type 2).
     */
    fun createPrefectureParam(): FlowTypeParamDto {
        // A new object is built on each call, so a caller may change it without affecting any
        // other caller.
        val param = FlowTypeParamDto()
        param.flowType = 2
        return param
    }

    companion object {
        @JvmStatic
        fun createBuyListParam(): BuyListParamDto {
            // The request asks for the single type code "010", includes price-undecided listings,
            // and is marked as not a bulk search.
            val param = BuyListParamDto()
            param.isBulkSearch = false
            val listDto = PropertyListRequestDto()
            listDto.type.add("010")
            listDto.hasPriceUndecided = true
            listDto.priceUndecided = true
            param.propertyListRequestDto = listDto
            return param
        }
    }
}
