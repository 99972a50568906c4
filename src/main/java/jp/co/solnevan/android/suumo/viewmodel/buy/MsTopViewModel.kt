/*
 * Backs the buy top screen. On each resume it sends the page-view and push-permission beacons once
 * per view model instance, then picks the top image for the current hour. createBuyListParam
 * supplies the search condition for listing transitions, which the activity receives through the
 * Event LiveData fields.
 */
package jp.co.solnevan.android.suumo.viewmodel.buy

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import java.util.Calendar
import jp.co.solnevan.android.suumo.R
import jp.co.solnevan.android.suumo.activity.buy.MsTopActivity
import jp.co.solnevan.android.suumo.dto.param.FlowTypeParamDto
import jp.co.solnevan.android.suumo.dto.param.buy.BuyListParamDto
import jp.co.solnevan.android.suumo.dto.ws.request.PropertyListRequestDto
import jp.co.solnevan.android.suumo.repository.BkRepository
import common.Event
import viewmodel.BaseViewModel
import jp.co.solnevan.android.suumo.legacy.log.beacon.BeaconData
import beacon.BeaconParamFactory
import transition.TransitionData

open class MsTopViewModel(
    application: Application,
    val context: Context, //Permissionチェックで使用
    val bkRepository: BkRepository
) : BaseViewModel<FlowTypeParamDto>(application), LifecycleObserver {

    /**
     * Set only after both beacons are sent. It lives with this instance, so a newly created view
     * model sends them again.
     */
    var permissionBeaconSent :Boolean= false //BeaconをonResume毎に送らないためのフラグ
    var factory = BeaconParamFactory.Factory()

    /**
     * Replaced on every resume with the image for the current hour.
     */
    var imageData = MutableLiveData<MsTopActivity.ImageData>()

    //未使用のLiveData
    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /**
     * One-shot transition events for the buy list and flow type screens, wrapped in Event.
     */
    var buyListEventFirst = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var buyListEventSecond = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var buyListEventThird = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var buyListEventFourth = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var buyListEventFifth = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var buyListEventSixth = MutableLiveData<Event<TransitionData<BuyListParamDto>>>()
    var flowTypeEvent = MutableLiveData<Event<TransitionData<FlowTypeParamDto>>>()

    //未使用のLiveData
    init {
        MutableLiveData<Any>()
    }

    var pageLabels = listOf(
        "本番環境の即時見学予約ダミーページへ遷移（アンケートあり）",
        "K3環境の即時見学予約ダミーページへ遷移（アンケートあり）",
        "K5環境の即時見学予約ダミーページへ遷移（アンケートあり）",
        "本番環境の即時見学予約ダミーページへ遷移（アンケートなし）",
        "K3環境の即時見学予約ダミーページへ遷移（アンケートなし）",
        "K5環境の即時見学予約ダミーページへ遷移（アンケートなし）",
        "検品メニューを消す"
    )

    /**
     * 購入一覧検索条件DTO生成
     */
    fun createBuyListParam(): BuyListParamDto =
        BuyListParamDto().apply {
            isBulkSearch = false
            propertyListRequestDto = PropertyListRequestDto().apply {
                type.add("010")
                hasPriceUndecided = true
                priceUndecided = true
            }
        }

    /**
     * onResume時に初回のみビーコンを送信し、時間帯に応じて画像を切り替える
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun resume() {
        if(!permissionBeaconSent) {
            // Both beacons are tagged with flowData.domain; the second also carries the permission
            // parameters built from context.
            val beaconData = BeaconData(javaClass).apply {
                setIdDomain(flowData.domain)
            }
            bkRepository.trackPageView(beaconData)

            val beaconData2 = BeaconData(javaClass).apply {
                setIdDomain(flowData.domain)
            }
            beaconData2.params.addAll(BeaconParamFactory.createPermissionParam(context))
            bkRepository.trackEvent(
                "PushPermission",
                beaconData2,
                BkRepository.Target.BEACON
            )
            permissionBeaconSent = true
        }

        // HOUR_OF_DAY runs from 0 to 23 in the device's default time zone. Hours 6–15 select the
        // daytime image, 16–17 the evening image, and 18–23 or 0–5 the night image, so 17:59 is
        // still evening and 18:00 switches to night.
        val time = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        when(time) {
            in 6..15 -> imageData.value = MsTopActivity.ImageData(
                imageResourceId = R.drawable.ic_buy_common_searchtop_image
            )
            in 16..17 -> imageData.value = MsTopActivity.ImageData(
                imageResourceId = R.drawable.ic_common_searchtop_evening_image
            )
            else -> imageData.value = MsTopActivity.ImageData(
                imageResourceId = R.drawable.ic_common_searchtop_night_image
            )
        }
    }
}
