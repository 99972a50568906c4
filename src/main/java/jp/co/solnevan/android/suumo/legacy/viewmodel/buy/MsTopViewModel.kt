/*
 * Drives the buy search top screen. On every resume it picks a header image from the current hour
 * and publishes it through imageLiveData. On the first resume of an instance it also sends a page
 * log and a push-permission event log through BkRepository. The hasSentPushPermissionBeacon flag
 * is the only state kept between resumes, and it gates those two logs. The companion builds a
 * fixed list-search parameter without needing an instance.
 */
package jp.co.solnevan.android.suumo.legacy.viewmodel.buy

import android.app.Application
import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import java.util.Calendar

import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.legacy.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.legacy.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.legacy.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.legacy.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconFlowData
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconUtil
import jp.co.solnevan.android.suumo.legacy.repository.BkRepository
import jp.co.solnevan.android.suumo.legacy.testing.OpenForTesting
import jp.co.solnevan.android.suumo.legacy.ui.TransitionData
import jp.co.solnevan.android.suumo.legacy.util.Event
import jp.co.solnevan.android.suumo.legacy.viewmodel.BaseViewModel

@OpenForTesting
open class MsTopViewModel(
    application: Application,
    private val context: Context,
    private val bkRepository: BkRepository
) : BaseViewModel<FlowTypeParamDto>(application), LifecycleObserver {

    /**
     * Supplies the push-permission parameters attached to the PushPermission event in resume().
     */
    val beaconWrapper: BeaconUtil.Wrapper = BeaconUtil.Wrapper()

    /**
     * Becomes true once the first resume has sent its two logs, so later resumes skip them;
     * setting it back to false makes the next resume send them again.
     */
    var hasSentPushPermissionBeacon: Boolean = false

    val imageLiveData: MutableLiveData<MsTopActivity.ImageData> = MutableLiveData()

    init {
        MutableLiveData<MsTopActivity.Tab>()
        MutableLiveData<Event<Unit>>()
    }

    val firstLiveData: MutableLiveData<Event<TransitionData<BuyListParamDto, BeaconFlowData>>> =
        MutableLiveData()
    val secondLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val thirdLiveData: MutableLiveData<Event<Unit>> = MutableLiveData()
    val fourthLiveData: MutableLiveData<Any> =
        MutableLiveData()
    val fifthLiveData: MutableLiveData<Any> =
        MutableLiveData()
    val sixthLiveData: MutableLiveData<Any> =
        MutableLiveData()
    val seventhLiveData: MutableLiveData<Any> =
        MutableLiveData()

    init {
        MutableLiveData<MsTopActivity.SearchPlaceData>()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    @VisibleForTesting
    fun resume() {
        if (!hasSentPushPermissionBeacon) {
            // The page log and the event log each get their own BeaconData, so the push-permission
            // params added below are attached only to the PushPermission event.
            var beaconData = BeaconData(javaClass)
            beaconData.setPageIdDomain(getBeaconFlowData().pageIdDomain)
            bkRepository.sendLog(beaconData)

            // プッシュ通知許可のビーコンを送信
            beaconData = BeaconData(javaClass)
            beaconData.setPageIdDomain(getBeaconFlowData().pageIdDomain)
            val appendParamList = beaconWrapper.getPushPermissionParams(context)
            beaconData.params.addAll(appendParamList)
            bkRepository.sendEventLog("PushPermission", beaconData)

            hasSentPushPermissionBeacon = true
        }

        // HOUR_OF_DAY runs 0 to 23 in the default time zone: 6–15 gives the daytime image, 16–17
        // the evening image, and 0–5 or 18–23 the night image, e.g. 17:59 is hour 17 (evening) and
        // 18:00 is night. Because this runs on each resume, returning after the hour changes swaps
        // the image.
        val hourOfDay = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hourOfDay in 6..15) {
            imageLiveData.setValue(MsTopActivity.ImageData(R.drawable.ic_buy_common_searchtop_image))
        } else if (hourOfDay in 16..17) {
            imageLiveData.setValue(MsTopActivity.ImageData(R.drawable.ic_common_searchtop_evening_image))
        } else {
            imageLiveData.setValue(MsTopActivity.ImageData(R.drawable.ic_common_searchtop_night_image))
        }
    }

    val destinationLabels: List<String> = listOf(
        "本番環境の即時見学予約ダミーページへ遷移（アンケートあり）",
        "K3環境の即時見学予約ダミーページへ遷移（アンケートあり）",
        "K5環境の即時見学予約ダミーページへ遷移（アンケートあり）",
        "本番環境の即時見学予約ダミーページへ遷移（アンケートなし）",
        "K3環境の即時見学予約ダミーページへ遷移（アンケートなし）",
        "K5環境の即時見学予約ダミーページへ遷移（アンケートなし）",
        "検品メニューを消す"
    )

    companion object {

        // Returns a new DTO on each call, marked as non-bulk, with the single type code "010" and
        // both price-undecided flags set to true.
        fun createBuyListParam(): BuyListParamDto {
            val result = BuyListParamDto()
            result.isBulkSearch = false
            val requestDto = PropertyListRequestDto()
            requestDto.type.add("010")
            requestDto.hasPriceUndecided = true
            requestDto.priceUndecided = true
            result.propertyListRequestDto = requestDto
            return result
        }
    }
}
